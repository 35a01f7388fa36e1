/*
 * Leave-application screen. onCreate reads the employee's name and id from this package's
 * SharedPreferences wrapper, greets them, and wires a date picker. The picker stores the chosen
 * date as dd/MM/yy plus its month name. Submit is refused until a date is picked. Then
 * CallAPI_Apply_Leave posts the form, including fixed id, status and location values, to
 * employee_leave_apply.php, and device_callback_applyleave reports the result. Back must be
 * pressed twice within two seconds to leave.
 */
package com.bellera.aironindia;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Get_Leave extends AppCompatActivity {
    TextView Id_todate_setdate, Id_welcome;
    Button Id_btn_submit;
    EditText Id_leave_reason;
    SharedPreferences sharedprerences;
    /**
     * selec_userdate and selec_usermonth are set together by updateLabel and stay null until a
     * date is picked.
     */
    String selec_userdate, selec_usermonth, name_1, userid, Reasons;
    Date c;
    String formattedDate;
    /**
     * Static, so the last back-press time is shared by every instance of this screen and outlives
     * an activity recreation within the same process.
     */
    private static long back_pressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get__leave);
        // This one Calendar is both the dialog's starting date and the holder of the picked date,
        // so reopening the dialog starts at the last pick.
        final Calendar myCalendar = Calendar.getInstance();
        ImageView imageView = findViewById(R.id.Id_todate);
        ImageView imageView_back = findViewById(R.id.Id_backarrow);
        Id_todate_setdate = findViewById(R.id.Id_todate_setdate);
        Id_welcome = findViewById(R.id.Id_welcome);
        Id_btn_submit = findViewById(R.id.Id_btn_submit);
        Id_leave_reason = findViewById(R.id.Id_leave_reason);
        // Read while the field still holds its inflated text; CallAPI_Apply_Leave reads it again
        // at submit.
        Reasons = Id_leave_reason.getText().toString();
        sharedprerences = new SharedPreferences(this);
        // The keys here are plain strings, while Changepassword reads through the constant
        // Acc_userId_shrd.
        name_1 = sharedprerences.getvalue("Acc_user_name");
        userid = sharedprerences.getvalue("Acc_userId");
        Id_welcome.setText("Welcome  " + name_1);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Id_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selec_userdate == null) {
                    Toast.makeText(getApplicationContext(), "Please select Leave Date", Toast.LENGTH_LONG).show();
                } else {
                    CallAPI_Apply_Leave();
                }
            }
        });

        //date piker


        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, like Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

            private void updateLabel() {
                String myFormat = "dd/MM/yy";
                // Locale.US fixes the digits of dd/MM/yy, while the month name below uses the
                // device's default locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                Id_todate_setdate.setVisibility(View.VISIBLE);
                Id_todate_setdate.setText(sdf.format(myCalendar.getTime()));
                selec_userdate = sdf.format(myCalendar.getTime());
                // The default locale decides the applymonth text; for example, picked month index
                // 2 gives "March" on an English device.
                selec_usermonth = new SimpleDateFormat("MMMM").format(myCalendar.getTime());
                System.out.println("user selected date" + selec_userdate);
                System.out.println("printprint" + Id_todate_setdate);
            }
        };


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new DatePickerDialog(Get_Leave.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

    }

    private void CallAPI_Apply_Leave() {
        HashMap<String, String> params = new HashMap<String, String>();
        // read the reason the user typed before submitting
        Reasons = Id_leave_reason.getText().toString();
        c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate = df.format(c);
        DateFormat dateFormat = new SimpleDateFormat("MMMM");
        Date date = new Date();
        Log.d("Month_created_date_new", dateFormat.format(date));
        params.put("id", "1");
        params.put("createdate", "1");
        params.put("name", name_1);
        params.put("employeeid", userid);
        // Submit asks for a date until one has been picked in the dialog.
        params.put("applydate", selec_userdate);
        params.put("reason", Reasons);
        params.put("location", "cbe");
        params.put("status1", "0");
        params.put("status2", "0");
        params.put("status3", "0");
        params.put("applymonth", selec_usermonth);


        System.out.println("attanace_mark_apply_leave" + params);
        Api_call_Interface apiInterface = API_Common.getClient().create(Api_call_Interface.class);
        apiInterface.employee_leave_apply(params).enqueue(device_callback_applyleave);
    }


    public retrofit2.Callback<ResponseBody> device_callback_applyleave = new retrofit2.Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            try {
                if (response.isSuccessful()) {

                    System.out.println("report Success");

                    // The success toast shows before the body is parsed. A body that is not a JSON
                    // array, or is an empty array (getJSONObject(0) throws), still shows that
                    // toast, and the exception is only printed.
                    if (response.body() != null) {
                        Log.e("log_tag_check_report", "attance Report Success");

                        Toast.makeText(getApplicationContext(), "Your Application Submitted , Once Leave Approved by manager we will update", Toast.LENGTH_LONG).show();


                        String Str_Res = response.body().string();
                        JSONArray jsnobject = new JSONArray(Str_Res);


                        JSONObject jsonObject = jsnobject.getJSONObject(0);


                    } else {
                        Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.e("log_tag", "Failure");
                    Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();

                    // the error body can only be read once
                    String strDeviceErrorReport = response.errorBody().string();
                    JSONObject jsonObject = new JSONObject(strDeviceErrorReport);
                    System.out.println("DEVICE_ERROR_REPORT :" + strDeviceErrorReport);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Called for transport failures, not for HTTP error statuses.
            Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again", Toast.LENGTH_LONG).show();
        }
    };


    @Override
    public void onBackPressed() {


        // Example: with back_pressed at 0, a press at 10000 ms only toasts and records 10000. A
        // press at 11500 sees 12000 > 11500 and leaves. Because back_pressed starts at 0, the
        // first press in a process always toasts.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();
    }

}
