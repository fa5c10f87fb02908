/*
 * Retrofit interface for the third API version, covering catalogue reads, account data, sign-in,
 * favourites, bookings and payments. Each method returns a Call that sends nothing until executed
 * or enqueued, and each relative path is resolved against the base URL read from the API_URL
 * string resource. Every method takes the Accept-Language value; account endpoints also take the
 * Authorization value exactly as given, so the caller supplies the full header text. Query
 * arguments passed as null are left out of the URL, which lets the nullable latitude and longitude
 * drop the location filter.
 */
package com.evvovel.appandroid.net.RESTClient;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.net.RESTClient.model.parameter.AccountLookupParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.BookingsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.BraintreeChargesParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.ConfirmationRequestParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.ConfirmationsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.FavoriteParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.FeedbackParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.OneSignalPlayerParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.OnlineCheckoutsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.PaytpvChargesParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.ProfileParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.PromotionUsabilitiesParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.RegistrationsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.SessionsCallParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.VenuesCallParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.AccountLookupResponse;
import com.evvovel.appandroid.net.RESTClient.model.result.BraintreeChargesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PaytpvChargesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransactionsResult;
import com.evvovel.appandroid.net.RESTClient.model.result.ProfileResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PromotionUsabilitiesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.SessionsCallResult;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallResult;
import com.evvovel.appandroid.net.RESTClient.model.result.booking.BookingResult;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.OnlineCheckoutsGetResult;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.OnlineCheckoutsPostResult;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIClientV3 {

    int API_URL = R.string.apiUrlV3;

    //region GET
    @GET("treatments/{id}")
    Call<TreatmentsCallResult> treatmentId(@Header("Accept-Language") String header,
                                           @Path("id") String id);

    /**
     * with_reviews=1 is fixed in the path, so every appointments request includes it; only the two
     * headers vary.
     */
    @GET("account/appointments.json?with_reviews=1")
    Call<List<AppointmentsResult>> appointments(@Header("Accept-Language") String header,
                                                @Header("Authorization") String authorization);

    /**
     * The int flags are sent as given, e.g. venues(lang, "42", 1, 0, 1) requests
     * venues/42?with_images=1&with_review_rating_counts=0&with_treatments_rating_details=1. The
     * POST venues method below shares this name and is told apart by its parameter types.
     */
    @GET("venues/{id}")
    Call<SingleVenueResult> venues(@Header("Accept-Language") String header,
                                   @Path("id") String id,
                                   @Query("with_images") int withImages,
                                   @Query("with_review_rating_counts") int withReviewRatingCounts,
                                   @Query("with_treatments_rating_details") int withTreatmentsRatingDetails
    );

    /**
     * Takes no query parameters and no Authorization header.
     */
    @GET("home_sections.json")
    Call<List<HomeSectionResult>> homeSections(@Header("Accept-Language") String header);

    /**
     * The three available_areas methods differ only in fixed filters: this one adds listable=true
     * and geolocalizable=true and takes no search, the next keeps geolocalizable=true with a
     * search, and availableAreasDL sends neither fixed filter.
     */
    @GET("available_areas.json?listable=true&geolocalizable=true")
    Call<List<AvailableAreasCallResult>> availableAreasListable(
            @Header("Accept-Language") String header,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    /**
     * A null query omits search entirely, leaving only the coordinates that are not null.
     */
    @GET("available_areas.json?geolocalizable=true")
    Call<List<AvailableAreasCallResult>> availableAreas(
            @Header("Accept-Language") String header,
            @Query("search") String query,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    /**
     * With no fixed filter in the path, only the search and coordinate values the caller passes
     * reach the server.
     */
    @GET("available_areas.json")
    Call<List<AvailableAreasCallResult>> availableAreasDL(
            @Header("Accept-Language") String header,
            @Query("search") String query,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    /**
     * Favourite venues come back as SingleVenueResult, the same type the single-venue GET returns.
     */
    @GET("account/favorite_venues.json")
    Call<List<SingleVenueResult>> favoriteVenues(
            @Header("Accept-Language") String header,
            @Header("Authorization") String authorization
    );

    /**
     * The three top-venue methods call one endpoint and differ only in the typology value fixed in
     * the path, so the caller chooses the category by choosing the method.
     */
    @GET("top_venues.json?typology=hairdresser")
    Call<VenuesCallResult> topVenues(
            @Header("Accept-Language") String header,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    /**
     * Same endpoint and result type as topVenues, with only the fixed typology changed.
     */
    @GET("top_venues.json?typology=aestethic-depilation")
    Call<VenuesCallResult> topAestheticia(
            @Header("Accept-Language") String header,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    @GET("top_venues.json?typology=spa-massages")
    Call<VenuesCallResult> topSpa(
            @Header("Accept-Language") String header,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    /**
     * The PUT on this same path returns the same ProfileResult type.
     */
    @GET("account/profile.json")
    Call<ProfileResult> profile(@Header("Accept-Language") String header,
                                @Header("Authorization") String authorization
    );

    /**
     * GET overload of onlineCheckouts, chosen when an id String is passed; id abc requests
     * account/online_checkouts/abc.json.
     */
    @GET("account/online_checkouts/{id}.json")
    Call<OnlineCheckoutsGetResult> onlineCheckouts(@Header("Accept-Language") String header,
                                                    @Header("Authorization") String authorization,
                                                    @Path("id") String id
    );

    /**
     * light is sent as true or false and limit as a number, e.g. treatments(lang, "cut", true, 10)
     * gives ?search=cut&light=true&limit=10; a null query drops search.
     */
    @GET("treatments.json")
    Call<List<TreatmentsCallResult>> treatments(@Header("Accept-Language") String header,
                                                @Query("search") String query,
                                                @Query("light") boolean light,
                                                @Query("limit") int limit
    );

    /**
     * Returns a single PointsTransactionsResult object rather than a list.
     */
    @GET("account/points_transactions.json")
    Call<PointsTransactionsResult> pointsTransactions(@Header("Accept-Language") String header,
                                                      @Header("Authorization") String authorization
    );

    /**
     * The path keeps its trailing slash, so the flags follow it, e.g.
     * venues/7/venue_treatments/?with_staff_members=1&with_best_promotions=0&include_multi_booking_enabled=true.
     */
    @GET("venues/{id}/venue_treatments/")
    Call<List<VenueTreatment>> venueTreatments(@Header("Accept-Language") String header,
                                               @Path("id") String id,
                                               @Query("with_staff_members") int withStaffMembers,
                                               @Query("with_best_promotions") int withBestPromotions,
                                               @Query("include_multi_booking_enabled") boolean includeMultiBookingEnabled
    );
    //endregion

    // region POST
    @POST("venues.json")
    Call<VenuesCallResult> venues(@Header("Accept-Language") String header,
                                  @Body VenuesCallParameter parameter
    );

    /**
     * confirmations, sessions and registrations all return SessionsCallResult and send no
     * Authorization header.
     */
    @POST("confirmations.json")
    Call<SessionsCallResult> confirmations(@Header("Accept-Language") String header,
                                           @Body ConfirmationsParameter parameter
    );

    /**
     * A Void result means no response body is parsed; the caller learns only whether the call
     * succeeded.
     */
    @POST("feedbacks")
    Call<Void> feedbacks(@Header("Accept-Language") String header,
                         @Header("Authorization") String authorization,
                         @Body FeedbackParameter parameter
    );

    @POST("sessions.json")
    Call<SessionsCallResult> sessions(@Header("Accept-Language") String header,
                                      @Body SessionsCallParameter parameter
    );

    @POST("registrations.json")
    Call<SessionsCallResult> registrations(@Header("Accept-Language") String header,
                                           @Body RegistrationsParameter parameter
    );

    /**
     * Adds a favourite through a body, while deleteFavorite removes one by its Integer id in the
     * path.
     */
    @POST("account/favorite_venues.json")
    Call<Void> setFavorite(@Header("Accept-Language") String header,
                           @Header("Authorization") String authorization,
                           @Body FavoriteParameter parameter
    );

    /**
     * Sends the body with the account's Authorization value; the reply body is not read.
     */
    @POST("account/one_signal_players")
    Call<Void> oneSignalPlayers(@Header("Accept-Language") String header,
                                @Header("Authorization") String authorization,
                                @Body OneSignalPlayerParameter parameter
    );

    /**
     * Sent without an Authorization header, like sessions and registrations.
     */
    @POST("confirmation_requests.json")
    Call<Void> confirmationRequest(@Header("Accept-Language") String header,
                                   @Body ConfirmationRequestParameter parameter
    );

    /**
     * Posts to super_bookings.json, while deleteBooking below uses bookings/{booking_token}.json,
     * so the two work on different paths.
     */
    @POST("super_bookings.json")
    Call<BookingResult> bookings(@Header("Accept-Language") String header,
                                @Header("Authorization") String authorization,
                                @Body BookingsParameter parameter
    );

    /**
     * POST overload of onlineCheckouts, chosen when a parameter body is passed instead of an id,
     * returning the post result type.
     */
    @POST("account/online_checkouts.json")
    Call<OnlineCheckoutsPostResult> onlineCheckouts(@Header("Accept-Language") String header,
                                                    @Header("Authorization") String authorization,
                                                    @Body OnlineCheckoutsParameter parameter
    );

    /**
     * Each charge endpoint pairs its own parameter and result types under the account's
     * Authorization value.
     */
    @POST("account/paytpv_charges.json")
    Call<PaytpvChargesResult> paytpvCharges(@Header("Accept-Language") String header,
                                                    @Header("Authorization") String authorization,
                                                    @Body PaytpvChargesParameter parameter
    );

    @POST("account/braintree_charges.json")
    Call<BraintreeChargesResult> braintreeCharges(@Header("Accept-Language") String header,
                                                    @Header("Authorization") String authorization,
                                                    @Body BraintreeChargesParameter parameter
    );

    /**
     * Needs no Authorization header; the lookup data travels in the body.
     */
    @POST("account_lookup.json")
    Call<AccountLookupResponse> accountLookup(@Header("Accept-Language") String header,
                                              @Body AccountLookupParameter parameter
    );
    // endregion

    // region PUT
    @PUT("account/profile.json")
    Call<ProfileResult> updateProfile(@Header("Accept-Language") String header,
                                      @Header("Authorization") String authorization,
                                      @Body ProfileParameter parameter
    );
    // endregion

    // region group
    //----------------------
    // PromotionUsabilities
    //----------------------
    @POST("venues/{id}/promotion_usabilities.json")
    Call<PromotionUsabilitiesResult> promotionUsabilities(
            @Header("Accept-Language") String header,
            @Path("id") Integer id,
            @Body PromotionUsabilitiesParameter parameter
    );
    // endregion group

    // region DELETE
    //----------------------
    // Delete Profile
    //----------------------
    @DELETE("account/profile.json")
    Call<Void> deleteProfile(@Header("Accept-Language") String header,
                             @Header("Authorization") String authorization);

    /**
     * The token is placed in the path, e.g. token xyz gives DELETE bookings/xyz.json.
     */
    @DELETE("bookings/{booking_token}.json")
    Call<Void> deleteBooking(@Header("Accept-Language") String header,
                             @Header("Authorization") String authorization,
                             @Path("booking_token") String bookingToken);

    /**
     * The Integer id goes into the path, e.g. 15 gives DELETE account/favorite_venues/15.json.
     */
    @DELETE("account/favorite_venues/{id}.json")
    Call<Void> deleteFavorite(@Header("Accept-Language") String header,
                              @Header("Authorization") String authorization,
                              @Path("id") Integer id);

    // endregion
}
