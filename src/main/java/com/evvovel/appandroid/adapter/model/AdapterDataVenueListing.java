/*
 * Wraps one venue from a venues call as a VENUE_LISTING list element. Besides the caller's action,
 * it registers a built-in callback that toggles that venue as a favourite by its id. It also keeps
 * a transition action plus the place and area results it was built with, and a getter returns each
 * unchanged. The place and area fields are final, and the transition action is set once in the
 * constructor.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallTransition;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;

public class AdapterDataVenueListing extends AdapterDataGenericElementWithValue<VenuesCallVenue> {

    private static String mKey = "VENUE_LISTING";
    private final AlgoliaPlace algoliaPlace;
    private final AvailableAreasCallResult area;

    public AdapterDataVenueListing(AlgoliaPlace algoliaPlace,
                                   AvailableAreasCallResult area,
                                   VenuesCallVenue value,
                                   InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action,
                                   InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition> transitionAction) {

        super(AdapterDataElementType.VENUE_LISTING, action, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement data) {
                // Casts the received element back to this class to reach the venue id; invoking
                // the callback with any other element type throws ClassCastException.
                AdapterDataVenueListing me = (AdapterDataVenueListing) data;
                adapterDataActionHandler.toggleFavoriteVenue(me.getValue().getId());
                return null;
            }
        }, mKey, value);

        // The fields are assigned after super, the only order Java permits for instance field
        // writes in a constructor.
        this.transitionAction = transitionAction;
        this.algoliaPlace = algoliaPlace;
        this.area = area;
    }

    private InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition> transitionAction;

    public InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition> getTransitionAction() {
        return transitionAction;
    }

    public AlgoliaPlace getAlgoliaPlace() {
        return algoliaPlace;
    }

    public AvailableAreasCallResult getArea() {
        return area;
    }
}
