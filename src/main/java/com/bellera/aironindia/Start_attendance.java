/*
 * Records an attendance entry for the signed-in user. onCreate reads the user's name and id from
 * the preferences wrapper, formats today's date, and shows them. The submit button sends these
 * values to user_attendance, but only while API_Common.isConnected reports a connection. A
 * successful, non-null reply shows a toast and closes the screen. Leaving with the back key takes
 * two presses within two seconds.
 */
package com.bellera.aironindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Start_attendance extends AppCompatActivity {



    SharedPreferences sharedprerences;


    String formattedDate;

    /**
     * Captured once in onCreate. formattedDate is derived from it, so a screen left open past
     * midnight still submits the day it was opened.
     */
    Date c;

    private static long back_pressed;

    Button Id_btn_submit;


    TextView Id_empid,Id_emplogin_id,Id_status1,Id_status2,Id_status3,Id_emp_attance,Id_login_time,Id_welcome;


    String name;


    String name_1;

    String userid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startattendance);

        Id_welcome = findViewById(R.id.Id_welcome);
        Id_empid = findViewById(R.id.Id_empid);
        Id_emplogin_id = findViewById(R.id.Id_emplogin_id);
        Id_login_time = findViewById(R.id.Id_login_time);
        Id_emp_attance = findViewById(R.id.Id_emp_attance);
        Id_status1 = findViewById(R.id.Id_status1);
        Id_status2 = findViewById(R.id.Id_status2);
        Id_status3 = findViewById(R.id.Id_status3);
        Id_btn_submit = findViewById(R.id.Id_btn_submit);

        ImageView Id_backarrow = findViewById(R.id.Id_backarrow);


        Id_backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();             }
        });


        sharedprerences = new SharedPreferences(Start_attendance.this);

        name = sharedprerences.getvalue(SharedPreferences.Acc_HOLDER_name_shrd);

        // getvalue returns null for an unsaved key, and string concatenation turns that into text:
        // a missing name shows "Welcome  null".
        name_1 = sharedprerences.getvalue(SharedPreferences.Acc_userName);

        System.out.println("aedawfffsfsfd"+name_1);

        System.out.println("login urs name"+name);


        userid = sharedprerences.getvalue(SharedPreferences.Acc_userId_shrd);


            c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

             // The pattern gives a two-digit day, the abbreviated month name in the default
             // locale, and a four-digit year, separated by hyphens.
             formattedDate = new SimpleDateFormat("dd-MMM-yyyy").format(c);


        Id_welcome.setText("Welcome  "+name_1);
        Id_emplogin_id.setText(userid);

        Id_emp_attance.setText(formattedDate);


        Id_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Submit only while mobile data or Wi-Fi is connected
                if (API_Common.isConnected(Start_attendance.this)) {


                    // When the connection check fails, the click does nothing and no toast
                    // explains why.
                    Call_Api();
                }

            }
        });



    }


    private void Call_Api() {

        HashMap<String, String> map = new HashMap<>();

        // "MMMM" yields the full month name. That text is what applytime is sent as below, so the
        // field carries a month name, not a time of day.
        DateFormat dateFormat = new SimpleDateFormat("MMMM");
        Date date = new Date();
        Log.d("Month_created_date", dateFormat.format(date));



        // These values are the same on every submission; only name, employeeid, applydate and
        // applytime vary.
        map.put("id","1");
        map.put("createdate","1");
        // name_1 and userid come straight from preferences and are null if they were never saved.
        map.put("name",name_1);
        map.put("employeeid",userid);
        map.put("applydate",formattedDate);
        map.put("applytime",dateFormat.format(date));
        map.put("location","cbe");
        map.put("status1","0");
        map.put("status2","0");
        map.put("status3","0");

        Call<ResponseBody> reqDevice = API_Common.getClient().create(Api_call_Interface.class).user_attendance(map);
        reqDevice.enqueue(device_callback_attendance);
    }



    public Callback<ResponseBody> device_callback_attendance = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                if (response.isSuccessful()) {

                    System.out.println("kkkkkkkkkkkkkkkkkkkkkkkk");

                    if (response.body() != null) {

                        Log.e("log_tag_check","attance Success");

                        Toast.makeText(getApplicationContext(), "Succssfully Attance updated", Toast.LENGTH_LONG).show();
                        // The body is not read, so it is closed explicitly to release the
                        // connection.
                        response.body().close();

                        // Closing after success returns to the previous screen, so a second
                        // submission requires reopening this one.
                        finish();
                    } else {
                        // A 2xx reply with no body is treated as a failure and shows the
                        // login-failure toast.
                        Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Log.e("log_tag","Failure");
                    // For a non-2xx reply, the error body is parsed as JSON after the toast. A
                    // body that is not JSON drops into the JSONException handler.
                    Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                    System.out.println("DEVICE_ERROR_REPORT :" + response.errorBody().string());
                }
            } catch (JSONException e) {
                e.printStackTrace();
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
        // Same double-press rule as the other screens: a second press within 2000 ms of the stored
        // time exits. back_pressed is static to this class.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();
    }
}
