/*
 * Holds a venue treatment together with a currency ISO code as the value of treatment list
 * elements; both fields are final, set only in the constructor, and null is not rejected.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

public class AbstractAdapterDataTreatmentValue {
    private final VenueTreatment venueTreatment;
    private final String currencyIsoCode;

    public AbstractAdapterDataTreatmentValue(VenueTreatment venueTreatment, String currencyIsoCode) {
        this.venueTreatment = venueTreatment;
        this.currencyIsoCode = currencyIsoCode;
    }

    public VenueTreatment getVenueTreatment() {
        return venueTreatment;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }
}
