/*
 * Builds the Retrofit proxy of ApiService that every request goes through, with Gson parsing the
 * answers and RxJava Observables carrying them.
 */
package com.mimedex.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** System property that points the app at another API server (such as the stub server). */
    public static final String BASE_URL_PROPERTY = "guide.api.base";

    public static final String HOST = "http://mapi.guide.example/";

    /**
     * Each call builds a new Retrofit. The system property, when set, wins over baseUrl. Retrofit
     * requires the base url to end in a slash, as HOST does.
     */
    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
