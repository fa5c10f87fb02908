/*
 * Builds, on the first getInstance call, a Retrofit proxy for the v3 API and keeps it in static
 * fields, then runs the domain data request through it. domainData sends language, user agent and
 * authorization headers, stores the reply's Content-Language in HeaderKb so later calls ask for
 * the same language, and hands the body or error to a ResultsListener on the main thread.
 * NetKb.init must run before the first getInstance, since the base URL is read from NetKb.CONFIG
 * then.
 */
package com.evvovel.common.net;

import android.content.Context;

import com.evvovel.common.model.domainData.DomainDataResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Lazily created singleton for the common-module calls. The service is built once, on the first
 * call, from NetKb.CONFIG; later changes to the config are not picked up.
 */
public class APIClientManager {

    interface APIClientV3 {
        @GET("domain_data.json")
        Call<DomainDataResult> domainData(@Header("Accept-Language") String acceptLanguage,
                                          @Header("User-Agent") String userAgent,
                                          @Header("Authorization") String auth);
    }

    private static APIClientManager sInstance;
    private static APIClientV3 apiClientV3;

    public static APIClientManager getInstance() {
        if (sInstance == null) {
            apiClientV3 = new Retrofit.Builder()
                    .baseUrl(NetKb.CONFIG.HOST() + "/api/v3/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIClientV3.class);
            sInstance = new APIClientManager();
        }
        return sInstance;
    }

    /**
     * Every reply reaches onSuccessMT; a non-2xx reply arrives with a null body.
     */
    public void domainData(Context context, final ResultsListener<DomainDataResult> aListener) {
        // The header values are read from HeaderKb and NetKb.CONFIG at each call, not when the
        // service is built.
        apiClientV3.domainData(HeaderKb.getAcceptLanguage(context), NetKb.CONFIG.USER_AGENT(), NetKb.CONFIG.AUTH())
                .enqueue(new Callback<DomainDataResult>() {
                    @Override
                    public void onResponse(Call<DomainDataResult> call, Response<DomainDataResult> response) {
                        HeaderKb.setAcceptLanguageServer(response.headers());
                        aListener.onSuccessMT(response.body());
                    }

                    @Override
                    public void onFailure(Call<DomainDataResult> call, Throwable t) {
                        aListener.onFailureMT(t);
                    }
                });
    }
}
