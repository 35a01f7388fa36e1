/*
 * Lists records fetched through RestInter_Completedtask.getData(). onCreate sets up a vertical
 * list and calls getContent. Its callback parses the body as a JSON array and maps it with Gson to
 * ShowallFullworkdetail objects. A non-empty result goes to setData, which installs a new Adapter.
 * Network and parse failures show a toast.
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
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Completed_Task extends AppCompatActivity {


    RecyclerView objRecylerContent;
    TextView Id_txt_viewmore;
    SharedPreferences sharedprerences;
    String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_list);



        objRecylerContent = findViewById(R.id.Id_recylerContent);
        // A LinearLayoutManager built this way lays rows out vertically.
        LinearLayoutManager objLinearLayoutMgr = new LinearLayoutManager(this);
        objRecylerContent.setLayoutManager(objLinearLayoutMgr);
        getContent();


    }
    private void getContent(){



        // connectRetro builds a new Retrofit instance for every fetch.
        connectRetro().getData().enqueue(new retrofit2.Callback<ResponseBody>() {


             @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {


                System.out.println("CHECK_OBJECT BOOLEAN :"+response.isSuccessful());
                // Non-2xx responses fall through with no message, leaving the list empty.
                if(response.isSuccessful()){
                    try {
                        try {

                          // The body must be a top-level JSON array. An object or malformed text
                          // throws JSONException, and the list stays empty with a toast.
                          JSONArray  objJsonRes = new JSONArray(response.body().string());
                            System.out.println("CHECK_OBJECT RES "+objJsonRes.toString());


                            if(objJsonRes != null){
                                Gson gsonObj = new Gson();

                                // The anonymous TypeToken subclass keeps the generic element type,
                                // which List.class alone would lose, so Gson builds
                                // ShowallFullworkdetail objects rather than maps.
                                Type type = new TypeToken<List<ShowallFullworkdetail>>(){}.getType();
                                List<ShowallFullworkdetail> objListPosts =  gsonObj.fromJson(objJsonRes.toString(),type);
                                // An empty array sets no adapter, so the list stays blank with no
                                // message.
                                if(objListPosts!=null && objListPosts.size()>0){

                                    setData(objListPosts);

                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Server Error, Please Try Again", Toast.LENGTH_LONG).show();
                        }
                    } catch ( IOException e) {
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




   /**
    * Replaces any earlier adapter; the parsed list is handed over as is.
    */
   private void setData(List<ShowallFullworkdetail> objListPosts) {
        Adapter objAdapter = new Adapter(objListPosts);
        objRecylerContent.setAdapter(objAdapter);
    }
    /**
     * Uses the shared base URL but adds no converter factory, unlike the cached client in
     * API_Common. This works because the callback takes a raw ResponseBody, which Retrofit handles
     * without a converter.
     */
    private RestInter_Completedtask connectRetro() {
       Retrofit objRetro = new Retrofit.Builder()
                .baseUrl(API_Common.BASE_URL)
                .build();

        return objRetro.create(RestInter_Completedtask.class);

    }
}
