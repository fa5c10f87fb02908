/*
 * Gson model of one venues search response, filled from the JSON keys venues, zones, franchises
 * and brands, each list returned as it is by a plain getter.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the venues search, with the zones, franchises and brands present in the whole result.
 */
public class VenuesCallResult {

    /**
     * Gson leaves any of these lists null, not empty, when its key is missing from the JSON, so
     * callers must check before iterating.
     */
    @SerializedName("venues")
    @Expose
    private List<VenuesCallVenue> venues;
    @SerializedName("zones")
    @Expose
    private List<VenuesCallZone> zones;
    @SerializedName("franchises")
    @Expose
    private List<VenuesCallFranchise> franchises;
    @SerializedName("brands")
    @Expose
    private List<VenuesCallBrand> brands;

    public List<VenuesCallVenue> getVenues() {
        return venues;
    }

    public List<VenuesCallZone> getZones() {
        return zones;
    }

    public List<VenuesCallFranchise> getFranchises() {
        return franchises;
    }

    public List<VenuesCallBrand> getBrands() {
        return brands;
    }
}
