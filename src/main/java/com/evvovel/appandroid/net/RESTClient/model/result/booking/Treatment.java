/*
 * Holds the treatment inside one booked appointment: an id, a name, a staff member as text, a
 * flag, four prices and a total duration. Gson fills it through the no-argument constructor and
 * the JSON keys. AppointmentBooking writes it with Parcel.writeValue, which stores the class name
 * because the type is Parcelable and then calls writeToParcel here. On the way back, CREATOR and
 * the Parcel constructor rebuild it.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Treatment implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A String here, unlike Slot, where staff is an Integer id. It holds whatever text the reply
     * supplies.
     */
    @SerializedName("staff_member")
    @Expose
    private String staffMember;
    @SerializedName("cherry_picked_staff_member")
    @Expose
    private Boolean cherryPickedStaffMember;
    /**
     * The four prices are separate boxed Doubles that Gson fills independently. Each may be null,
     * and this class derives none of them from the others.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("discounted_price")
    @Expose
    private Double discountedPrice;
    @SerializedName("billable_price")
    @Expose
    private Double billablePrice;
    @SerializedName("not_billable_price")
    @Expose
    private Double notBillablePrice;
    /**
     * An Integer that is null when the key is absent. Unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("total_duration")
    @Expose
    private Integer totalDuration;

    protected Treatment(Parcel in) {
        // The nine reads mirror writeToParcel exactly. The four Double reads that follow each
        // other need particular care: swapping two of them raises no error but exchanges values,
        // so a price of 50.0 and a discountedPrice of 40.0 would come back as 40.0 and 50.0.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        staffMember = (String) in.readValue(String.class.getClassLoader());
        cherryPickedStaffMember = (Boolean) in.readValue(Boolean.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        discountedPrice = (Double) in.readValue(Double.class.getClassLoader());
        billablePrice = (Double) in.readValue(Double.class.getClassLoader());
        notBillablePrice = (Double) in.readValue(Double.class.getClassLoader());
        // Reading totalDuration last matches its final position in writeToParcel. Moving it
        // without moving the matching write would shift every earlier read by one.
        totalDuration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Treatment() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffMember() {
        return staffMember;
    }

    public void setStaffMember(String staffMember) {
        this.staffMember = staffMember;
    }

    public Boolean getCherryPickedStaffMember() {
        return cherryPickedStaffMember;
    }

    public void setCherryPickedStaffMember(Boolean cherryPickedStaffMember) {
        this.cherryPickedStaffMember = cherryPickedStaffMember;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Double discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public Double getBillablePrice() {
        return billablePrice;
    }

    public void setBillablePrice(Double billablePrice) {
        this.billablePrice = billablePrice;
    }

    public Double getNotBillablePrice() {
        return notBillablePrice;
    }

    public void setNotBillablePrice(Double notBillablePrice) {
        this.notBillablePrice = notBillablePrice;
    }

    public Integer getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * writeValue tags each value with its type, so null prices, a null flag or a null id
     * round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(staffMember);
        dest.writeValue(cherryPickedStaffMember);
        dest.writeValue(price);
        dest.writeValue(discountedPrice);
        dest.writeValue(billablePrice);
        dest.writeValue(notBillablePrice);
        dest.writeValue(totalDuration);
    }

    /**
     * Returns 0 because none of the nine fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this field by the exact name CREATOR, so it must stay public, static and under
     * that name.
     */
    public static final Parcelable.Creator<Treatment> CREATOR = new Parcelable.Creator<Treatment>() {
        @Override
        public Treatment createFromParcel(Parcel in) {
            return new Treatment(in);
        }

        @Override
        public Treatment[] newArray(int size) {
            return new Treatment[size];
        }
    };
}
