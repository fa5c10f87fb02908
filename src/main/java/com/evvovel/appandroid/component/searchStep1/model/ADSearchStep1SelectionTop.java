/*
 * Adapter element for the top selection row: it holds an ADSearchStep1SelectionData as its value
 * and is created with the element class that AdapterDataElementClass.addADET returns for
 * SEARCH_STEP_1_SELECTION_TOP's ADET; ViewHolderSearchStep1SelectionTop binds only this class.
 */
package com.evvovel.appandroid.component.searchStep1.model;

import com.evvovel.appandroid.component.searchStep1.SearchStep1ADET;
import com.evvovel.appandroid.component.searchStep1.data.ADSearchStep1SelectionData;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class ADSearchStep1SelectionTop extends AdapterDataGenericElementWithValue<ADSearchStep1SelectionData> {

    public ADSearchStep1SelectionTop(ADSearchStep1SelectionData searchStep1Type) {
        super(AdapterDataElementClass.addADET(SearchStep1ADET.SEARCH_STEP_1_SELECTION_TOP.getAdet()), searchStep1Type);
    }
}
