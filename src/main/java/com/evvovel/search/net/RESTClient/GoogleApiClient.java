/*
 * Declares the one Google geocoding endpoint used: a GET that looks up a place id with an API key.
 */
package com.evvovel.search.net.RESTClient;

import com.evvovel.search.net.RESTClient.model.geocode.GeocodeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleApiClient {

    @GET("maps/api/geocode/json")
    Call<GeocodeResponse> geocode(@Query("place_id") String place_id, @Query("key") String key);
}
