/*
 * Builds the shared Retrofit instance with a Gson converter and a 60-second read timeout, aimed at
 * the fixed https backend or, when the HostRedirect.HOST system property is set, at plain http on
 * that host.
 */
package com.lorleria.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String host = System.getProperty(HostRedirect.HOST);
        String baseUrl = host == null ? "https://app-backend.example/" : "http://" + host + "/";
        // The cached instance is reused only while its base URL still matches, so setting or
        // clearing the property between calls causes a rebuild.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
