/*
 * A value-less element built from the PROFILATION_POPUP_STEP3 type alone.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataProfilationPopupStep3 extends AdapterDataGenericElement {

    public AdapterDataProfilationPopupStep3() {
        super(AdapterDataElementType.PROFILATION_POPUP_STEP3);
    }

}
