/*
 * Wraps an image URL string as a VENUE_CARD element under a fixed key.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataVenueCard extends AdapterDataGenericElementWithValue<String> {

	private static String mKey = "VENUE_CARD";

	public AdapterDataVenueCard(String imageUrl) {
		super(AdapterDataElementType.VENUE_CARD,mKey,imageUrl);
	}

}
