package com.evvovel.appandroid.net.RESTClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service for one base URL. Every request carries the app's language and user
 * agent; the app's auth string goes in Authorization unless the call sends the user's own token.
 */
public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String baseUrl, final String language, final String userAgent, final String auth) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder().header("User-Agent", userAgent);
            if (request.header("Accept-Language") == null && language != null)
                builder.header("Accept-Language", language);
            if (request.header("Authorization") == null && auth != null)
                builder.header("Authorization", auth);
            return chain.proceed(builder.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
