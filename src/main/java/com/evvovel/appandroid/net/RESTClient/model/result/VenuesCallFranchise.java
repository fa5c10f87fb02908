package com.evvovel.appandroid.net.RESTClient.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A franchise found in the venues results, offered as a filter. Two franchises are equal when their
 * ids are, so a filter restored from a copy still matches the listed franchise.
 */
public class VenuesCallFranchise {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VenuesCallFranchise && Objects.equals(id, ((VenuesCallFranchise) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
