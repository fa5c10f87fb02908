/*
 * A venue card on the shared abstract venue-card parent, fixed to the VENUE_CARD_NO_SHADOW type
 * and key and holding one VenuesCallVenue and its action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataVenueCardNoShadow extends AbstractAdapterDataVenueCard {

	private static String mKey = "VENUE_CARD_NO_SHADOW";

	public AdapterDataVenueCardNoShadow(VenuesCallVenue venue, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action) {
		super(AdapterDataElementType.VENUE_CARD_NO_SHADOW,action,mKey,venue);
	}
}
