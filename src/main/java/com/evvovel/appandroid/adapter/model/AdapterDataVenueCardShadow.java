/*
 * A venue card on the shared abstract parent that adds first, last and featured flags. Its
 * constructors chain down to the six-argument one, defaulting top and isFeatured to false, and
 * first and last as well in the two-argument form. The top flag picks VENUE_CARD_SHADOW_TOP over
 * VENUE_CARD_SHADOW, but the key is the same either way.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataVenueCardShadow extends AbstractAdapterDataVenueCard {

	private static String mKey = "VENUE_CARD_SHADOW";
    /**
     * Set only in the constructor; this class has no setters for first or last.
     */
    private boolean first;
    private boolean last;
    private final boolean showFeatured;

    public AdapterDataVenueCardShadow(VenuesCallVenue venue, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, boolean first, boolean last) {
        this(venue, action, first, last, false);
    }

    public AdapterDataVenueCardShadow(VenuesCallVenue venue, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, boolean first, boolean last, boolean top) {
        this(venue,action,first,last,top,false);
    }

    public AdapterDataVenueCardShadow(VenuesCallVenue venue, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, boolean first, boolean last, boolean top,boolean isFeatured) {
        // For example, top true with isFeatured false gives the type VENUE_CARD_SHADOW_TOP, and
        // isShowFeatured returns false.
        super(top ? AdapterDataElementType.VENUE_CARD_SHADOW_TOP : AdapterDataElementType.VENUE_CARD_SHADOW,action,mKey,venue);
        this.first = first;
        this.last = last;
        showFeatured = isFeatured;
    }

	public AdapterDataVenueCardShadow(VenuesCallVenue venue, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action) {
		// Both flags default to false, and the chain also sets top and isFeatured to false.
		this(venue, action, false, false);
	}

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isShowFeatured() {
        return showFeatured;
    }
}
