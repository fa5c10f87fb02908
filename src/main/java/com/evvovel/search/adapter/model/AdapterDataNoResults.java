/*
 * List element of type SearchADET.NO_RESULTS that carries no value; the element type alone
 * identifies the row.
 */
package com.evvovel.search.adapter.model;

import com.evvovel.search.adapter.SearchADET;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class AdapterDataNoResults extends AdapterDataGenericElement {
    public AdapterDataNoResults() {
        super(AdapterDataElementClass.addADET(SearchADET.NO_RESULTS.getAdet()));
    }
}
