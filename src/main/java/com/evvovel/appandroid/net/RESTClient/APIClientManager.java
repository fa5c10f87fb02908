/*
 * Wraps two Retrofit service interfaces in a process-wide singleton that turns each endpoint into
 * an asynchronous request and hands the outcome to a listener. getInstance must come first. It
 * records the Context and builds both clients once, and every later request reads the accept
 * language, and for user endpoints the auth token, through that Context. Most endpoints keep their
 * in-flight Call in a static field and cancel it before starting a new one, so a newer request of
 * the same kind replaces the older one. Every response first passes its headers to
 * HeaderKb.setAcceptLanguageServer. Some results are cached in fields and reused, paged results
 * carry the X-Total and X-Per-Page headers, and appointments are also published through a
 * BehaviorSubject.
 */
package com.evvovel.appandroid.net.RESTClient;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.data.FilterData;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.model.error.ErrorResult;
import com.evvovel.appandroid.net.RESTClient.model.error.HTTPResultCodeResult;
import com.evvovel.appandroid.net.RESTClient.model.error.registrations.ErrorRegistrationsResult;
import com.evvovel.appandroid.net.RESTClient.model.parameter.BookingsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.OneSignalPlayerParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.PasswordParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.ProfileParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.PromotionUsabilitiesParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.VenuesCallParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.NewAvailableZone;
import com.evvovel.appandroid.net.RESTClient.model.result.NewReviewsResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransactionsResult;
import com.evvovel.appandroid.net.RESTClient.model.result.ProfileResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PromotionUsabilitiesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallResult;
import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.Slot;
import com.evvovel.appandroid.net.RESTClient.model.result.booking.BookingResult;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.NewReviewsWithInfo;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.common.net.HeaderKb;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the cached results below, the state lives in static fields: the two clients, the last
 * Context and one in-flight Call per request kind. Every instance method therefore depends on
 * getInstance having run at least once.
 */
public class APIClientManager {
    /**
     * Response header names read by the paged endpoints. Their values are passed on as raw
     * strings, and OkHttp returns null for a header that is absent.
     */
    private static final String X_TOTAL = "X-Total";
    private static final String X_PER_PAGE = "X-Per-Page";
    private static APIClientManager sInstance;
    /**
     * Filled from the first home-sections response body and then served without a request. A null
     * body from an HTTP error leaves it null, so the next call fetches again. Because the field is
     * public, other code can also set or clear it.
     */
    public List<HomeSectionResult> homeSections;
    /**
     * Replaced on every getInstance call. Each request reads the accept language, the auth token
     * and string resources through whichever Context was passed most recently.
     */
    private static Context ctx;

    /**
     * Both clients are built once, from the first Context given to getInstance, against the
     * apiUrlV3 and apiUrlV2 resources. Later contexts do not rebuild them, so resource changes
     * after that point do not reach the clients.
     */
    private static APIClientV3 apiClientV3;
    private static APIClientV2 apiClientV2;
    /**
     * Used only to parse error bodies. Successful bodies are converted by the clients themselves.
     */
    private static Gson gson = new Gson();

    /**
     * One slot per request kind holds the Call started most recently, so the next request of that
     * kind can cancel it first. A canceled Retrofit call still reports to its callback's
     * onFailure. Only some callbacks below check isCanceled, so for the others the replaced
     * listener receives onFailureMT with the cancellation error.
     */
    private static Call<List<HomeSectionResult>> callHomeSections;
    private static Call<VenuesCallResult> callVenues;
    private static Call<VenuesCallResult> callVenuesHomeNearest;
    private static Call<VenuesCallResult> callTopSpa;
    private static Call<VenuesCallResult> callTopVenues;
    private static Call<VenuesCallResult> callTopAestheticia;
    private static Call<VenuesCallResult> callVenuesSearch;
    private static Call<List<TreatmentsCallResult>> callTreatments;
    private static Call<List<TreatmentsCallResult>> callTreatmentsTips;
    private static Call<SingleVenueResult> callSingleVenue;
    private static Call<List<AvailableAreasCallResult>> callAvailableAreasListable;
    private static Call<List<AvailableAreasCallResult>> callAvailableAreasDL;
    private static Call<List<AvailableAreasCallResult>> callAvailableAreas;
    private static Call<List<VenueTreatment>> callVenueTreatments;
    private static Call<BookingResult> callBookings;
    private static Call<List<NewAvailableZone>> callNewAvailableZones;
    private static Call<ProfileResult> callUpdateProfile;
    private static Call<List<AppointmentsResult>> callAppointments;
    private static Call<PromotionUsabilitiesResult> callPromotionUsabilities;
    private static Call<List<NewReviewsResult>> callGetNewReviews;
    private static Call<Void>callOneSignalPlayers;
    private static Call<Void>callPassword;
    private static Call<PointsTransactionsResult> callPointsTransactions;
    /**
     * Page sizes sent with newReviews and with the venue search.
     */
    private static int REVIEWS_PER_PAGE = 30;
    private static int VENUE_SEARCH_PER_PAGE = 30;

