/*
 * Holds one treatment's id, name and slug, filled by Gson from JSON or rebuilt from a Parcel.
 * Equality and hashing depend on the id alone. writeToParcel and the Parcel constructor must keep
 * the same field order, and CREATOR ties the two together when Android rebuilds instances.
 */
package com.evvovel.search.net.RESTClient.model.treatments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One treatment of treatments.json. Two results are equal when their ids are equal, so a
 * treatment rebuilt from a stored id and name matches the one the server sent.
 */
public class TreatmentsCallResult implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;

    /**
     * No args constructor for use in serialization
     */
    public TreatmentsCallResult() {
    }

    protected TreatmentsCallResult(Parcel in) {
        // The fields are read in the order writeToParcel writes them: id, name, slug. readValue
        // returns null for a null written with writeValue.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        slug = (String) in.readValue(String.class.getClassLoader());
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

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TreatmentsCallResult)) return false;
        TreatmentsCallResult that = (TreatmentsCallResult) o;
        // Name and slug are ignored here. Two results with null ids count as equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // The hash uses the id alone, consistent with equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(slug);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TreatmentsCallResult> CREATOR = new Parcelable.Creator<TreatmentsCallResult>() {
        @Override
        public TreatmentsCallResult createFromParcel(Parcel in) {
            return new TreatmentsCallResult(in);
        }

        @Override
        public TreatmentsCallResult[] newArray(int size) {
            return new TreatmentsCallResult[size];
        }
    };
}
