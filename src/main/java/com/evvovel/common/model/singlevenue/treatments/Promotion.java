/*
 * Holds one treatment discount as Gson maps it from JSON: the type string picks which of the two
 * amount fields counts, and seven booleans mark the weekdays it covers. It travels between Android
 * components as a Parcelable: writeToParcel writes the twelve fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR calls that constructor. Nothing here
 * computes a discounted price; callers read the getters and apply the amount themselves.
 */
package com.evvovel.common.model.singlevenue.treatments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Discount on a treatment. discountType is "percent" (discountPercentAmount is a fraction,
 * 0.15 = 15%) or an absolute amount in cents; the weekday flags say on which days it applies.
 */
public class Promotion implements Parcelable {
    /**
     * Boxed types let a key missing from the JSON stay null rather than becoming 0 or 0.0, and
     * writeValue and readValue carry that null through a parcel unchanged.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    @SerializedName("discount_percent_amount")
    @Expose
    private Double discountPercentAmount;
    @SerializedName("discount_absolute_amount_cents")
    @Expose
    private Integer discountAbsoluteAmountCents;
    /**
     * The weekday flags are primitive, so a day missing from the JSON stays false, which reads as
     * the promotion not applying on that day.
     */
    @SerializedName("monday")
    @Expose
    private boolean monday;
    @SerializedName("tuesday")
    @Expose
    private boolean tuesday;
    @SerializedName("wednesday")
    @Expose
    private boolean wednesday;
    @SerializedName("thursday")
    @Expose
    private boolean thursday;
    @SerializedName("friday")
    @Expose
    private boolean friday;
    @SerializedName("saturday")
    @Expose
    private boolean saturday;
    @SerializedName("sunday")
    @Expose
    private boolean sunday;

    public Promotion() {
    }

    /**
     * A field added to the class needs a read here and a write in writeToParcel at the same
     * position, otherwise every later value is read into the wrong field.
     */
    protected Promotion(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        discountType = (String) in.readValue(String.class.getClassLoader());
        discountPercentAmount = (Double) in.readValue(Double.class.getClassLoader());
        discountAbsoluteAmountCents = (Integer) in.readValue(Integer.class.getClassLoader());
        // readValue returns a Boolean that is unboxed into the primitive field; writeToParcel
        // boxes the primitive flag, so the value read is never null and the unboxing cannot fail
        // as long as writes and reads stay in the same order.
        monday = (Boolean) in.readValue(Boolean.class.getClassLoader());
        tuesday = (Boolean) in.readValue(Boolean.class.getClassLoader());
        wednesday = (Boolean) in.readValue(Boolean.class.getClassLoader());
        thursday = (Boolean) in.readValue(Boolean.class.getClassLoader());
        friday = (Boolean) in.readValue(Boolean.class.getClassLoader());
        saturday = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sunday = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountType() {
        return discountType;
    }

    public Double getDiscountPercentAmount() {
        return discountPercentAmount;
    }

    public Integer getDiscountAbsoluteAmountCents() {
        return discountAbsoluteAmountCents;
    }

    public boolean getMonday() {
        return monday;
    }

    public boolean getTuesday() {
        return tuesday;
    }

    public boolean getWednesday() {
        return wednesday;
    }

    public boolean getThursday() {
        return thursday;
    }

    public boolean getFriday() {
        return friday;
    }

    public boolean getSaturday() {
        return saturday;
    }

    public boolean getSunday() {
        return sunday;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(description);
        dest.writeValue(discountType);
        dest.writeValue(discountPercentAmount);
        dest.writeValue(discountAbsoluteAmountCents);
        dest.writeValue(monday);
        dest.writeValue(tuesday);
        dest.writeValue(wednesday);
        dest.writeValue(thursday);
        dest.writeValue(friday);
        dest.writeValue(saturday);
        dest.writeValue(sunday);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
    // endregion
}
