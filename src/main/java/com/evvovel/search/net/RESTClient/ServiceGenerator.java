package com.evvovel.search.net.RESTClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the search module: Gson bodies, RxJava2 Observables (run
 * asynchronously by OkHttp) and the fixed headers added to every request.
 */
public class ServiceGenerator {

    /**
     * An Accept-Language given on the call itself wins over language. Authorization is added only
     * when auth is not null.
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl, final String language, final String userAgent, final String auth) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder();
                        if (original.header("Accept-Language") == null && language != null) {
                            builder.header("Accept-Language", language);
                        }
                        if (userAgent != null) {
                            builder.header("User-Agent", userAgent);
                        }
                        if (auth != null) {
                            builder.header("Authorization", auth);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build()
                .create(serviceClass);
    }
}
