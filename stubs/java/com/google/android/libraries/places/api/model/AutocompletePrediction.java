// Stand-in for the unserved library Places SDK: one autocomplete suggestion. The full text is
// "primary, secondary". The texts carry no match highlighting, so the style argument is unused.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.List;

public class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final List<Place.Type> placeTypes;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, List<Place.Type> placeTypes) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.placeTypes = placeTypes;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    public List<Place.Type> getPlaceTypes() {
        return placeTypes;
    }
}
