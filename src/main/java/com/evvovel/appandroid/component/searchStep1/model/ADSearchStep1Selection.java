/*
 * Adapter element for a plain selection row: it holds an ADSearchStep1SelectionData as its value
 * and is created with the element class that AdapterDataElementClass.addADET returns for
 * SEARCH_STEP_1_SELECTION's ADET; ViewHolderSearchStep1Selection binds only this class.
 */
package com.evvovel.appandroid.component.searchStep1.model;

import com.evvovel.appandroid.component.searchStep1.SearchStep1ADET;
import com.evvovel.appandroid.component.searchStep1.data.ADSearchStep1SelectionData;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class ADSearchStep1Selection extends AdapterDataGenericElementWithValue<ADSearchStep1SelectionData> {

    public ADSearchStep1Selection(ADSearchStep1SelectionData searchStep1Type) {
        super(AdapterDataElementClass.addADET(SearchStep1ADET.SEARCH_STEP_1_SELECTION.getAdet()), searchStep1Type);
    }
}
