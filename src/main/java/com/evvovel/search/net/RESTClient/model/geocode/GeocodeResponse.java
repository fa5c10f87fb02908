/*
 * Maps the JSON reply of a geocoding call onto nested types: results, each with a geometry, which
 * holds a location with latitude and longitude. Gson fills the fields by their serialized names;
 * the only things exposed are getters down to the coordinates.
 */
package com.evvovel.search.net.RESTClient.model.geocode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the Google geocoding call; only the coordinates of each result are read.
 */
public class GeocodeResponse {

    @SerializedName("results")
    @Expose
    private List<Result> results = new ArrayList<>();

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        @SerializedName("geometry")
        @Expose
        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        @SerializedName("lat")
        @Expose
        private Double lat;
        @SerializedName("lng")
        @Expose
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
