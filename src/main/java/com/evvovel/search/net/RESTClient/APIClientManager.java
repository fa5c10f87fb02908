/*
 * Gives one access point to the search network calls: the app's v3 API for treatments, venues and
 * available areas, Google geocoding, and Places autocomplete. getInstance builds both Retrofit
 * services once and stores them in static fields that the other methods read, so it must run
 * before any call. Treatments and venues return Observables that search combines into one wrapper.
 * Available areas, autocomplete and geocode report through a ResultsListener instead, and the
 * first and last of these cancel their own previous pending call when a new one starts.
 */
package com.evvovel.search.net.RESTClient;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.venues.VenuesCallParameter;
import com.evvovel.common.model.venues.VenuesCallResult;
import com.evvovel.common.net.HeaderKb;
import com.evvovel.common.net.NetKb;
import com.evvovel.common.net.ResultsListener;
import com.evvovel.search.model.GooglePlacesSearch;
import com.evvovel.search.net.RESTClient.model.geocode.GeocodeResponse;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;
import com.evvovel.search.net.RESTClient.model.wrapper.SearchTreatmentsVenuesWrapper;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIClientManager {

    private static APIClientV3 apiClientV3;
    private static GoogleApiClient googleApiClient;
    /**
     * The last pending calls are kept static so that a new request can cancel the one before it.
     */
    private static Call<List<AvailableAreasCallResult>> callAvailableAreas;
    private static Call<GeocodeResponse> callGeocode;
    private static APIClientManager sInstance;
    /**
     * Made once per instance and, since the instance is shared, reused by every autocomplete
     * request it sends.
     */
    private final AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

    /**
     * Lazily builds the v3 client at the configured host plus /api/v3/ with auth, and the Google
     * client with null auth. Later calls return the same instance.
     */
    public static APIClientManager getInstance() {
        if (sInstance == null) {
            String URL_API = NetKb.CONFIG.HOST();
            apiClientV3 = ServiceGenerator.createService(APIClientV3.class, URL_API + "/api/v3/", NetKb.CONFIG.LANGUAGE(), NetKb.CONFIG.USER_AGENT(), NetKb.CONFIG.AUTH());
            googleApiClient = ServiceGenerator.createService(GoogleApiClient.class, NetKb.GOOGLE_API, NetKb.CONFIG.LANGUAGE(), NetKb.CONFIG.USER_AGENT(), null);
            sInstance = new APIClientManager();
        }

        return sInstance;
    }

    public Observable<List<TreatmentsCallResult>> treatments(Context context, String searchText) {
        // Asks for the light form of matching treatments, at most 6.
        return apiClientV3.treatments(HeaderKb.getAcceptLanguage(context), searchText, true, 6);
    }

    public Observable<VenuesCallResult> venues(Context context, String searchText) {
        // Sends the search text in a POST body built with the fixed value 10.
        return apiClientV3.venues(HeaderKb.getAcceptLanguage(context), new VenuesCallParameter(searchText, 10));
    }

    public Observable<SearchTreatmentsVenuesWrapper> search(Context context, final String searchText) {
        // combineLatest emits a wrapper only after both requests have emitted, pairing their
        // results with the search text. An error from either one ends the combined stream.
        return Observable.combineLatest(APIClientManager.getInstance().treatments(context, searchText), APIClientManager.getInstance().venues(context, searchText),
                new BiFunction<List<TreatmentsCallResult>, VenuesCallResult, SearchTreatmentsVenuesWrapper>() {

                    @Override
                    public SearchTreatmentsVenuesWrapper apply(List<TreatmentsCallResult> treatmentsCallResults, VenuesCallResult venuesCallResult) throws Exception {
                        return new SearchTreatmentsVenuesWrapper(searchText, treatmentsCallResults, venuesCallResult);
                    }
                });
    }

    public void availableAreas(Context context, final String search, final ResultsListener<List<AvailableAreasCallResult>> aListener) {

        // Cancels an earlier request still in flight so its reply for outdated text is not
        // delivered. Retrofit reports a cancelled call through onFailure, so the listener may
        // still see a failure for it.
        if (callAvailableAreas != null) {
            callAvailableAreas.cancel();
        }

        // With no known location both coordinates stay null, and Retrofit leaves null query
        // parameters out of the URL.
        LatLng lastLocation = GpsKb.lastLocation;
        Double latitude = null;
        Double longitude = null;
        if (lastLocation != null) {
            latitude = lastLocation.latitude;
            longitude = lastLocation.longitude;
        }
        callAvailableAreas = apiClientV3.availableAreas(HeaderKb.getAcceptLanguage(context), search, latitude, longitude);
        callAvailableAreas.enqueue(new Callback<List<AvailableAreasCallResult>>() {
            @Override
            public void onResponse(Call<List<AvailableAreasCallResult>> call, Response<List<AvailableAreasCallResult>> response) {
                // onResponse also fires for non-2xx replies, where body() is null; those are reported
                // as failures. The server's language header is recorded before the result is passed on.
                HeaderKb.setAcceptLanguageServer(response.headers());
                if (response.isSuccessful()) {
                    aListener.onSuccessMT(response.body());
                } else {
                    aListener.onFailureMT(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<List<AvailableAreasCallResult>> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void googlePlace(Context context, final String search, final ResultsListener<List<GooglePlacesSearch>> aListener) {
        // Create a new Places client instance.
        PlacesClient placesClient = Places.createClient(context);

        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request =
                FindAutocompletePredictionsRequest.builder()
                        .setCountries("IT", "ES", "PT", "GR", "FR")
                        .setSessionToken(token)
                        .setQuery(search)
                        .setOrigin(GpsKb.lastLocation)
                        .build();

        // Task listeners added without an executor run on the main thread. Passing null to the
        // text getters returns the texts without styling the matched parts. With no predictions
        // the listener receives an empty list.
        placesClient.findAutocompletePredictions(request).addOnSuccessListener((response) -> {
            ArrayList<GooglePlacesSearch> al = new ArrayList<>();
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                Log.i("TAG", prediction.getPlaceId());
                Log.i("TAG", prediction.getPrimaryText(null).toString());
                al.add(new GooglePlacesSearch(prediction.getPlaceId(), prediction.getFullText(null), prediction.getPrimaryText(null),prediction.getSecondaryText(null),prediction.getPlaceTypes()));
            }
            aListener.onSuccessMT(al);
        }).addOnFailureListener((exception) -> {
            // On failure the listener is notified. Only an ApiException's status code is logged.
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Log.e("TAG", "Place not found: " + apiException.getStatusCode());
            }
            aListener.onFailureMT(exception);
        });
    }

    public void geocode(Context context, final String placeId, final ResultsListener<GeocodeResponse> aListener) {
        // As with available areas, a geocode call that is still pending is cancelled first.
        if (callGeocode != null) {
            callGeocode.cancel();
        }
        String key = "YOUR_GOOGLE_MAPS_API_KEY";
        // Looks up the place id of a GooglePlacesSearch. Unlike the v3 calls, this takes no
        // language argument.
        callGeocode = googleApiClient.geocode(placeId, key);
        callGeocode.enqueue(new Callback<GeocodeResponse>() {
            @Override
            public void onResponse(Call<GeocodeResponse> call, Response<GeocodeResponse> response) {
                // body() is null for non-2xx replies, which are reported as failures.
                if (response.isSuccessful()) {
                    aListener.onSuccessMT(response.body());
                } else {
                    aListener.onFailureMT(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<GeocodeResponse> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }
}
