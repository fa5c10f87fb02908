/*
 * A value-less element built from the PROFILATION_POPUP_STEP2 type alone.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataProfilationPopupStep2 extends AdapterDataGenericElement {

    public AdapterDataProfilationPopupStep2() {
        super(AdapterDataElementType.PROFILATION_POPUP_STEP2);
    }

}
