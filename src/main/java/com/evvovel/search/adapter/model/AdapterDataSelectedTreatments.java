/*
 * Wraps a whole list of TreatmentValue as one list element typed SELECTED_TREATMENTS.
 * AdapterDataTreatment, by contrast, holds a single TreatmentValue per element.
 */
package com.evvovel.search.adapter.model;

import com.evvovel.search.adapter.SearchADET;
import com.evvovel.search.adapter.data.TreatmentValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

import java.util.List;

public class AdapterDataSelectedTreatments extends AdapterDataGenericElementWithValue<List<TreatmentValue>> {

    public AdapterDataSelectedTreatments(List<TreatmentValue> treatmentValue) {
        super(AdapterDataElementClass.addADET(SearchADET.SELECTED_TREATMENTS.getAdet()), treatmentValue);
    }
}
