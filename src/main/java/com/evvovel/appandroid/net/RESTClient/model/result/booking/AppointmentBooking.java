/*
 * Holds one appointment from a booking reply: the Treatment booked, two promotion values,
 * free-text notes and a booking token. Gson fills it from JSON by the SerializedName keys. The
 * Parcel constructor and writeToParcel carry the five fields in the same order, which lets it
 * travel as an element of BookingResult's appointment list.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvovel.common.model.singlevenue.treatments.Promotion;

public class AppointmentBooking implements Parcelable {

    @SerializedName("treatment")
    @Expose
    private Treatment treatment;
    @SerializedName("customer_promotion")
    @Expose
    private Object customerPromotion;
    @SerializedName("promotion")
    @Expose
    private Promotion promotion;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("booking_token")
    @Expose
    private String booking_token;

    /**
     * No args constructor for use in serialization
     *
     */
    public AppointmentBooking() {
    }

    protected AppointmentBooking(Parcel in) {
        // Treatment is Parcelable, so writeValue records its class name and readValue uses this
        // class loader to find Treatment.CREATOR.
        treatment = (Treatment) in.readValue(Treatment.class.getClassLoader());
        // readValue returns a value of the same kind that was written, but for a map that is a
        // HashMap. It is not necessarily the map class Gson first created.
        customerPromotion = in.readValue(Object.class.getClassLoader());
        promotion = (Promotion) in.readValue(Promotion.class.getClassLoader());
        notes = (String) in.readValue(String.class.getClassLoader());
        // booking_token is read last because writeToParcel writes it last. Its getter and setter
        // sit further down, but only those two methods fix the parcel order.
        booking_token = (String) in.readValue(String.class.getClassLoader());
    }

    public Treatment getTreatment() {
        return treatment;
    }

    public void setTreatment(Treatment treatment) {
        this.treatment = treatment;
    }

    public Object getCustomerPromotion() {
        return customerPromotion;
    }

    public void setCustomerPromotion(Object customerPromotion) {
        this.customerPromotion = customerPromotion;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The write order here is treatment, customerPromotion, promotion, notes, booking_token, and
     * the Parcel constructor must read in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(treatment);
        dest.writeValue(customerPromotion);
        dest.writeValue(promotion);
        dest.writeValue(notes);
        dest.writeValue(booking_token);
    }

    public String getBooking_token() {
        return booking_token;
    }

    public void setBooking_token(String booking_token) {
        this.booking_token = booking_token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AppointmentBooking> CREATOR = new Parcelable.Creator<AppointmentBooking>() {
        @Override
        public AppointmentBooking createFromParcel(Parcel in) {
            return new AppointmentBooking(in);
        }

        @Override
        public AppointmentBooking[] newArray(int size) {
            return new AppointmentBooking[size];
        }
    };
}
