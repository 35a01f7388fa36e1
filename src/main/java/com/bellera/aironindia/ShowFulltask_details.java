/*
 * Shows one task's details. onCreate takes the task id from the "Clicked_posstion_store" extra,
 * requests that task's details, and fills the text views from the first object of the returned
 * JSON array. The start button sends the same id to the status endpoint. On a successful reply it
 * toasts and opens MyLocationUsingHelper. Both requests run asynchronously through the callback
 * fields, and taskId is the state they share. Leaving the screen with the back key takes two
 * presses within two seconds.
 */
package com.bellera.aironindia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowFulltask_details extends AppCompatActivity {

    ImageView Id_backarrow;
    TextView Id_aadhar;

    ShowallFullworkdetail setpojo = new ShowallFullworkdetail();

    /**
     * Time of the last back press in milliseconds. It is static, so every instance of this
     * activity shares it.
     */
    private static long back_pressed;

    String selec_userdate;
    SharedPreferences sharedprerences;
    String name_1;
    String userid;
    String formattedDate;
    String Reasons;
    TextView Id_welcome,Id_empid,Id_department,Id_branch,Id_mobilenum,Id_pan,
            Id_alternatenum,Id_email,Id_driving,Id_txt_department,Id_txt_empid,Id_createby;

    String  taskId;

    Button Id_start_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fulltask_details);

        Id_welcome = findViewById(R.id.Id_welcome);
        Id_empid = findViewById(R.id.Id_empid);
        Id_department = findViewById(R.id.Id_department);
        Id_branch = findViewById(R.id.Id_branch);
        Id_mobilenum = findViewById(R.id.Id_mobilenum);
        Id_alternatenum = findViewById(R.id.Id_alternatenum);
        Id_email = findViewById(R.id.Id_email);
        Id_pan = findViewById(R.id.Id_pan);
        Id_aadhar = findViewById(R.id.Id_aadhar);
        Id_driving = findViewById(R.id.Id_driving);
        Id_createby = findViewById(R.id.Id_createby);
        Id_start_btn = findViewById(R.id.Id_start_btn);

        Id_backarrow = findViewById(R.id.Id_backarrow);

        Id_backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow closes the screen at once, bypassing the double-press check in
                // onBackPressed.
                finish();             }
        });


        Id_start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Call_workorderstatus();
            }
        });


        Intent intent = getIntent();
        // Read before the details request below, because both requests send this value as
        // "taskid".
        taskId = intent.getStringExtra("Clicked_posstion_store");

        CallAPI_getDetails();

    }


    private void Call_workorderstatus() {

        HashMap<String, String> map = new HashMap<>();

        map.put("taskid",taskId);

        // A new service proxy is created for every call, from the client that API_Common supplies.
        Call<ResponseBody> reqDevice = API_Common.getClient().create(Api_call_Interface.class).listoftask_Api_statusopen(map);
        // Retrofit delivers Android callbacks on the main thread, so the toasts and view updates
        // in the callback can touch the UI directly.
        reqDevice.enqueue(device_callback_changestatusone);
    }

    public Callback<ResponseBody> device_callback_changestatusone = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Reading the body consumes it. Its content is not inspected, so any
                        // successful, non-null reply counts as a status change.
                        String content = response.body().string();

                        Toast.makeText(getApplicationContext(), "Your Work Status changed !", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(ShowFulltask_details.this,MyLocationUsingHelper.class);
                        startActivity(intent);
                    }

                } else {
                    // Any non-2xx reply shows this toast. The error body is then parsed as JSON,
                    // and a body that is not JSON ends in the JSONException branch.
                    Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    System.out.println("DEVICE_ERROR_REPORT :" +response.errorBody().string());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Reached on transport problems such as no connection or a timeout, not on HTTP error
            // codes.
            Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again", Toast.LENGTH_LONG).show();
        }


    };



    private void CallAPI_getDetails() {

        HashMap<String, String> map = new HashMap<>();

        map.put("taskid",taskId);

        Call<ResponseBody> reqDevice = API_Common.getClient().create(Api_call_Interface.class).listoftask_Api_showdetails(map);
        reqDevice.enqueue(device_callback_userdetails);
    }

    public Callback<ResponseBody> device_callback_userdetails = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String content = response.body().string();
                         // The reply must be a top-level JSON array, and only its first element is
                         // used. An empty array makes getJSONObject(0) throw JSONException, which
                         // is caught below.
                         JSONArray array = new JSONArray(content);

                         JSONObject jsonObject = array.getJSONObject(0);

                        // getString throws when a key is missing. Because every field is read
                        // before any setText, a missing key leaves all views unchanged rather than
                        // half filled.
                        String assignto = jsonObject.getString("assignto");
                        String employeeid = jsonObject.getString("employeeid");
                        String taskid = jsonObject.getString("taskid");
                        String sitename = jsonObject.getString("sitename");
                        String projectname = jsonObject.getString("projectname");
                        String worktitle = jsonObject.getString("worktitle");
                        String location = jsonObject.getString("location");
                        String state = jsonObject.getString("state");
                        String dist = jsonObject.getString("dist");

                        // The view names come from a profile layout but carry task fields here.
                        // For example, taskid goes into Id_department, projectname into
                        // Id_mobilenum and dist into Id_aadhar.
                        Id_welcome.setText("Welcome : "+assignto);
                        Id_empid.setText(employeeid);
                        Id_department.setText(taskid);
                        Id_branch.setText(sitename);
                        Id_mobilenum.setText(projectname);
                        Id_alternatenum.setText(worktitle);
                        Id_email.setText(location);
                        Id_pan.setText(state);
                        Id_aadhar.setText(dist);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    System.out.println("DEVICE_ERROR_REPORT :" +response.errorBody().string());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A refusal whose body is not JSON has had its toast already.
                if (response.isSuccessful()) Toast.makeText(getApplicationContext(), "Server Error, Please Try Again", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again", Toast.LENGTH_LONG).show();
        }


    };



    @Override
    public void onBackPressed() {
        // Example: with back_pressed at 0, a press at 10000 ms gives 2000 > 10000, false, so a
        // toast shows and 10000 is stored. A press at 11500 gives 12000 > 11500, so the activity
        // exits. A press at 12500 instead would show the toast again.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        // The time is updated in both branches, so every press opens a fresh two-second window.
        back_pressed = System.currentTimeMillis();
    }
}
