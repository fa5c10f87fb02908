/*
 * Holds one card entry from a JSON response as nullable boxed fields, which Gson fills through the
 * @SerializedName keys. It can be passed between Android components: writeToParcel writes the five
 * fields into a Parcel, and the protected constructor, called by CREATOR, reads them back in the
 * same order.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AvailableCreditCard implements Parcelable {

    /**
     * Boxed types instead of primitives let a missing or null JSON value stay null rather than
     * become zero, so callers must check before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("card_number")
    @Expose
    private String cardNumber;
    @SerializedName("card_brand")
    @Expose
    private String cardBrand;
    @SerializedName("expiry_date_year")
    @Expose
    private Integer expiryDateYear;
    @SerializedName("expiry_date_month")
    @Expose
    private Integer expiryDateMonth;

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The cardNumber
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * @param cardNumber The card_number
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * @return The cardBrand
     */
    public String getCardBrand() {
        return cardBrand;
    }

    /**
     * @param cardBrand The card_brand
     */
    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    /**
     * @return The expiryDateYear
     */
    public Integer getExpiryDateYear() {
        return expiryDateYear;
    }

    /**
     * @param expiryDateYear The expiry_date_year
     */
    public void setExpiryDateYear(Integer expiryDateYear) {
        this.expiryDateYear = expiryDateYear;
    }

    /**
     * @return The expiryDateMonth
     */
    public Integer getExpiryDateMonth() {
        return expiryDateMonth;
    }

    /**
     * @param expiryDateMonth The expiry_date_month
     */
    public void setExpiryDateMonth(Integer expiryDateMonth) {
        this.expiryDateMonth = expiryDateMonth;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor. Each value is written with a type
        // tag, and writeValue accepts null, so unset fields come back as null.
        dest.writeValue(this.id);
        dest.writeValue(this.cardNumber);
        dest.writeValue(this.cardBrand);
        dest.writeValue(this.expiryDateYear);
        dest.writeValue(this.expiryDateMonth);
    }

    /**
     * Gson uses this no-argument constructor when it is present, and callers may use it to build
     * an empty card.
     */
    public AvailableCreditCard() {
    }

    protected AvailableCreditCard(Parcel in) {
        // Reads must mirror writeToParcel exactly. For example, swapping the id and cardNumber
        // reads would cast the String value to Integer and throw ClassCastException.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cardNumber = (String) in.readValue(String.class.getClassLoader());
        this.cardBrand = (String) in.readValue(String.class.getClassLoader());
        this.expiryDateYear = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expiryDateMonth = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Parcel finds this static field by name when it rebuilds instances, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<AvailableCreditCard> CREATOR = new Creator<AvailableCreditCard>() {
        @Override
        public AvailableCreditCard createFromParcel(Parcel source) {
            return new AvailableCreditCard(source);
        }

        @Override
        public AvailableCreditCard[] newArray(int size) {
            return new AvailableCreditCard[size];
        }
    };
}
