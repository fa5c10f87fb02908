/*
 * Wraps a list of Image values as one VENUE_DETAIL_IMAGES element; the whole list is a single
 * value under one shared key.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.singlevenue.Image;

import java.util.List;

public class AdapterDataVenueDetailImages extends AdapterDataGenericElementWithValue<List<Image>> {

    private static String mKey = "VENUE_DETAIL_IMAGES";

    public AdapterDataVenueDetailImages(List<Image> values) {
        super(AdapterDataElementType.VENUE_DETAIL_IMAGES, mKey, values);
    }
}
