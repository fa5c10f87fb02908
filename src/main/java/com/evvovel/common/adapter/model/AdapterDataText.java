/*
 * Builds a list row whose value is a TextValue, typed through AdapterDataElementClass.addADET with
 * the TEXT id from CommonADET.
 */
package com.evvovel.common.adapter.model;

import com.evvovel.common.adapter.CommonADET;
import com.evvovel.common.adapter.model.text.TextValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

/**
 * Row showing one styled text.
 */
public class AdapterDataText extends AdapterDataGenericElementWithValue<TextValue> {

    public AdapterDataText(TextValue value) {
        super(AdapterDataElementClass.addADET(CommonADET.TEXT.getAdet()), value);
    }
}
