/*
 * Wraps a click listener as a list element typed SearchADET.NEAR_ICON, so a row of that type
 * carries the action to run when it is tapped.
 */
package com.evvovel.search.adapter.model;

import android.view.View;

import com.evvovel.search.adapter.SearchADET;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class AdapterDataNearIcon extends AdapterDataGenericElementWithValue<View.OnClickListener> {
    public AdapterDataNearIcon(View.OnClickListener value) {
        super(AdapterDataElementClass.addADET(SearchADET.NEAR_ICON.getAdet()), value);
    }
}
