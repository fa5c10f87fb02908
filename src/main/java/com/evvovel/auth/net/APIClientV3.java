/*
 * Retrofit declarations of the signed-in account's calls: favourite venues (read, add, remove),
 * the appointments with their reviews, the profile and its flags, and the ratings and reviews of
 * past bookings. Each method takes the same three headers first (language, user agent and
 * authorization), then any path id and body, and returns a Call that sends nothing until it is
 * executed or enqueued. Bodies are written by the converter of the Retrofit instance. The
 * Call<Void> methods read no answer body, so their outcome is only the HTTP status of the
 * Response.
 */
package com.evvovel.auth.net;

import com.evvovel.appandroid.net.RESTClient.model.parameter.AppointmentRatingsModifyParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.AppointmentRatingsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.NewReviewsPostParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.NewReviewsPutParameter;
import com.evvovel.auth.net.model.ProfileResult;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Account endpoints, resolved against host + "/api/v3/". Each one is sent with the user's token
 * in Authorization.
 */
public interface APIClientV3 {

    /**
     * Reads the favourites as full venue results rather than bare ids, in the order of the
     * answer's JSON array.
     */
    @GET("account/favorite_venues.json")
    Call<List<SingleVenueResult>> favoriteVenues(@Header("Accept-Language") String acceptLanguage,
                                                 @Header("User-Agent") String userAgent,
                                                 @Header("Authorization") String authorization);

    /**
     * The body is {"venue_id": id}.
     */
    @POST("account/favorite_venues.json")
    Call<Void> setFavorite(@Header("Accept-Language") String acceptLanguage,
                           @Header("User-Agent") String userAgent,
                           @Header("Authorization") String authorization,
                           @Body Map<String, Integer> parameter);

    /**
     * Removes one favourite: id fills {id}, e.g. 42 gives account/favorite_venues/42.json.
     * Retrofit refuses a null path value with an IllegalArgumentException, so a null id makes the
     * call fail instead of being sent.
     */
    @DELETE("account/favorite_venues/{id}.json")
    Call<Void> deleteFavorite(@Header("Accept-Language") String acceptLanguage,
                              @Header("User-Agent") String userAgent,
                              @Header("Authorization") String authorization,
                              @Path("id") Integer id);

    /**
     * with_reviews=1 is fixed in the relative URL, so every call asks for the appointments
     * together with their reviews, and no parameter of the method can switch it off.
     */
    @GET("account/appointments.json?with_reviews=1")
    Call<List<AppointmentsResult>> appointments(@Header("Accept-Language") String acceptLanguage,
                                                @Header("User-Agent") String userAgent,
                                                @Header("Authorization") String authorization);

    /**
     * Reads the profile. updateProfile returns the same model, so its answer can take the place of
     * this one after a change.
     */
    @GET("account/profile.json")
    Call<ProfileResult> profile(@Header("Accept-Language") String acceptLanguage,
                                @Header("User-Agent") String userAgent,
                                @Header("Authorization") String authorization);

    /**
     * The body holds only the flags being changed, e.g. {"should_receive_marketing_sms_notifications": true}.
     */
    @PUT("account/profile.json")
    Call<ProfileResult> updateProfile(@Header("Accept-Language") String acceptLanguage,
                                      @Header("User-Agent") String userAgent,
                                      @Header("Authorization") String authorization,
                                      @Body Map<String, Boolean> parameter);

    /**
     * Rates one appointment of a past booking.
     */
    @POST("appointment_ratings.json")
    Call<Void> appointmentRatings(@Header("Accept-Language") String acceptLanguage,
                                  @Header("User-Agent") String userAgent,
                                  @Header("Authorization") String authorization,
                                  @Body AppointmentRatingsParameter parameter);

    /**
     * Changes a rating; its id is the appointment's.
     */
    @PUT("appointment_ratings/{id}.json")
    Call<Void> modifyAppointmentRatings(@Header("Accept-Language") String acceptLanguage,
                                        @Header("User-Agent") String userAgent,
                                        @Header("Authorization") String authorization,
                                        @Path("id") Integer id,
                                        @Body AppointmentRatingsModifyParameter parameter);

    /**
     * Reviews a past booking, named by its booking token.
     */
    @POST("reviews.json")
    Call<Void> reviews(@Header("Accept-Language") String acceptLanguage,
                       @Header("User-Agent") String userAgent,
                       @Header("Authorization") String authorization,
                       @Body NewReviewsPostParameter parameter);

    /**
     * Changes an existing review named by id in the path, e.g. 7 gives reviews/7.json, with the
     * new content as the body. A new review goes through reviews() instead, which takes no id.
     */
    @PUT("reviews/{id}.json")
    Call<Void> modifyReviews(@Header("Accept-Language") String acceptLanguage,
                             @Header("User-Agent") String userAgent,
                             @Header("Authorization") String authorization,
                             @Path("id") Integer id,
                             @Body NewReviewsPutParameter parameter);
}
