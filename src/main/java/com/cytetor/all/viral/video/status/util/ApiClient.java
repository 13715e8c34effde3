package com.cytetor.all.viral.video.status.util;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the web service whose base address is stored in Preferences.
 */
public class ApiClient {

    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(Preferences.getVideoeWebService(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
