/*
 * Valueless adapter element for a separator row, created with the element class from
 * SEARCH_STEP_1_SEPARATOR's ADET; ViewHolderSearchStep1Separator styles only elements of this
 * class.
 */
package com.evvovel.appandroid.component.searchStep1.model;

import com.evvovel.appandroid.component.searchStep1.SearchStep1ADET;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ADSearchStep1Separator extends AdapterDataGenericElement {

    public ADSearchStep1Separator() {
        super(AdapterDataElementClass.addADET(SearchStep1ADET.SEARCH_STEP_1_SEPARATOR.getAdet()));
    }
}
