/*
 * Wraps one TreatmentValue as a list element typed SearchADET.TREATMENT. ViewHolderTreatment binds
 * it, reading the click listener, treatment name and query from this value.
 */
package com.evvovel.search.adapter.model;

import com.evvovel.search.adapter.SearchADET;
import com.evvovel.search.adapter.data.TreatmentValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class AdapterDataTreatment extends AdapterDataGenericElementWithValue<TreatmentValue> {
    public AdapterDataTreatment(TreatmentValue treatmentValue) {
        super(AdapterDataElementClass.addADET(SearchADET.TREATMENT.getAdet()), treatmentValue);
    }
}
