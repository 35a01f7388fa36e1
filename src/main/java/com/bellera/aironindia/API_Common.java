package com.bellera.aironindia;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class API_Common {

    public static final String BASE_URL = "https://backend.example/service/";
    private static Retrofit retrofit;

    /**
     * Builds the shared Retrofit client on the first call and returns that same instance on every
     * later call.
     */
    public static Retrofit getCliet(){
        if (retrofit==null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }

        return retrofit;
    }
}
