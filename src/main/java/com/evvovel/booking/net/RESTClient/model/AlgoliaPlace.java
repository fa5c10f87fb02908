package com.evvovel.booking.net.RESTClient.model;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * A place picked from a place search: its position, its name and where it lies (county, region
 * and country code), and whether it is a country or a city.
 */
public class AlgoliaPlace {
    private Double lat;
    private Double lng;
    private String name;
    private String administrative;
    private boolean is_country;
    private boolean is_city;
    private String county;
    private String countryCode;

    public AlgoliaPlace(Double lat, Double lng, String name, String administrative, boolean is_country, boolean is_city, String county, String countryCode) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.administrative = administrative;
        this.is_country = is_country;
        this.is_city = is_city;
        this.county = county;
        this.countryCode = countryCode;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    /**
     * Null when a coordinate is missing.
     */
    public LatLng getLatLng() {
        return lat != null && lng != null ? new LatLng(lat, lng) : null;
    }

    public String getName() {
        return name;
    }

    public boolean is_city() {
        return is_city;
    }

    /**
     * The name followed by ", " and the known parts of where it lies: county, region and the
     * country name in the language of the context. For example "Navigli, Milano, Lombardia,
     * Italia". Just the name when none is known.
     */
    public String getDisplayName(Context context) {
        StringBuilder builder = new StringBuilder(name != null ? name : "");
        String country = null;
        if (countryCode != null && countryCode.length() > 0) {
            country = new Locale("", countryCode).getDisplayCountry(context.getResources().getConfiguration().locale);
        }
        for (String part : new String[]{county, administrative, country}) {
            if (part != null && part.length() > 0 && !part.equalsIgnoreCase(name)) {
                builder.append(", ").append(part);
            }
        }
        return builder.toString();
    }
}
