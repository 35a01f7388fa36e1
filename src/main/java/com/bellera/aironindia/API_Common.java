package com.bellera.aironindia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

    /**
     * True while mobile data or Wi-Fi reports CONNECTED. A network type may be absent on the
     * device, e.g. no mobile radio on a Wi-Fi-only tablet.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobilenetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifinetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobilenetwork != null && mobilenetwork.getState() == NetworkInfo.State.CONNECTED) || (wifinetwork != null && wifinetwork.getState() == NetworkInfo.State.CONNECTED);
    }
}
