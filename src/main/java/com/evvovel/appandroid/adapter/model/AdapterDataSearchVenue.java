/*
 * Wraps a single VenuesCallVenue and its action as a SEARCH_VENUE element stored under the fixed
 * key SEARCH_VENUE.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataSearchVenue extends AdapterDataGenericElementWithValue<VenuesCallVenue> {

	private static String mKey = "SEARCH_VENUE";

	public AdapterDataSearchVenue(VenuesCallVenue venue, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action) {
		super(AdapterDataElementType.SEARCH_VENUE,action,mKey,venue);
	}
}
