/*
 * Holds one treatment of a venue as Gson maps it from JSON, including its category as a Typology
 * and nested lists of Promotion and StaffMember objects, and passes it between Android components
 * as a Parcelable. writeToParcel writes the twelve fields in a fixed order with writeValue, which
 * tags nested Parcelables and lists with their type; the Parcel constructor reads them back in
 * that same order, and CREATOR calls it. The nested classes must stay Parcelable for the typology
 * and the lists to survive a parcel.
 */
package com.evvovel.common.model.singlevenue.treatments;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvovel.common.model.singlevenue.Typology;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A treatment as one venue offers it (GET venues/{id}/venue_treatments/). id is the venue
 * treatment, treatmentId the treatment in the catalogue; duration is in minutes.
 */
public class VenueTreatment implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("treatment_id")
    @Expose
    private Integer treatmentId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("treatment_typology")
    @Expose
    private Typology treatmentTypology;
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Kept apart from price; nothing in this class chooses between the two, so callers decide
     * which one to show.
     */
    @SerializedName("custom_price")
    @Expose
    private Double customPrice;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("min_customers_count")
    @Expose
    private Integer minCustomersCount;
    /**
     * Primitive, so a JSON reply without the key leaves it false.
     */
    @SerializedName("favorite")
    @Expose
    private boolean favorite;
    @SerializedName("promotions")
    @Expose
    private List<Promotion> promotions;
    @SerializedName("staff_members")
    @Expose
    private List<StaffMember> staffMembers;

    public VenueTreatment() {
    }

    protected VenueTreatment(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        treatmentId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        // The Typology class loader is passed so readValue can find Typology's CREATOR from the
        // class name written into the parcel.
        treatmentTypology = (Typology) in.readValue(Typology.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        customPrice = (Double) in.readValue(Double.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        minCustomersCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // The primitive favorite was boxed on write, so this Boolean is never null and unboxing it
        // is fine.
        favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readValue rebuilds a written List as an ArrayList and unparcels each element with the
        // given loader, here Promotion's; a null list is read back as null. The cast is unchecked,
        // so the element type is only as right as what writeToParcel stored.
        promotions = (List<Promotion>) in.readValue(Promotion.class.getClassLoader());
        staffMembers = (List<StaffMember>) in.readValue(StaffMember.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public Integer getTreatmentId() {
        return treatmentId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Typology getTreatmentTypology() {
        return treatmentTypology;
    }

    public Double getPrice() {
        return price;
    }

    public Double getCustomPrice() {
        return customPrice;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getMinCustomersCount() {
        return minCustomersCount;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public List<StaffMember> getStaffMembers() {
        return staffMembers;
    }

    // region Parcelable implementation
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(treatmentId);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeValue(treatmentTypology);
        dest.writeValue(price);
        dest.writeValue(customPrice);
        dest.writeValue(duration);
        dest.writeValue(minCustomersCount);
        dest.writeValue(favorite);
        dest.writeValue(promotions);
        dest.writeValue(staffMembers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VenueTreatment> CREATOR = new Creator<VenueTreatment>() {
        @Override
        public VenueTreatment createFromParcel(Parcel in) {
            return new VenueTreatment(in);
        }

        @Override
        public VenueTreatment[] newArray(int size) {
            return new VenueTreatment[size];
        }
    };
    // endregion
}
