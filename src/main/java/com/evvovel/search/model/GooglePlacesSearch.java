/*
 * Holds one place suggestion as immutable references: its place id, the full, primary and
 * secondary texts as spannable strings, and its list of place types. Instances are built from
 * Places autocomplete predictions and handed to a results listener. The place id is the value a
 * later geocode lookup takes.
 */
package com.evvovel.search.model;

import android.text.SpannableString;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public class GooglePlacesSearch {
    private final String placeId;
    private final SpannableString fullText;
    private final SpannableString primaryText;
    private final SpannableString secondaryText;
    private final List<Place.Type> types;

    public GooglePlacesSearch(String placeId, SpannableString fullText, SpannableString primaryText, SpannableString secondaryText, List<Place.Type> types) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.types = types;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText() {
        return primaryText;
    }

    public SpannableString getSecondaryText() {
        return secondaryText;
    }

    public List<Place.Type> getTypes() {
        return types;
    }

    public SpannableString getFullText() {
        return fullText;
    }
}
