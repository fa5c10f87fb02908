/*
 * A value-less element built from the PROFILATION_POPUP_STEP1 type alone.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataProfilationPopupStep1 extends AdapterDataGenericElement {

    public AdapterDataProfilationPopupStep1() {
        super(AdapterDataElementType.PROFILATION_POPUP_STEP1);
    }

}
