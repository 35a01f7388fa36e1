/*
 * Signs an employee in. The form is checked for empty fields, and the ID and password are posted
 * as form fields. On success, the first JSON object of the reply is copied field by field into
 * SharedPreferences before MainActivity opens and this screen finishes. The keys saved here, such
 * as "Acc_userId" and "Acc_user_name", are the ones Get_report reads back. The sign-up link swaps
 * this screen for Register, and back needs two presses within two seconds to leave. No progress
 * dialog is shown, so the form stays usable while a request is in flight.
 */
package com.bellera.aironindia;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class Login extends AppCompatActivity {

    /**
     * This is separate from the field in Get_report; it holds the millisecond time of the last
     * back press and starts at 0.
     */
    private static  long back_pressed;
    TextView Id_company_name, Id_goto_signin, Id_prefottxt;
    EditText Id_login_userID,Id_user_password;
    PojoUserlogin setpojo = new PojoUserlogin();
    SharedPreferences sharedprerences;
    String userlogedin;
    String Login_username;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Full-screen mode hides the status bar for this screen only, since the flag is set on
        // this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // One typeface from assets is applied to the text views below; the submit button keeps its
        // default font.
        Typeface font = Typeface.createFromAsset(getAssets(), "font/RalewayLight.ttf");

        Button btn_submit=findViewById(R.id.Id_btn_submit);
        Id_company_name=findViewById(R.id.Id_company_name);
        Id_goto_signin=findViewById(R.id.Id_goto_signin);
        Id_login_userID=findViewById(R.id.Id_login_userID);
        Id_user_password=findViewById(R.id.Id_user_password);
        Id_prefottxt=findViewById(R.id.Id_prefottxt);

        Id_company_name.setTypeface(font);
        Id_login_userID.setTypeface(font);
        Id_user_password.setTypeface(font);
        Id_goto_signin.setTypeface(font);
        Id_prefottxt.setTypeface(font);


        Id_goto_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() after starting Register removes Login from the back stack, so
                // back from Register does not return here.
                Intent i = new Intent(Login.this,Register.class);
                startActivity(i);
                finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formvalidation();
            }
        });

    }

    /**
     * Checks the ID first, so only one error shows at a time and focus moves to the first empty
     * field. Emptiness is judged on trimmed text, so input of only spaces fails, yet the untrimmed
     * text is what callAPI_login sends. When API_Common.isConnected returns false, this method
     * does nothing more itself.
     */
    private void formvalidation() {
         if (Id_login_userID.getText().toString().trim().isEmpty()) {
            Id_login_userID.setError("Please enter EmployeeID");
            Id_login_userID.requestFocus();
        } else if (Id_user_password.getText().toString().trim().isEmpty()) {
            Id_user_password.setError("Please enter Password");
            Id_user_password.requestFocus();
        } else {
            if (API_Common.isConnected(this)) {
                callAPI_login();
            }
        }
    }



    /**
     * Reads the fields again at send time and queues the call, which device_callback_login
     * handles. The key "empoyeeid" is used as it stands, the same key that is read back from the
     * response.
     */
    private void callAPI_login() {
        HashMap<String,String> params=new HashMap<>();

        params.put("empoyeeid", Id_login_userID.getText().toString());
        params.put("password", Id_user_password.getText().toString() );
        Api_call_Interface apiInterface= API_Common.getClient().create(Api_call_Interface.class);
        Call<ResponseBody> call=apiInterface.userlogin(params);
        call.enqueue(device_callback_login);
    }

    /**
     * Expects a JSON array whose first element holds the account. Every field is read before
     * anything is saved, so a missing field throws JSONException before any save, leaves the
     * stored account unchanged and shows the failure toast.
     */
    public  Callback<ResponseBody> device_callback_login = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                if(response.isSuccessful()){
                    // A successful reply with a null body falls through every branch: nothing is
                    // saved and no toast appears.
                    if (response.body() != null) {
                        Log.e("log_tag", "Successhhhhhhh");
                        String Json_return_value = response.body().string();
                        JSONArray array = new JSONArray(Json_return_value);

                        // Only the first element is used; an empty array makes getJSONObject(0)
                        // throw, which ends in the failure toast.
                        JSONObject jsonObject = array.getJSONObject(0);
                        String Acc_userId = jsonObject.getString("empoyeeid");
                        String Acc_user_name = jsonObject.getString("empname");
                        System.out.println("empname"+Acc_user_name);
                        if(Acc_user_name != null && Acc_userId != null)
                        {
                            // The store is created only on this path, so the field stays null on
                            // every failed sign-in.
                            sharedprerences= new SharedPreferences(Login.this);

                            String Acc_userId_success = jsonObject.getString("empoyeeid");
                            String Acc_user_name_success = jsonObject.getString("empname");
                            System.out.println("errerrere"+Acc_user_name_success);
                            // The employee name is saved twice: under "Acc_user_name" and under
                            // the key held in SharedPreferences.Acc_HOLDER_name_shrd.
                            String acc_HOLDER_name = jsonObject.getString("empname");
                            System.out.println("jdjdjdjd"+acc_HOLDER_name);
                            String Acc_email = jsonObject.getString("emailid");
                            String Acc_mobile = jsonObject.getString("mobileno");
                            String Acc_department = jsonObject.getString("department");
                            String Acc_gender = jsonObject.getString("gender");
                            String Acc_status1 = jsonObject.getString("regstatus1");
                            String Acc_status2 = jsonObject.getString("regstatus2");
                            String Acc_status3 = jsonObject.getString("regstatus3");
                            String Acc_Pan = jsonObject.getString("pancardno");
                            String Acc_aadhar = jsonObject.getString("aadharcardno");
                            String Acc_driving = jsonObject.getString("drivinglicense");
                            String Acc_createdby = jsonObject.getString("createdby");
                            String Acc_DbID = jsonObject.getString("Id");
                            String Acc_address = jsonObject.getString("address");
                            String Acc_city = jsonObject.getString("city");
                            String Acc_state = jsonObject.getString("state");
                            String Acc_country = jsonObject.getString("country");

                            // The userId and user name keys written here feed Get_report's welcome
                            // line and its employeeid field.
                            sharedprerences.save("Acc_userId",Acc_userId_success);
                            sharedprerences.save("Acc_user_name",Acc_user_name_success);
                            sharedprerences.save(SharedPreferences.Acc_HOLDER_name_shrd,acc_HOLDER_name);
                            sharedprerences.save("Acc_email",Acc_email);
                            sharedprerences.save("Acc_mobile",Acc_mobile);
                            sharedprerences.save("Acc_department",Acc_department);
                            sharedprerences.save("Acc_gender",Acc_gender);
                            sharedprerences.save("Acc_status1",Acc_status1);
                            sharedprerences.save("Acc_status2",Acc_status2);
                            sharedprerences.save("Acc_status3",Acc_status3);
                            sharedprerences.save("Acc_Pan",Acc_Pan);
                            sharedprerences.save("Acc_aadhar",Acc_aadhar);
                            sharedprerences.save("Acc_driving",Acc_driving);
                            sharedprerences.save("Acc_createdby",Acc_createdby);
                            sharedprerences.save("Acc_DbID",Acc_DbID);
                            sharedprerences.save("Acc_address",Acc_address);
                            sharedprerences.save("Acc_city",Acc_city);
                            sharedprerences.save("Acc_state",Acc_state);
                            sharedprerences.save("Acc_country",Acc_country);
                            sharedprerences.save("Acc_userlogedin",userlogedin);
                            String checkcheck1 = sharedprerences.getvalue(acc_HOLDER_name);
                            System.out.println("checkcheck11111111"+checkcheck1);


                            // Finishing after starting MainActivity keeps Login off the back stack
                            // once the user is signed in.
                            Intent i = new Intent(Login.this,MainActivity.class);
                            startActivity(i);
                            finish();
                        }else{
                            Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                        }
                    }
                }else {
                    // A refusal shows the toast first, so the user sees it even when the error
                    // body then fails to read or parse.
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
                if (response.isSuccessful()) Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                // An IOException from string() is only logged, with no toast of its own; on the
                // success path it happens before any save.
                e.printStackTrace();
            }
        }
        // Transport failures end here with a message to the user.
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Nothing is saved and the form keeps its input, so the user can submit again.
            Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onBackPressed() {
        // The same two-second double-press rule applies as in Get_report: a second press within
        // 2000 ms of the first reaches super.onBackPressed, and every press updates back_pressed.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();

    }
}
