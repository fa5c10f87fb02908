/*
 * Holds a full booking reply: a confirmation token, the venue, the list of booked appointments,
 * seven money amounts, a total duration, display strings for date and times, payment Options, raw
 * start and end times, and a calendar data string. Gson fills it through the no-argument
 * constructor. As a Parcelable, it can be handed between Android components. writeToParcel
 * flattens the 18 fields in one fixed order, and the Parcel constructor reads them back in that
 * same order. Nested AppointmentBooking and Options objects are rebuilt through their own CREATOR
 * fields.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class BookingResult implements Parcelable {

    @SerializedName("confirmation_token")
    @Expose
    private String confirmationToken;
    @SerializedName("venue")
    @Expose
    private Venue venue;
    /**
     * Unlike the slots list in AvailabilityRequestResult, this starts as null. A reply without
     * "appointments" therefore leaves getAppointments returning null, and callers must check for
     * it before iterating.
     */
    @SerializedName("appointments")
    @Expose
    private List<AppointmentBooking> appointments = null;
    /**
     * Each money amount is a boxed Double and may be null when the reply omits it. This class
     * keeps the amounts as sent and computes none of them from the others, so any totals must be
     * checked for null before arithmetic.
     */
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;
    @SerializedName("total_discounted_price")
    @Expose
    private Double totalDiscountedPrice;
    @SerializedName("total_billable_discounted_amount")
    @Expose
    private Double totalBillableDiscountedAmount;
    @SerializedName("total_not_billable_discounted_amount")
    @Expose
    private Double totalNotBillableDiscountedAmount;
    @SerializedName("online_discount_amount")
    @Expose
    private Double onlineDiscountAmount;
    @SerializedName("wallet_total_amount")
    @Expose
    private Double walletTotalAmount;
    @SerializedName("using_wallet_amount")
    @Expose
    private Double usingWalletAmount;
    /**
     * An Integer that is null when absent. Unboxing it to int without a check would throw
     * NullPointerException.
     */
    @SerializedName("total_duration")
    @Expose
    private Integer totalDuration;
    /**
     * The three formatted strings are stored exactly as received. Nothing in this class parses
     * them or keeps them in step with startTime and endTime.
     */
    @SerializedName("formatted_date")
    @Expose
    private String formattedDate;
    @SerializedName("formatted_start_time")
    @Expose
    private String formattedStartTime;
    @SerializedName("formatted_end_time")
    @Expose
    private String formattedEndTime;
    @SerializedName("options")
    @Expose
    private Options options;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    /**
     * Kept as one raw String. Nothing in this class parses or checks its contents.
     */
    @SerializedName("booking_calendar_data")
    @Expose
    private String bookingCalendarData;

    /**
     * No args constructor for use in serialization
     *
     */
    public BookingResult() {
    }

    protected BookingResult(Parcel in) {
        // The 18 reads must match writeToParcel one for one. For example, if writeToParcel wrote
        // an extra Double after totalPrice without a matching read here, each of the seven amounts
        // would take its neighbour's value, and the Integer cast for totalDuration would then
        // throw ClassCastException.
        confirmationToken = (String) in.readValue(String.class.getClassLoader());
        venue = (Venue) in.readValue(Venue.class.getClassLoader());
        // the field starts out null, so the list is created from the parcel (null if none was written)
        appointments = in.readArrayList(AppointmentBooking.class.getClassLoader());
        totalPrice = (Double) in.readValue(Double.class.getClassLoader());
        totalDiscountedPrice = (Double) in.readValue(Double.class.getClassLoader());
        totalBillableDiscountedAmount = (Double) in.readValue(Double.class.getClassLoader());
        totalNotBillableDiscountedAmount = (Double) in.readValue(Double.class.getClassLoader());
        onlineDiscountAmount = (Double) in.readValue(Double.class.getClassLoader());
        walletTotalAmount = (Double) in.readValue(Double.class.getClassLoader());
        usingWalletAmount = (Double) in.readValue(Double.class.getClassLoader());
        totalDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        formattedDate = (String) in.readValue(String.class.getClassLoader());
        formattedStartTime = (String) in.readValue(String.class.getClassLoader());
        formattedEndTime = (String) in.readValue(String.class.getClassLoader());
        // Options is Parcelable, so writeValue stores its class name and readValue uses this
        // loader to locate Options.CREATOR.
        options = (Options) in.readValue(Options.class.getClassLoader());
        startTime = (String) in.readValue(String.class.getClassLoader());
        endTime = (String) in.readValue(String.class.getClassLoader());
        bookingCalendarData = (String) in.readValue(String.class.getClassLoader());
    }

    public String getConfirmationToken() {
        return confirmationToken;
    }

    public void setConfirmationToken(String confirmationToken) {
        this.confirmationToken = confirmationToken;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public List<AppointmentBooking> getAppointments() {
        return appointments;
    }

    /**
     * Keeps the caller's list rather than a copy. Passing null is accepted and later round-trips
     * through the Parcel as null.
     */
    public void setAppointments(List<AppointmentBooking> appointments) {
        this.appointments = appointments;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getTotalDiscountedPrice() {
        return totalDiscountedPrice;
    }

    public void setTotalDiscountedPrice(Double totalDiscountedPrice) {
        this.totalDiscountedPrice = totalDiscountedPrice;
    }

    public Double getTotalBillableDiscountedAmount() {
        return totalBillableDiscountedAmount;
    }

    public void setTotalBillableDiscountedAmount(Double totalBillableDiscountedAmount) {
        this.totalBillableDiscountedAmount = totalBillableDiscountedAmount;
    }

    public Double getTotalNotBillableDiscountedAmount() {
        return totalNotBillableDiscountedAmount;
    }

    public void setTotalNotBillableDiscountedAmount(Double totalNotBillableDiscountedAmount) {
        this.totalNotBillableDiscountedAmount = totalNotBillableDiscountedAmount;
    }

    public Double getOnlineDiscountAmount() {
        return onlineDiscountAmount;
    }

    public void setOnlineDiscountAmount(Double onlineDiscountAmount) {
        this.onlineDiscountAmount = onlineDiscountAmount;
    }

    public Double getWalletTotalAmount() {
        return walletTotalAmount;
    }

    public void setWalletTotalAmount(Double walletTotalAmount) {
        this.walletTotalAmount = walletTotalAmount;
    }

    public Double getUsingWalletAmount() {
        return usingWalletAmount;
    }

    public void setUsingWalletAmount(Double usingWalletAmount) {
        this.usingWalletAmount = usingWalletAmount;
    }

    public Integer getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public String getFormattedStartTime() {
        return formattedStartTime;
    }

    public void setFormattedStartTime(String formattedStartTime) {
        this.formattedStartTime = formattedStartTime;
    }

    public String getFormattedEndTime() {
        return formattedEndTime;
    }

    public void setFormattedEndTime(String formattedEndTime) {
        this.formattedEndTime = formattedEndTime;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(confirmationToken);
        dest.writeValue(venue);
        // Each AppointmentBooking element is written through writeValue as a Parcelable. When the
        // list is read back, AppointmentBooking's CREATOR rebuilds every element.
        dest.writeList(appointments);
        dest.writeValue(totalPrice);
        dest.writeValue(totalDiscountedPrice);
        dest.writeValue(totalBillableDiscountedAmount);
        dest.writeValue(totalNotBillableDiscountedAmount);
        dest.writeValue(onlineDiscountAmount);
        dest.writeValue(walletTotalAmount);
        // writeValue tags every value, so a null amount written here reads back as null, not as
        // 0.0.
        dest.writeValue(usingWalletAmount);
        dest.writeValue(totalDuration);
        dest.writeValue(formattedDate);
        dest.writeValue(formattedStartTime);
        dest.writeValue(formattedEndTime);
        // Only Options, startTime, endTime and bookingCalendarData follow this point. Any new
        // field should go into this method and into the Parcel constructor at the same position.
        dest.writeValue(options);
        dest.writeValue(startTime);
        dest.writeValue(endTime);
        dest.writeValue(bookingCalendarData);
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBookingCalendarData() {
        return bookingCalendarData;
    }

    public void setBookingCalendarData(String bookingCalendarData) {
        this.bookingCalendarData = bookingCalendarData;
    }

    /**
     * Returns 0 because none of the 18 fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this field by the name CREATOR when it rebuilds a BookingResult, so it must
     * stay public and static.
     */
    public static final Parcelable.Creator<BookingResult> CREATOR = new Parcelable.Creator<BookingResult>() {
        @Override
        public BookingResult createFromParcel(Parcel in) {
            return new BookingResult(in);
        }

        @Override
        public BookingResult[] newArray(int size) {
            return new BookingResult[size];
        }
    };
}
