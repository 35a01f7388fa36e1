package com.bellera.aironindia;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class API_Common {

    /** The backend's address: the system property aironindia.base_url, else the live service. */
    public static final String BASE_URL = System.getProperty("aironindia.base_url", "https://backend.example/service/");
    private static Retrofit retrofit;

    /**
     * Builds the shared Retrofit client on the first call and returns that same instance on every
     * later call.
     */
    public static Retrofit getClient(){
        if (retrofit==null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }

        return retrofit;
    }
}
