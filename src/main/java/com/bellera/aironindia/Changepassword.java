/*
 * Lets the signed-in employee set a new password. Submit runs formvalidation, which rejects blank
 * input. When a connection is up, it posts the stored employee id and the new password to
 * changepassword.php. device_callback_passwordchange then reports the outcome with a toast.
 */
package com.bellera.aironindia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Changepassword extends AppCompatActivity {

    ImageView imageView;
    EditText Id_new_password;
    Button Id_btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepassword);
        declare();
    }

    private void declare() {

        imageView = findViewById(R.id.Id_backarrow);
        Id_new_password = findViewById(R.id.Id_new_password);
        Id_btn_submit = findViewById(R.id.Id_btn_submit);

        Id_btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formvalidation();
            }
        });


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }

    private void formvalidation() {
        // The blank check trims, so whitespace-only input is rejected, but the text sent in
        // CallApi_changepassword is untrimmed: " ab " goes out with its spaces.
        if (Id_new_password.getText().toString().trim().isEmpty()) {
            Id_new_password.setError("Please enter New Password");
            Id_new_password.requestFocus();
        } else {
            // With neither mobile data nor Wi-Fi connected, the tap does nothing further.
            if (API_Common.isConnected(this)) {

                CallApi_changepassword();
            }
        }
    }

    private void CallApi_changepassword() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Reads the id through this package's own SharedPreferences class, not Android's
        // interface, under the key constant Acc_userId_shrd.
        params.put("employeeid", new SharedPreferences(this).getvalue(SharedPreferences.Acc_userId_shrd));
        params.put("password", Id_new_password.getText().toString());

        Api_call_Interface apiInterface = API_Common.getClient().create(Api_call_Interface.class);
        apiInterface.changepassword(params).enqueue(device_callback_passwordchange);
    }

    /**
     * Retrofit delivers these callbacks on Android's main thread, so toasts can be shown directly.
     */
    public retrofit2.Callback<ResponseBody> device_callback_passwordchange = new retrofit2.Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                // Success needs both a 2xx status and a body; the body's content is never read,
                // only closed.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.e("log_tag", "Successhhhhhhh");
                        Toast.makeText(getApplicationContext(), "Password Changed Successfully", Toast.LENGTH_LONG).show();
                        response.body().close();

                    } else {
                        Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.e("log_tag", "Failure");
                    Toast.makeText(getApplicationContext(), "Login Failure, Please Check Your Login Detail", Toast.LENGTH_LONG).show();

                    // the error body can only be read once
                    String strDeviceErrorReport = response.errorBody().string();
                    // Parsing only checks that the error text is a JSON object; non-JSON error
                    // text throws JSONException, which is caught and printed.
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
            // Called for transport failures such as no connection or a timeout, not for HTTP error
            // statuses.
            Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again", Toast.LENGTH_LONG).show();
        }
    };
}
