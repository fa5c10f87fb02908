/*
 * Specialises the horizontal select scroll view with a fixed pair of options, a treatments label
 * and a venues label, both read from the context's string resources.
 */
package com.evvovel.appandroid.component;

import android.content.Context;

import com.evvovel.appandroid.R;

import java.util.ArrayList;

public class SelectSearchTypeScrollView extends HorizontalSelectScrollView {

    public SelectSearchTypeScrollView(Context context) {
        super(context);
    }

    public SelectSearchTypeScrollView(Context context, boolean landing, int defaultIndex) {
        super(context, landing, defaultIndex,
                new ArrayList<HorizontalSelectScrollViewElement>() {{
                    add(new HorizontalSelectScrollViewElement(null, context.getString(R.string.trattamenti)));
                    add(new HorizontalSelectScrollViewElement(null, context.getString(R.string.listing_toolbar_venues_text_multi)));
                }});
    }

}