    public static APIClientManager getInstance(Context context) {
        ctx = context;
        // The null check keeps the clients and the instance from being rebuilt, while ctx above is
        // still replaced on every call.
        if (sInstance == null) {
            // The user agent is the userAgent resource, then the package name, the fixed literal
            // 5.5.20, then Build fields. For example, "<userAgent> com.evvovel.appandroid 5.5.20
            // Board: X Brand: Y Device: Z Model: M Product: P TAGS: T".
            apiClientV3 = ServiceGenerator.createService(APIClientV3.class, context.getString(R.string.apiUrlV3), context.getString(R.string.language), context.getString(R.string.userAgent) + " com.evvovel.appandroid 5.5.20 Board: "+ Build.BOARD+" Brand: "+ Build.BRAND+" Device: "+ Build.DEVICE+" Model: "+ Build.MODEL+" Product: "+ Build.PRODUCT + " TAGS: "+ Build.TAGS,context.getString(R.string.auth));
            // Built the same way as the V3 client, with an identical user agent string, but
            // against apiUrlV2.
            apiClientV2 = ServiceGenerator.createService(APIClientV2.class, context.getString(R.string.apiUrlV2), context.getString(R.string.language), context.getString(R.string.userAgent) + " com.evvovel.appandroid 5.5.20 Board: "+ Build.BOARD+" Brand: "+ Build.BRAND+" Device: "+ Build.DEVICE+" Model: "+ Build.MODEL+" Product: "+ Build.PRODUCT + " TAGS: "+ Build.TAGS,context.getString(R.string.auth));

            sInstance = new APIClientManager();
        }
        return sInstance;
    }

