/*
 * Lists pending work. onCreate gives the RecyclerView a vertical LinearLayoutManager and calls
 * getContent, which fetches through RestInter_pendingtask.getData. The raw reply is parsed as a
 * JSON array, converted by Gson into ShowallFullworkdetail objects, and passed to Adapter in
 * setData. Parsing and display follow the same steps as the work-details list; only the service
 * interface differs.
 */
package com.bellera.aironindia;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WorkPending extends AppCompatActivity {

    TextView Id_txt_viewmore;
    RecyclerView objRecylerContent;

    SharedPreferences sharedprerences;
    String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_list);

        objRecylerContent = findViewById(R.id.Id_recylerContent);
        LinearLayoutManager linear =  new LinearLayoutManager(this);
        objRecylerContent.setLayoutManager(linear);
        getContent();

    }

    private void getContent() {

        // With no converter configured, the reply stays a raw ResponseBody and is parsed by hand
        // below.
        final Call<ResponseBody> reqRetro = connectRetro().getData();
        reqRetro.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                System.out.println("CHECK_OBJECT BOOLEAN :"+response.isSuccessful());
                // A non-2xx reply is only logged and shows no toast.
                if(response.isSuccessful()){
                    try {
                        // A reply that is not a JSON array throws JSONException here and shows the
                        // server-error toast.
                        JSONArray array = new JSONArray(response.body().string());
                        System.out.println("CHECK_OBJECT RES "+ array.toString());
                        // TypeToken keeps the generic element type so that Gson builds
                        // ShowallFullworkdetail objects rather than maps.
                        List<ShowallFullworkdetail> serverResponses = new Gson().
                                fromJson(array.toString(), new TypeToken<List<ShowallFullworkdetail>>() {}.getType());
                        // A null or empty result leaves the RecyclerView without an adapter, so
                        // nothing is listed and no message appears.
                        if(serverResponses != null && serverResponses.size() > 0){
                            setData(serverResponses);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Server Error, Please Try Again", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Server Error, Please Try Again", Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                System.out.println("CHECK_OBJECT FAILURE :"+t.toString());
                Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void setData(List<ShowallFullworkdetail> serverResponses) {
        Adapter objFetDataViewAdapter = new Adapter(serverResponses);
        objRecylerContent.setAdapter(objFetDataViewAdapter);
    }

    private RestInter_pendingtask connectRetro() {
        // A new Retrofit instance is built on every fetch. The base URL must end in "/", or the
        // builder throws.
        Retrofit retro = new Retrofit.Builder().baseUrl(API_Common.BASE_URL).build();
        return retro.create(RestInter_pendingtask.class);
    }
}
