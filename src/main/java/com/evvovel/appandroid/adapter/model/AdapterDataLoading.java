package com.evvovel.appandroid.adapter.model;

/**
 * Element with no value, built from the loading type alone.
 */
public class AdapterDataLoading extends AdapterDataGenericElement {

    public AdapterDataLoading() {
        super(AdapterDataElementType.LOADING);
    }

}
