/*
 * Marks a list row of type FAVORITE_TITLE with no value and no action attached.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataFavoriteTitle extends AdapterDataGenericElement {
    public AdapterDataFavoriteTitle() {
        super(AdapterDataElementType.FAVORITE_TITLE);
    }

}