    /**
     * Starts with an empty list, so a subscriber receives [] before any load finishes. Only
     * non-null response bodies replace the value, so an HTTP error keeps the last list.
     */
    private BehaviorSubject<List<AppointmentsResult>> appointments = BehaviorSubject.createDefault(new ArrayList<>());
    public void appointments(ResultsErrorListener<List<AppointmentsResult>, ErrorResult> aListener) {
        // A new load cancels the previous one. That call's onFailure then skips its listener
        // because isCanceled is true.
        if (callAppointments != null)
            callAppointments.cancel();
        // Requires a signed-in user, because the auth token is read here at request time.
        callAppointments = apiClientV3.appointments(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken());
        callAppointments.enqueue(new Callback<List<AppointmentsResult>>() {
            @Override
            public void onResponse(Call<List<AppointmentsResult>> call, final Response<List<AppointmentsResult>> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());

                if (response.body() != null) {
                    // The emission is posted to the main looper, so subscribers of the subject
                    // receive it on the main thread whatever thread runs this callback.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            appointments.onNext(response.body());
                        }
                    };
                    mainHandler.post(myRunnable);
                }

                // The listener is called for every HTTP response. A success gives (body, null),
                // and an error gives (null, parsed ErrorResult), or (null, null) when the error
                // body is empty or fails to parse.
                ErrorResult aResult = null;
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        aResult = gson.fromJson(errorBody.charStream(), ErrorResult.class);
                    } catch (Exception ignored) {
                    }
                }
                aListener.onSuccessMT(response.body(), aResult);
            }

            @Override
            public void onFailure(Call<List<AppointmentsResult>> call, Throwable t) {
                if (call != null) {
                    if (!call.isCanceled())
                        aListener.onFailureMT(t);
                }
            }
        });
    }

    /**
     * Returns the subject itself, so callers can subscribe and can also push values into it.
     */
    public BehaviorSubject<List<AppointmentsResult>> getAppointments() {
        return appointments;
    }

    /**
     * Cached tips list, set from any response body. An HTTP error stores null here, so the next
     * call requests again.
     */
    private List<TreatmentsCallResult> treatmentsTips;
    public void treatmentsTips(final ResultsListener<List<TreatmentsCallResult>> aListener) {
        if (treatmentsTips == null) {
            if (callTreatments != null)
                callTreatments.cancel();
            // Tips send an empty query, true and 10, while a search sends 30. The tips request
            // tracks its Call in callTreatments and the search tracks its Call in
            // callTreatmentsTips, so neither cancels the other.
            callTreatments = apiClientV3.treatments(HeaderKb.getAcceptLanguage(ctx), "", true, 10);
            callTreatments.enqueue(new Callback<List<TreatmentsCallResult>>() {
                @Override
                public void onResponse(Call<List<TreatmentsCallResult>> call, Response<List<TreatmentsCallResult>> response) {
                    HeaderKb.setAcceptLanguageServer(response.headers());
                    // Assigned before the listener runs, so a listener that calls treatmentsTips
                    // again is answered from the cache without a new request.
                    treatmentsTips = response.body();
                    aListener.onSuccessMT(treatmentsTips);
                }

                @Override
                public void onFailure(Call<List<TreatmentsCallResult>> call, Throwable t) {
                    // Failures reach the listener unfiltered, including a cancellation caused by a
                    // newer tips request made while the cache was still empty.
                    aListener.onFailureMT(t);
                }
            });
        } else
            aListener.onSuccessMT(treatmentsTips);
    }

    public void treatments(final String query, final ResultsListener<List<TreatmentsCallResult>> aListener) {
        if (callTreatmentsTips != null)
            callTreatmentsTips.cancel();
        // A newer search cancels this one, and the replaced listener then gets onFailureMT with
        // the cancellation error.
        callTreatmentsTips = apiClientV3.treatments(HeaderKb.getAcceptLanguage(ctx), query, true, 30);
        callTreatmentsTips.enqueue(new Callback<List<TreatmentsCallResult>>() {
            @Override
            public void onResponse(Call<List<TreatmentsCallResult>> call, Response<List<TreatmentsCallResult>> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<List<TreatmentsCallResult>> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void treatmentId(String treatmentId, final ResultsListener<TreatmentsCallResult> aListener) {
        // Not kept in any slot, so lookups of different ids all run side by side and none is
        // canceled.
        Call<TreatmentsCallResult> call = apiClientV3.treatmentId(HeaderKb.getAcceptLanguage(ctx), treatmentId);
        call.enqueue(new Callback<TreatmentsCallResult>() {
            @Override
            public void onResponse(Call<TreatmentsCallResult> call, Response<TreatmentsCallResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<TreatmentsCallResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void venues(String search, final ResultsListener<VenuesCallResult> aListener) {
        // Shares callVenues with the plain location search, so a text search and a location search
        // cancel each other.
        if (callVenues != null)
            callVenues.cancel();
        // Passes the search text with the constant 50 to VenuesCallParameter.
        callVenues = apiClientV3.venues(HeaderKb.getAcceptLanguage(ctx), new VenuesCallParameter(search, 50));
        callVenues.enqueue(new Callback<VenuesCallResult>() {
            @Override
            public void onResponse(Call<VenuesCallResult> call, Response<VenuesCallResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<VenuesCallResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void homeSections(final ResultsListener<List<HomeSectionResult>> aListener) {
        if (homeSections == null) {
            if (callHomeSections != null)
                callHomeSections.cancel();
            // Reached only while homeSections is null. A second call before the first response
            // arrives cancels the first, and that first listener gets onFailureMT.
            callHomeSections = apiClientV3.homeSections(HeaderKb.getAcceptLanguage(ctx));
            callHomeSections.enqueue(new Callback<List<HomeSectionResult>>() {
                @Override
                public void onResponse(Call<List<HomeSectionResult>> call, Response<List<HomeSectionResult>> response) {
                    HeaderKb.setAcceptLanguageServer(response.headers());
                    // A null body is cached as null, so the else branch below only ever serves a
                    // list that arrived.
                    homeSections = response.body();
                    aListener.onSuccessMT(homeSections);
                }

                @Override
                public void onFailure(Call<List<HomeSectionResult>> call, Throwable t) {
                    aListener.onFailureMT(t);
                }
            });
        } else
            aListener.onSuccessMT(homeSections);
    }

    public void singleVenues(String venueId, final ResultsListener<SingleVenueResult> aListener) {
        if (callSingleVenue != null)
            callSingleVenue.cancel();
        // Requests venueId with three constant 1 arguments. A newer request for any venue cancels
        // this one.
        callSingleVenue = apiClientV3.venues(HeaderKb.getAcceptLanguage(ctx), venueId, 1, 1, 1);
        callSingleVenue.enqueue(new Callback<SingleVenueResult>() {
            @Override
            public void onResponse(Call<SingleVenueResult> call, Response<SingleVenueResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<SingleVenueResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void venueTreatments(String venueId, final ResultsListener<List<VenueTreatment>> aListener) {
        if (callVenueTreatments != null)
            callVenueTreatments.cancel();
        // Sends venueId with the constants 1, 1 and true. Like the other tracked calls, it is
        // canceled by the next request of its kind.
        callVenueTreatments = apiClientV3.venueTreatments(HeaderKb.getAcceptLanguage(ctx), venueId, 1, 1, true);
        callVenueTreatments.enqueue(new Callback<List<VenueTreatment>>() {
            @Override
            public void onResponse(Call<List<VenueTreatment>> call, Response<List<VenueTreatment>> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<List<VenueTreatment>> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void venues(LatLng latLng, final ResultsListener<VenuesCallResult> aListener) {
        // Same as the nearBy variant with nearBy false, so it uses the callVenues slot.
        venues(latLng, aListener, false);
    }

    public void venues(LatLng latLng, final ResultsListener<VenuesCallResult> aListener, boolean nearBy) {
        // Picks the slot by nearBy. Nearby home results use callVenuesHomeNearest, while other
        // location searches share callVenues with the text search, so a nearby request never
        // cancels those.
        Call<VenuesCallResult> vCall = nearBy ? callVenuesHomeNearest : callVenues;
        if (vCall != null)
            vCall.cancel();

        // latLng must be non-null, because both coordinates are read from it here.
        Call<VenuesCallResult>  call = apiClientV3.venues(HeaderKb.getAcceptLanguage(ctx), new VenuesCallParameter(latLng.latitude, latLng.longitude));
        // The new call goes back into the slot that was just canceled, so the next request of that
        // kind can find and cancel it.
        if (nearBy)
            callVenuesHomeNearest = call;
        else
            callVenues = call;

        call.enqueue(new Callback<VenuesCallResult>() {
            @Override
            public void onResponse(Call<VenuesCallResult> call, Response<VenuesCallResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<VenuesCallResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void venues(String query, List<Integer> typologyIds, Integer currentPage, LatLng latLng, String orderType, FilterData filter, String date, String time, final ResultsListener<VenuesCallResultWithInfo> aListener) {
        // Forwards with a null radiusKm.
        this.venues(query, typologyIds, currentPage, latLng, orderType, filter, null, date, time, aListener);
    }

    public void venues(String query, List<Integer> typologyIds, Integer currentPage, LatLng latLng, String orderType, FilterData filter, Float radiusKm, String date, String time, final ResultsListener<VenuesCallResultWithInfo> aListener) {
        // The search has its own slot, so it never cancels the other venue lookups, and they never
        // cancel it.
        if (callVenuesSearch != null)
            callVenuesSearch.cancel();

        // filter must be non-null because its order is read first. Brand, zone and franchise are
        // null-checked one by one below, and each missing one is sent as null.
        String order = filter.getOrder().name();
        String withAreas = "true";
        String withReviews = "true";
        // A null latLng sends both coordinates as null instead of failing.
        Double lat = (latLng == null) ? null : latLng.latitude;
        Double lon = (latLng == null) ? null : latLng.longitude;

        // Areas and reviews are requested with the string "true", and VENUE_SEARCH_PER_PAGE
        // results are requested for currentPage. The remaining filter values are copied through as
        // they are.
        VenuesCallParameter requestData = new VenuesCallParameter(query, typologyIds, currentPage,
                order, withAreas, null, lat,
                lon, orderType, withReviews,
                VENUE_SEARCH_PER_PAGE,
                filter.getOnlyOnline(),
                filter.getBrand() == null ?
                        null : filter.getBrand().getName(),
                filter.getZone() == null ?
                        null : filter.getZone().getName(),
                filter.getFranchise() == null ?
                        null : filter.getFranchise().getId(),
                radiusKm,filter.getTypology(),
                filter.getWithPromotions(),
                date, time);

        // with both date and time, only venues open at that moment are requested
        if (date != null && !date.equalsIgnoreCase("") && time != null && !time.equalsIgnoreCase("")) {
            requestData.setOpen_on_date_mode("opened_only");
        }

        callVenuesSearch = apiClientV3.venues(HeaderKb.getAcceptLanguage(ctx), requestData);
        callVenuesSearch.enqueue(new Callback<VenuesCallResult>() {
            @Override
            public void onResponse(Call<VenuesCallResult> call, Response<VenuesCallResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                // The two headers are handed over as raw strings together with the body. Headers
                // of 95 and 30, for example, give a wrapper holding "95" and "30". An HTTP error
                // gives a null body with whatever headers came back.
                String total = response.headers().get(X_TOTAL);
                String perPage = response.headers().get(X_PER_PAGE);
                aListener.onSuccessMT(new VenuesCallResultWithInfo(response.body(), total, perPage));
            }

            @Override
            public void onFailure(Call<VenuesCallResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void topSpa(Double latitude, Double longitude, final ResultsListener<VenuesCallResultWithInfo> aListener) {
        if (callTopSpa != null)
            callTopSpa.cancel();
        // The coordinates are boxed Doubles passed straight through, and nothing from this
        // response is cached.
        callTopSpa = apiClientV3.topSpa(HeaderKb.getAcceptLanguage(ctx), latitude, longitude);
        callTopSpa.enqueue(new Callback<VenuesCallResult>() {
            @Override
            public void onResponse(Call<VenuesCallResult> call, Response<VenuesCallResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                String total = response.headers().get(X_TOTAL);
                String perPage = response.headers().get(X_PER_PAGE);
                aListener.onSuccessMT(new VenuesCallResultWithInfo(response.body(), total, perPage));
            }

            @Override
            public void onFailure(Call<VenuesCallResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    /**
     * Holds the wrapper from the latest response of both topVenues and topAestheticia, because
     * each of them assigns it.
     */
    private VenuesCallResultWithInfo topVenues;
    public void topVenues(Double latitude, Double longitude, final ResultsListener<VenuesCallResultWithInfo> aListener) {
        if (callTopVenues != null)
            callTopVenues.cancel();
        // A newer top-venues request cancels this one, and this callback does not check
        // isCanceled.
        callTopVenues = apiClientV3.topVenues(HeaderKb.getAcceptLanguage(ctx), latitude, longitude);
        callTopVenues.enqueue(new Callback<VenuesCallResult>() {
            @Override
            public void onResponse(Call<VenuesCallResult> call, Response<VenuesCallResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                String total = response.headers().get(X_TOTAL);
                String perPage = response.headers().get(X_PER_PAGE);
                topVenues = new VenuesCallResultWithInfo(response.body(), total, perPage);
                aListener.onSuccessMT(topVenues);
            }

            @Override
            public void onFailure(Call<VenuesCallResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void topAestheticia(Double latitude, Double longitude, final ResultsListener<VenuesCallResultWithInfo> aListener) {
        if (callTopAestheticia != null)
            callTopAestheticia.cancel();
        // Uses its own slot, so this list and the topVenues list can load at the same time without
        // canceling each other.
        callTopAestheticia = apiClientV3.topAestheticia(HeaderKb.getAcceptLanguage(ctx), latitude, longitude);
        callTopAestheticia.enqueue(new Callback<VenuesCallResult>() {
            @Override
            public void onResponse(Call<VenuesCallResult> call, Response<VenuesCallResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                String total = response.headers().get(X_TOTAL);
                String perPage = response.headers().get(X_PER_PAGE);
                topVenues = new VenuesCallResultWithInfo(response.body(), total, perPage);
                aListener.onSuccessMT(topVenues);
            }

            @Override
            public void onFailure(Call<VenuesCallResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    private List<AvailableAreasCallResult> availableAreasListable;
    public void availableAreasListable(final ResultsListener<List<AvailableAreasCallResult>> aListener) {
        // When the field already holds a list, that list is returned with no request.
        if (availableAreasListable == null) {
            if (callAvailableAreasListable != null)
                callAvailableAreasListable.cancel();
            // Without a last known GPS fix, both coordinates are sent as null, so the request
            // still goes out.
            Double latitude = null;
            Double longitude = null;
            if (GpsKb.lastLocation != null) {
                latitude = GpsKb.lastLocation.latitude;
                longitude = GpsKb.lastLocation.longitude;
            }
            callAvailableAreasListable = apiClientV3.availableAreasListable(HeaderKb.getAcceptLanguage(ctx), latitude, longitude);
            callAvailableAreasListable.enqueue(new Callback<List<AvailableAreasCallResult>>() {
                @Override
                public void onResponse(Call<List<AvailableAreasCallResult>> call, Response<List<AvailableAreasCallResult>> response) {
                    HeaderKb.setAcceptLanguageServer(response.headers());
                    aListener.onSuccessMT(response.body());
                }

                @Override
                public void onFailure(Call<List<AvailableAreasCallResult>> call, Throwable t) {
                    aListener.onFailureMT(t);
                }
            });
        } else
            aListener.onSuccessMT(availableAreasListable);
    }

    private List<AvailableAreasCallResult> availableAreas;
    public void availableAreas(String query, final ResultsListener<List<AvailableAreasCallResult>> aListener) {
        // When the field holds a list, it is returned regardless of query. Otherwise the query and
        // the last GPS fix are sent.
        if (availableAreas == null) {
            if (callAvailableAreas != null)
                callAvailableAreas.cancel();
            Double lat = null;
            Double lon = null;
            if (GpsKb.lastLocation != null) {
                lat = GpsKb.lastLocation.latitude;
                lon = GpsKb.lastLocation.longitude;
            }
            callAvailableAreas = apiClientV3.availableAreas(HeaderKb.getAcceptLanguage(ctx), query, lat, lon);
            callAvailableAreas.enqueue(new Callback<List<AvailableAreasCallResult>>() {
                @Override
                public void onResponse(Call<List<AvailableAreasCallResult>> call, Response<List<AvailableAreasCallResult>> response) {
                    HeaderKb.setAcceptLanguageServer(response.headers());
                    aListener.onSuccessMT(response.body());
                }

                @Override
                public void onFailure(Call<List<AvailableAreasCallResult>> call, Throwable t) {
                    aListener.onFailureMT(t);
                }
            });
        } else
            aListener.onSuccessMT(availableAreas);
    }

    public void availableAreasDL(String query, final ResultsListener<List<AvailableAreasCallResult>> aListener) {
        if (callAvailableAreasDL != null)
            callAvailableAreasDL.cancel();
        // Always a fresh request with both coordinates null, whatever the last GPS fix is, and the
        // result is not cached.
        callAvailableAreasDL = apiClientV3.availableAreasDL(HeaderKb.getAcceptLanguage(ctx), query, null, null);
        callAvailableAreasDL.enqueue(new Callback<List<AvailableAreasCallResult>>() {
            @Override
            public void onResponse(Call<List<AvailableAreasCallResult>> call, Response<List<AvailableAreasCallResult>> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<List<AvailableAreasCallResult>> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    private List<NewAvailableZone> newAvailableZones;
    public void newAvailableZones(final ResultsListener<List<NewAvailableZone>> aListener) {
        if (newAvailableZones == null) {
            if (callNewAvailableZones != null)
                callNewAvailableZones.cancel();
            // Fetched through the V2 client and cached like homeSections. A null body leaves the
            // cache empty, so a later call retries.
            callNewAvailableZones = apiClientV2.newAvailableZones(HeaderKb.getAcceptLanguage(ctx));
            callNewAvailableZones.enqueue(new Callback<List<NewAvailableZone>>() {
                @Override
                public void onResponse(Call<List<NewAvailableZone>> call, Response<List<NewAvailableZone>> response) {
                    HeaderKb.setAcceptLanguageServer(response.headers());
                    newAvailableZones = response.body();
                    aListener.onSuccessMT(newAvailableZones);
                }

                @Override
                public void onFailure(Call<List<NewAvailableZone>> call, Throwable t) {
                    aListener.onFailureMT(t);
                }
            });
        } else
            aListener.onSuccessMT(newAvailableZones);
    }

    /**
     * Sends the consent flag (ProfileParameter's consent shape).
     */
    public void updateProfile(Boolean consent, final ResultsErrorListener<ProfileResult, ErrorRegistrationsResult> aListener) {
        // The Boolean is wrapped unchanged, so a null consent is sent as null.
        updateProfile(new ProfileParameter(consent), aListener);
    }

    /**
     * Sends one of ProfileParameter's shapes (the consent flag, the profile data with its
     * notification flags, or a password change checked against the current password) with the
     * user's auth token. On HTTP errors the body is null and the error body is read as
     * ErrorRegistrationsResult. Unparseable error bodies give a null error.
     */
    public void updateProfile(ProfileParameter parameter, final ResultsErrorListener<ProfileResult, ErrorRegistrationsResult> aListener) {
        // Starting another update cancels the one in flight. Its onFailure does not check
        // isCanceled, so the earlier listener gets onFailureMT.
        if (callUpdateProfile != null)
            callUpdateProfile.cancel();
        // The user's auth token is read at request time, so the update targets whoever is signed
        // in when it starts.
        callUpdateProfile = apiClientV3.updateProfile(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken(), parameter);
        callUpdateProfile.enqueue(new Callback<ProfileResult>() {
            @Override
            public void onResponse(Call<ProfileResult> call, Response<ProfileResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                ErrorRegistrationsResult aResult = null;
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        aResult = gson.fromJson(errorBody.charStream(), ErrorRegistrationsResult.class);
                    } catch (Exception ignored) {
                    }
                }
                aListener.onSuccessMT(response.body(), aResult);
            }

            @Override
            public void onFailure(Call<ProfileResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void bookings(List<Slot> slots, Boolean shoppingFlow, Integer venueId, String note, Boolean isMobile, final ResultsErrorListener<BookingResult, HTTPResultCodeResult> aListener) {
        if (callBookings != null)
            callBookings.cancel();
        // The slots, flags, venue and note all go into one BookingsParameter body, sent with the
        // user's auth token.
        callBookings = apiClientV3.bookings(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken(), new BookingsParameter(slots, shoppingFlow, venueId, note, isMobile));
        callBookings.enqueue(new Callback<BookingResult>() {
            @Override
            public void onResponse(Call<BookingResult> call, Response<BookingResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                // Each HTTP response reaches the listener with its status. For example, a 201
                // gives the BookingResult with code 201, and a 422 gives a null body with code
                // 422. The error body is not read.
                aListener.onSuccessMT(response.body(), new HTTPResultCodeResult(response.code()));
            }

            @Override
            public void onFailure(Call<BookingResult> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }

    public void promotionUsabilities(Integer venueId, String promotionCode, List<Slot> slots, final ResultsListener<PromotionUsabilitiesResult> aListener) {
        if (callPromotionUsabilities != null)
            callPromotionUsabilities.cancel();
        // Sent without an auth token. The venue id goes in the call, and the code and slots go in
        // the body.
        callPromotionUsabilities = apiClientV3.promotionUsabilities(HeaderKb.getAcceptLanguage(ctx), venueId, new PromotionUsabilitiesParameter(promotionCode, slots));
        callPromotionUsabilities.enqueue(new Callback<PromotionUsabilitiesResult>() {
            @Override
            public void onResponse(Call<PromotionUsabilitiesResult> call, Response<PromotionUsabilitiesResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                PromotionUsabilitiesResult ret;
                // A null body, as on any non-2xx response, becomes
                // PromotionUsabilitiesResult(false), so the listener never receives null here.
                if (response.body() == null)
                    ret = new PromotionUsabilitiesResult(false);
                else
                    ret = response.body();
                aListener.onSuccessMT(ret);
            }

            @Override
            public void onFailure(Call<PromotionUsabilitiesResult> call, Throwable t) {
                // A cancellation by a newer check is silent, and other failures reach the
                // listener.
                if (!call.isCanceled())
                    aListener.onFailureMT(t);
            }
        });
    }

    public void newReviews(Integer venueId, Integer reviewType, Integer page, final ResultsListener<NewReviewsWithInfo> aListener) {
        if (callGetNewReviews != null)
            callGetNewReviews.cancel();
        // Fetched through the V2 client with REVIEWS_PER_PAGE and the given page, so paging is
        // driven entirely by the caller's page value.
        callGetNewReviews = apiClientV2.newReviews(HeaderKb.getAcceptLanguage(ctx), venueId, reviewType, REVIEWS_PER_PAGE, page);
        callGetNewReviews.enqueue(new Callback<List<NewReviewsResult>>() {
            @Override
            public void onResponse(Call<List<NewReviewsResult>> call, Response<List<NewReviewsResult>> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                String total = response.headers().get(X_TOTAL);
                String perPage = response.headers().get(X_PER_PAGE);
                // Wraps the body with the X-Total and X-Per-Page strings, either of which is null
                // when the header is absent.
                aListener.onSuccessMT(new NewReviewsWithInfo(response.body(), total, perPage));
            }

            @Override
            public void onFailure(Call<List<NewReviewsResult>> call, Throwable t) {
                if (!call.isCanceled())
                    aListener.onFailureMT(t);
            }
        });
    }

    public void oneSignalPlayers(String token, final ResultsListener<Void> aListener) {
        if (callOneSignalPlayers != null)
            callOneSignalPlayers.cancel();
        // Registers the device for push using the app id resource, the given token and
        // SysKb.onesignal_player_id as read at the moment of the call, under the user's auth
        // token.
        callOneSignalPlayers = apiClientV3.oneSignalPlayers(
                HeaderKb.getAcceptLanguage(ctx),
                UserSingleton.getInstance(ctx).getAuthToken(),
                new OneSignalPlayerParameter(
                        new OneSignalPlayerParameter.OneSignalPlayerValue(
                                ctx.getString(R.string.one_signal_app_id),
                                token,
                                SysKb.onesignal_player_id
                        )));
        callOneSignalPlayers.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                // A Void call has a null body, so onSuccessMT(null) is reported for every HTTP
                // response, error statuses included.
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!call.isCanceled())
                    aListener.onFailureMT(t);
            }
        });
    }

    public void password(String key, final ResultsListener<Void> aListener) {
        if (callPassword != null)
            callPassword.cancel();
        // Fetched through the V2 client with only key in the body and no auth token.
        callPassword = apiClientV2.password(HeaderKb.getAcceptLanguage(ctx),new PasswordParameter(key));
        callPassword.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!call.isCanceled())
                    aListener.onFailureMT(t);
            }
        });
    }

    /**
     * The signed-in user's loyalty points and their transactions. A null body (HTTP error) reaches
     * the listener as null.
     */
    public void pointsTransactions(final ResultsListener<PointsTransactionsResult> aListener) {
        if (callPointsTransactions != null)
            callPointsTransactions.cancel();
        // Requires a signed-in user's token. A newer request cancels this one silently through the
        // isCanceled check below.
        callPointsTransactions = apiClientV3.pointsTransactions(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken());
        callPointsTransactions.enqueue(new Callback<PointsTransactionsResult>() {
            @Override
            public void onResponse(Call<PointsTransactionsResult> call, Response<PointsTransactionsResult> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<PointsTransactionsResult> call, Throwable t) {
                if (!call.isCanceled())
                    aListener.onFailureMT(t);
            }
        });
    }

    /**
     * Deletes the signed-in user's account.
     */
    public void deleteProfile(final com.evvovel.common.net.ResultsErrorListener<Void, com.evvovel.common.model.error.ErrorResult> aListener) {
        // The Call is passed straight to enqueueDelete and kept in no slot, so repeated deletes
        // are never canceled by this class.
        enqueueDelete(apiClientV3.deleteProfile(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken()), aListener);
    }

    /**
     * Cancels the booking with that token.
     */
    public void deleteBooking(String bookingToken, final com.evvovel.common.net.ResultsErrorListener<Void, com.evvovel.common.model.error.ErrorResult> aListener) {
        // The booking token is sent alongside the user's auth token, and nothing is cached or
        // tracked.
        enqueueDelete(apiClientV3.deleteBooking(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken(), bookingToken), aListener);
    }

    /**
     * A refused DELETE arrives with its error: the server's message, or an empty one when the body
     * has none; a done one with a null error.
     */
    private static void enqueueDelete(Call<Void> call, final com.evvovel.common.net.ResultsErrorListener<Void, com.evvovel.common.model.error.ErrorResult> aListener) {
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                com.evvovel.common.model.error.ErrorResult aResult = null;
                // Only a non-2xx response parses its error body. A 2xx gives the listener (null,
                // null).
                if (!response.isSuccessful()) {
                    try {
                        // Gson returns null for an empty body, and a parse failure is swallowed.
                        // Either way the fallback below supplies an empty ErrorResult, so a
                        // non-null error alone tells the caller the delete was refused.
                        aResult = gson.fromJson(response.errorBody().charStream(), com.evvovel.common.model.error.ErrorResult.class);
                    } catch (Exception ignored) {
                    }
                    if (aResult == null)
                        aResult = new com.evvovel.common.model.error.ErrorResult();
                }
                // The body argument is passed as null in every case, because these endpoints
                // return Void.
                aListener.onSuccessMT(null, aResult);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Network failures end up here. These calls are kept in no slot, so nothing in
                // this class cancels them.
                aListener.onFailureMT(t);
            }
        });
    }
}
