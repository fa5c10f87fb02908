/*
 * Declares the Retrofit endpoints of the v3 API, resolved against the base URL given when the
 * service is created. Each method sends the caller's Accept-Language header. Treatments and venues
 * return Observables so they can be combined, while available areas returns a Call that the caller
 * enqueues and can cancel.
 */
package com.evvovel.search.net.RESTClient;

import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.model.venues.VenuesCallParameter;
import com.evvovel.common.model.venues.VenuesCallResult;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIClientV3 {

    @GET("treatments.json")
    Observable<List<TreatmentsCallResult>> treatments(@Header("Accept-Language") String acceptLanguage,
                                                      @Query("search") String search,
                                                      @Query("light") boolean light,
                                                      @Query("limit") int limit);

    @POST("venues.json")
    Observable<VenuesCallResult> venues(@Header("Accept-Language") String acceptLanguage,
                                        @Body VenuesCallParameter venuesCallParameter);

    /**
     * The fixed geolocalizable=true is kept alongside the query parameters added below, and null
     * coordinates are omitted.
     */
    @GET("available_areas.json?geolocalizable=true")
    Call<List<AvailableAreasCallResult>> availableAreas(@Header("Accept-Language") String acceptLanguage,
                                                        @Query("search") String search,
                                                        @Query("latitude") Double latitude,
                                                        @Query("longitude") Double longitude);
}
