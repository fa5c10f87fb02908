/*
 * Gson model of one venue image, holding its URL under original; the field stays null when that
 * key is absent.
 */
package com.evvovel.appandroid.net.RESTClient.model.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image of a listed venue.
 */
public class VenuesCallImage {

    @SerializedName("original")
    @Expose
    private String original;

    public String getOriginal() {
        return original;
    }
}
