/*
 * Declares the booking module's Retrofit endpoints for a venue: its details, its treatments, its
 * marketing promotions and an availability lookup. Each call takes the language, user-agent and
 * authorization headers as arguments, so the caller chooses them per request; Retrofit leaves out
 * a header whose value is null.
 */
package com.evvovel.booking.net.RESTClient;

import com.evvovel.appandroid.net.RESTClient.model.parameter.AvailabilityRequestsParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.AvailabilityRequestResult;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Booking-module endpoints, resolved against host + "/api/v3/".
 */
public interface APIClientV3 {

    /**
     * The fixed query flags ask the server to add images, review rating counts and treatment
     * rating details to the venue, which SingleVenueResult must be able to hold.
     */
    @GET("venues/{id}?with_images=1&with_review_rating_counts=1&with_treatments_rating_details=1")
    Call<SingleVenueResult> venue(@Header("Accept-Language") String acceptLanguage,
                                  @Header("User-Agent") String userAgent,
                                  @Header("Authorization") String auth,
                                  @Path("id") String id);

    /**
     * The flags add each treatment's staff members and best promotions, and ask for the
     * multi-booking setting; there is a "/" between the path and the query string.
     */
    @GET("venues/{id}/venue_treatments/?with_staff_members=1&with_best_promotions=1&include_multi_booking_enabled=true")
    Call<List<VenueTreatment>> venueTreatments(@Header("Accept-Language") String acceptLanguage,
                                               @Header("User-Agent") String userAgent,
                                               @Header("Authorization") String auth,
                                               @Path("id") String id);

    /**
     * Here the venue id is an Integer, unlike the String used by the two calls above, so callers
     * pass the id from a loaded venue rather than the raw string.
     */
    @GET("venues/{id}/marketing_promotions.json")
    Call<List<GetMarketingPromotionsResult>> marketingPromotions(@Header("Accept-Language") String acceptLanguage,
                                                                 @Header("User-Agent") String userAgent,
                                                                 @Header("Authorization") String auth,
                                                                 @Path("id") Integer id);

    /**
     * The free start times of the treatments on the day, each with one slot a treatment.
     */
    @POST("venues/{id}/availability_requests.json")
    Call<List<AvailabilityRequestResult>> availabilityRequests(@Header("Accept-Language") String acceptLanguage,
                                                               @Header("User-Agent") String userAgent,
                                                               @Header("Authorization") String auth,
                                                               @Path("id") Integer id,
                                                               @Body AvailabilityRequestsParameter parameter);
}
