/*
 * Built once for each tap and only read after that, since all three fields are final and set by
 * the single constructor.
 */
package com.evvovel.appandroid.adapter.utils;

import android.view.View;

import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;

/**
 * A tapped row together with its adapter position and the view a shared-element transition starts
 * from.
 */
public class AdapterDataActionCallTransition {

    private final AdapterDataGenericElement adapterDataGenericElement;
    /**
     * The adapter position at tap time; it does not follow the row if rows move afterwards.
     */
    private final int position;
    private final View view;

    public AdapterDataActionCallTransition(AdapterDataGenericElement adapterDataGenericElement, int position, View view) {
        this.adapterDataGenericElement = adapterDataGenericElement;
        this.position = position;
        this.view = view;
    }

    public AdapterDataGenericElement getAdapterDataGenericElement() {
        return adapterDataGenericElement;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }
}
