/*
 * Holds the appointment booking and a currency ISO code in final fields set once, and is carried
 * as the value of the booking recap treatment element.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.booking.AppointmentBooking;

public class AdapterDataBookingRecapTreatmentValue {
    private final AppointmentBooking appointmentBooking;
    private final String currencyIsoCode;

    public AdapterDataBookingRecapTreatmentValue(AppointmentBooking  appointmentBooking, String currencyIsoCode) {
        this.appointmentBooking = appointmentBooking;
        this.currencyIsoCode = currencyIsoCode;
    }

    public AppointmentBooking getAppointmentBooking() {
        return appointmentBooking;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }
}
