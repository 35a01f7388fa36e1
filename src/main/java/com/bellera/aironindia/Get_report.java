/*
 * Lets a signed-in user choose a month and fetch an attendance report for it, then shows the
 * days-present count the server returns. onCreate reads the user name and id that Login stored,
 * and the spinner listener keeps the chosen month in selec_month. Tapping submit shows a
 * non-cancelable progress dialog and calls Call_Api_Report, which queues the request.
 * device_callback_report dismisses that dialog on every outcome, so the dialog has to exist before
 * the request starts. Back needs two presses within two seconds to leave.
 */
package com.bellera.aironindia;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Get_report extends AppCompatActivity {

    /**
     * Time in milliseconds of the last back press. It is static, so it outlives one instance of
     * this screen. It starts at 0, so the first press always falls outside the two-second window.
     */
    private  static  long back_pressed;
    Button Id_btn_submit;
    TextView Id_welcome,Id_dayspresent, Id_daysleave;
    String name_1,userid, selec_month;
    SharedPreferences sharedprerences;
    AppCompatEditText Id_input_country;
    LinearLayout Id_daysleave_layout, Id_dayspresent_layout;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_report);
        Id_welcome=findViewById(R.id.Id_welcome);
        Id_btn_submit=findViewById(R.id.Id_btn_submit);
        Id_dayspresent=findViewById(R.id.Id_dayspresent);
        Id_daysleave=findViewById(R.id.Id_daysleave);
        Id_daysleave_layout=findViewById(R.id.Id_daysleave_layout);
        Id_dayspresent_layout=findViewById(R.id.Id_dayspresent_layout);

        ImageView Id_backarrow= findViewById(R.id.Id_backarrow);

        Id_backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These keys are the ones Login saves after a successful sign-in; userid is later sent as
        // the employeeid of the report request.
        sharedprerences= new SharedPreferences(Get_report.this);
        name_1=sharedprerences.getvalue("Acc_user_name");
        userid= sharedprerences.getvalue("Acc_userId");
        System.out.println("aedawfffsfsfd"+name_1);
        Id_welcome.setText("Welcome  "+name_1);

        // Spinner positions map to these names in order, so position 0 is "January" and position
        // 11 is "December".
        String[] Array_Month = new String[] {

                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"};



        final Spinner spinner = findViewById(R.id.Id_input_country);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_dropdown_item_1line,Array_Month);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The month name itself, not its number, becomes applytime in the request;
                // choosing position 2 stores "March".
                selec_month = adapterView.getItemAtPosition(i).toString();
                System.out.println("Month Select"+selec_month);
            }
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });


        Id_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern gives the day, the full month name and the four-digit year joined by
                // " - "; the result is only logged and takes no part in the request.
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat df = new SimpleDateFormat("dd - MMMM - yyyy");
                Calendar c = Calendar.getInstance();
                String formattedDate = df.format(c.getTime());
                System.out.println("MONTH_MONTH_MONTH"+formattedDate);

                // A fresh dialog is made for each tap. Because it cannot be cancelled, the user
                // cannot start a second request until the callback dismisses it.
                progress = new ProgressDialog(Get_report.this);
                progress.setTitle("Loading");
                progress.setMessage("Wait while loading...");
                progress.setCancelable(false);
                progress.show();
                Call_Api_Report();
            }
        });
    }

    /**
     * Builds the form fields from userid, the selected month and a fixed status1 of "0", then
     * queues the call so the UI thread is not blocked; the result arrives in
     * device_callback_report.
     */
    private void Call_Api_Report() {
        HashMap<String,String> params=new HashMap<>();

        params.put("employeeid", userid);
        params.put("applytime", selec_month);
        params.put("status1", "0");
        Api_call_Interface apiInterface= API_Common.getClient().create(Api_call_Interface.class);
        Call<ResponseBody> call=apiInterface.user_attendance_report(params);
        call.enqueue(device_callback_report);
    }


    /**
     * Expects a JSON array whose first element holds "present". An empty array or a missing field
     * throws JSONException, which is caught: the screen stays unchanged and a toast tells the user.
     */
    public  Callback<ResponseBody> device_callback_report = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Dismissed before anything else, so the dialog closes whatever path the response
            // takes, including the exception handlers.
            progress.dismiss();
            try {
                if(response.isSuccessful()){
                    System.out.println("report Success");
                    if (response.body() != null) {
                        Log.e("log_tag_check_report", "attance Report Success");
                        // string() consumes the body, so it is read once into this variable and
                        // parsed from there.
                        String Json_return_value = response.body().string();
                        JSONArray array = new JSONArray(Json_return_value);
                        JSONObject jsonObject = array.getJSONObject(0);

                        String present = jsonObject.getString("present");

                        // Both result rows become visible, but only the present count gets new
                        // text here.
                        Id_daysleave_layout.setVisibility(View.VISIBLE);
                        Id_dayspresent_layout.setVisibility(View.VISIBLE);
                        Id_dayspresent.setText(present);
                        // Hiding submit after a successful report means this screen sends no
                        // further requests; picking another month changes nothing shown until the
                        // screen is opened again.
                        Id_btn_submit.setVisibility(View.GONE);
                    }else{

                        Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Log.e("log_tag", "Failure");
                    Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                    // The error body can only be read once
                    String errorBody = response.errorBody().string();
                    JSONObject jObjError = new JSONObject(errorBody);
                    System.out.println("DEVICE_ERROR_REPORT :"+errorBody);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A refusal whose body is not JSON has had its toast already.
                if (response.isSuccessful()) Toast.makeText(getApplicationContext(), "Server Error, Please Try Again", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                // A failure reading either body is only logged: no toast appears, and the views
                // stay as they were.
                e.printStackTrace();
            }
        }



        // Transport failures end here: the screen stays as it was, and a toast tells the user.
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            progress.dismiss();
            Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onBackPressed() {
        // With back_pressed at 10000, a press at 11500 passes 12000 > 11500 and leaves, while a
        // press at 12500 only shows the toast. The time is recorded after either branch, so each
        // press restarts the window.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();

    }
}
