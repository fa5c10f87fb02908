/*
 * Holds appointment treatment Data and a currency ISO code in final fields, serving as the value
 * of the appointment treatment element; both are set once in the constructor and only read
 * afterward.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.appointments.Data;

public class AdapterDataAppointmentTreatmentValue {
    private final Data data;
    private final String currencyIsoCode;

    public AdapterDataAppointmentTreatmentValue(Data data, String currencyIsoCode) {
        this.data = data;
        this.currencyIsoCode = currencyIsoCode;
    }

    public Data getData() {
        return data;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }
}
