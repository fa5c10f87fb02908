/*
 * Retrofit interface for the second API version; each method only describes a request, and the
 * returned Call sends nothing until the caller executes or enqueues it. API_URL holds a string
 * resource id rather than a URL, so it must be resolved through resources to get the base URL.
 * Each call takes its Accept-Language value from the caller.
 */
package com.evvovel.appandroid.net.RESTClient;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.net.RESTClient.model.parameter.PasswordParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.NewAvailableZone;
import com.evvovel.appandroid.net.RESTClient.model.result.NewReviewsResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIClientV2 {

    int API_URL = R.string.apiUrlV2;

    //region GET
    @GET("new_available_zones.json")
    Call<List<NewAvailableZone>> newAvailableZones(@Header("Accept-Language") String header);
    //endregion

    // region POST
    @POST("passwords.json")
    Call<Void> password(@Header("Accept-Language") String header,
                        @Body PasswordParameter parameter
    );
    // endregion

    // region group
    //----------------------
    // Review
    //----------------------
    @GET("venues/{id}/new_reviews.json")
    Call<List<NewReviewsResult>> newReviews(
            @Header("Accept-Language") String header,
            @Path("id") Integer id,
            @Query("page") Integer page,
            @Query("per_page") Integer perPage,
            @Query("by_rating") Integer byRating
    );
    // endregion group
}
