/*
 * Wraps one ADTimeValue as an adapter element tagged with the TIME element type, which is how the
 * adapter reaches TimeFactory and ViewHolderTime for it.
 */
package com.evvovel.appandroid.component.searchTime.model;

import com.evvovel.appandroid.component.searchTime.SearchTimeComponentADET;
import com.evvovel.appandroid.component.searchTime.data.ADTimeValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class ADTime extends AdapterDataGenericElementWithValue<ADTimeValue> {
    public ADTime(ADTimeValue element) {
        super(AdapterDataElementClass.addADET(SearchTimeComponentADET.TIME.getAdet()), element);
    }
}
