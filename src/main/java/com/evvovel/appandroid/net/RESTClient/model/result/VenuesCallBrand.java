package com.evvovel.appandroid.net.RESTClient.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A brand found in the venues results, offered as a filter. Two brands are equal when their names
 * are, so a filter restored from a copy still matches the listed brand.
 */
public class VenuesCallBrand {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VenuesCallBrand && Objects.equals(name, ((VenuesCallBrand) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
