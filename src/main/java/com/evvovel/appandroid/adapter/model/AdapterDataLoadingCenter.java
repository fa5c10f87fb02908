package com.evvovel.appandroid.adapter.model;

/**
 * Centred loading element with no value; only its type sets it apart.
 */
public class AdapterDataLoadingCenter extends AdapterDataGenericElement {

    public AdapterDataLoadingCenter() {
        super(AdapterDataElementType.LOADING_CENTER);
    }

}
