package com.evvovel.appandroid.adapter.model;

/**
 * Element with no value, built from the happy-box title type alone.
 */
public class AdapterDataHappyBoxTitle extends AdapterDataGenericElement {

    public AdapterDataHappyBoxTitle() {
        super(AdapterDataElementType.HAPPY_BOX_TITLE);
    }

}
