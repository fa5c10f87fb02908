/*
 * Wraps a venue result as a VENUE_FAVORITE element with three callbacks: the caller's action, a
 * built-in one that toggles the venue as a favourite by its id, and a transition action stored in
 * this class.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallTransition;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.singlevenue.SingleVenueResult;

public class AdapterDataVenueFavorite extends AdapterDataGenericElementWithValue<SingleVenueResult> {

    private static String mKey = "VENUE_FAVORITE";

    public AdapterDataVenueFavorite(SingleVenueResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition> transitionAction) {
        // The inline callback casts the element it receives back to this class to read the venue
        // id, so it must be called with this element or it throws ClassCastException.
        super(AdapterDataElementType.VENUE_FAVORITE, action, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement data) {
                AdapterDataVenueFavorite me = (AdapterDataVenueFavorite) data;
                adapterDataActionHandler.toggleFavoriteVenue(me.getValue().getId());
                return null;
            }
        }, mKey, value);
        // This is assigned only after super returns, because Java allows no instance field writes
        // before the parent constructor call.
        this.transitionAction = transitionAction;
    }

    private InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition> transitionAction;

    public InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition> getTransitionAction() {
        return transitionAction;
    }
}
