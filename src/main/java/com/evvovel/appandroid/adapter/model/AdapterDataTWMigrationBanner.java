/*
 * Wraps a pair of a String and a View.OnClickListener as a TW_MIGRATION_BANNER element under the
 * fixed key TW_MIGRATION_BANNER.
 */
package com.evvovel.appandroid.adapter.model;

import android.view.View;

import com.evvovel.appandroid.adapter.utils.TwoValues;

public class AdapterDataTWMigrationBanner extends AdapterDataGenericElementWithValue<TwoValues<String,View.OnClickListener>> {

    private static String mKey = "TW_MIGRATION_BANNER";

    public AdapterDataTWMigrationBanner(TwoValues<String,View.OnClickListener> values) {
        super(AdapterDataElementType.TW_MIGRATION_BANNER, mKey, values);
    }
}
