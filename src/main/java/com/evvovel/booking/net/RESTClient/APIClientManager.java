/*
 * Wraps the booking module's REST calls and the app's payment calls behind one shared object. The
 * first getInstance builds a single Retrofit instance and creates two service interfaces from it:
 * this module's APIClientV3 and the app's declarations of the checkout and charge calls. Each
 * public method reads the language header from the stored context, starts the call asynchronously
 * and, on reply, saves the server's language header before handing the body to the listener.
 * Network or conversion errors go to the listener's failure method instead. Callers must go
 * through getInstance first, because the service fields stay null until it has run.
 */
package com.evvovel.booking.net.RESTClient;

import android.content.Context;

import com.evvovel.appandroid.net.RESTClient.model.parameter.AvailabilityRequestsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.BraintreeChargesParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.OnlineCheckoutsParameter;
import com.evvovel.appandroid.net.RESTClient.model.parameter.PaytpvChargesParameter;
import com.evvovel.appandroid.net.RESTClient.model.result.BraintreeChargesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.PaytpvChargesResult;
import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.AvailabilityRequestResult;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.OnlineCheckoutsGetResult;
import com.evvovel.appandroid.net.RESTClient.model.result.onlineCheckouts.OnlineCheckoutsPostResult;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.common.net.HeaderKb;
import com.evvovel.common.net.NetKb;
import com.evvovel.common.net.ResultsListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton for the booking-module calls. The service is built once, on the first call, from
 * NetKb.CONFIG. Every reply reaches onSuccessMT; a non-2xx reply arrives with a null body.
 */
public class APIClientManager {

    /**
     * Created once and never replaced; the two service fields below are filled at the same moment
     * and depend on it.
     */
    private static APIClientManager sInstance;
    private static APIClientV3 apiClientV3;
    /** The app's declarations of the online checkout and charge calls, served by the same host. */
    private static com.evvovel.appandroid.net.RESTClient.APIClientV3 paymentClient;
    /**
     * Static and overwritten on each getInstance, so every call made afterwards reads its
     * Accept-Language and, for payments, its user token from the most recent caller's context.
     */
    private static Context ctx;

    /**
     * The context is replaced on every call; header lookups use the newest one.
     */
    public static APIClientManager getInstance(Context context) {
        ctx = context;
        // The base URL is fixed by the first call; later changes to NetKb.CONFIG.HOST() have no
        // effect on an instance that already exists.
        if (sInstance == null) {
            // The base URL ends in "/", which Retrofit requires, so relative paths such as
            // "venues/{id}" resolve under /api/v3/.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(NetKb.CONFIG.HOST() + "/api/v3/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiClientV3 = retrofit.create(APIClientV3.class);
            // Both interfaces share this Retrofit instance, so payment calls go to the same host,
            // path prefix and Gson converter as the booking calls.
            paymentClient = retrofit.create(com.evvovel.appandroid.net.RESTClient.APIClientV3.class);
            sInstance = new APIClientManager();
        }
        return sInstance;
    }

    /**
     * Same callback shape as the generic enqueue below, written out inline; these headers carry
     * the configured user agent and auth rather than the user's token.
     */
    public void getMarketingPromotions(Integer venueId, final ResultsListener<List<GetMarketingPromotionsResult>> aListener) {
        apiClientV3.marketingPromotions(HeaderKb.getAcceptLanguage(ctx), NetKb.CONFIG.USER_AGENT(), NetKb.CONFIG.AUTH(), venueId)
                .enqueue(new Callback<List<GetMarketingPromotionsResult>>() {
                    @Override
                    public void onResponse(Call<List<GetMarketingPromotionsResult>> call, Response<List<GetMarketingPromotionsResult>> response) {
                        // The server's language header is stored before the listener runs, so code
                        // run by the listener already sees it.
                        HeaderKb.setAcceptLanguageServer(response.headers());
                        aListener.onSuccessMT(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<GetMarketingPromotionsResult>> call, Throwable t) {
                        // Reached only when no HTTP reply arrives or the body can't be converted;
                        // an error status still goes to onSuccessMT.
                        aListener.onFailureMT(t);
                    }
                });
    }

    public void venue(String venueId, final ResultsListener<SingleVenueResult> aListener) {
        apiClientV3.venue(HeaderKb.getAcceptLanguage(ctx), NetKb.CONFIG.USER_AGENT(), NetKb.CONFIG.AUTH(), venueId)
                .enqueue(new Callback<SingleVenueResult>() {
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
        apiClientV3.venueTreatments(HeaderKb.getAcceptLanguage(ctx), NetKb.CONFIG.USER_AGENT(), NetKb.CONFIG.AUTH(), venueId)
                .enqueue(new Callback<List<VenueTreatment>>() {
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

    /**
     * Unlike the three methods above, the reply is handled by the shared generic enqueue, with the
     * same behaviour.
     */
    public void availabilityRequests(Integer venueId, AvailabilityRequestsParameter parameter, ResultsListener<List<AvailabilityRequestResult>> aListener) {
        enqueue(apiClientV3.availabilityRequests(HeaderKb.getAcceptLanguage(ctx), NetKb.CONFIG.USER_AGENT(), NetKb.CONFIG.AUTH(), venueId, parameter), aListener);
    }

    /**
     * Opens the online checkout of a booking; the reply holds its id.
     */
    public void onlineCheckouts(String confirmationToken, ResultsListener<OnlineCheckoutsPostResult> aListener) {
        // Payment calls authorise with the logged-in user's token from UserSingleton instead of
        // NetKb.CONFIG.AUTH(), and pass no user-agent argument.
        enqueue(paymentClient.onlineCheckouts(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken(), new OnlineCheckoutsParameter(confirmationToken)), aListener);
    }

    public void onlineCheckout(String checkoutId, ResultsListener<OnlineCheckoutsGetResult> aListener) {
        // The overload taking a checkout id fetches an existing checkout; the one above creates
        // one from the confirmation token.
        enqueue(paymentClient.onlineCheckouts(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken(), checkoutId), aListener);
    }

    public void paytpvCharges(PaytpvChargesParameter parameter, ResultsListener<PaytpvChargesResult> aListener) {
        enqueue(paymentClient.paytpvCharges(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken(), parameter), aListener);
    }

    public void braintreeCharges(BraintreeChargesParameter parameter, ResultsListener<BraintreeChargesResult> aListener) {
        enqueue(paymentClient.braintreeCharges(HeaderKb.getAcceptLanguage(ctx), UserSingleton.getInstance(ctx).getAuthToken(), parameter), aListener);
    }

    /**
     * Shared callback for any reply type: it stores the language header, then passes the body,
     * which may be null, or the failure to the listener.
     */
    private <T> void enqueue(Call<T> call, final ResultsListener<T> aListener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                HeaderKb.setAcceptLanguageServer(response.headers());
                aListener.onSuccessMT(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                aListener.onFailureMT(t);
            }
        });
    }
}
