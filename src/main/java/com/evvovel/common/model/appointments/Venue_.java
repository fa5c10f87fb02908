/*
 * Gson-mapped details of the venue of one appointment, exposed through getters. The coordinates
 * are boxed Doubles, so a missing coordinate stays null.
 */
package com.evvovel.common.model.appointments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Venue of one appointment.
 */
public class Venue_ {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * A primitive boolean, so a missing book_by_phone reads as false. SingleVenueResult's Boolean
     * field for the same key stays null instead.
     */
    @SerializedName("book_by_phone")
    @Expose
    private boolean bookByPhone;
    @SerializedName("currency_iso_code")
    @Expose
    private String currencyIsoCode;

    public String getName() {
        return name;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getBookByPhone() {
        return bookByPhone;
    }

    public String getCurrencyIsoCode() {
        return currencyIsoCode;
    }
}
