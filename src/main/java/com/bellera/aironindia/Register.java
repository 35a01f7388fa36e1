/*
 * Collects employee id, name and password and stops at the first blank field. When a network is
 * up, it posts them through the client from API_Common. The answer comes back to a callback held
 * in a field. A 2xx status toasts success, opens Login and closes this screen. Any other status
 * toasts failure and logs the error body.
 */
package com.bellera.aironindia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration screen, opened from Login: checks the fields, posts the new account to
 * register.php and returns to Login.
 */
public class Register extends AppCompatActivity {

    /**
     * The validation reads these fields, and the request reads them again, so the values posted
     * are the ones on screen at the moment of the tap.
     */
    EditText Id_register_userID, Id_register_name, Id_register_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        Button btn_submit = findViewById(R.id.Id_btn_submit);
        Id_register_userID = findViewById(R.id.Id_register_userID);
        Id_register_name = findViewById(R.id.Id_register_name);
        Id_register_password = findViewById(R.id.Id_register_password);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formvalidation();
            }
        });
    }

    /**
     * As on Login: only the first empty field gets the error and focus, and nothing is sent
     * while neither mobile nor wifi is connected.
     */
    private void formvalidation() {
        // Because of trim(), a field holding only spaces counts as empty.
        if (Id_register_userID.getText().toString().trim().isEmpty()) {
            Id_register_userID.setError("Please enter EmployeeID");
            Id_register_userID.requestFocus();
        } else if (Id_register_name.getText().toString().trim().isEmpty()) {
            Id_register_name.setError("Please enter Name");
            Id_register_name.requestFocus();
        } else if (Id_register_password.getText().toString().trim().isEmpty()) {
            Id_register_password.setError("Please enter Password");
            Id_register_password.requestFocus();
        } else {
            // There is no else branch: without a connection the form stays filled and can be
            // submitted again.
            if (API_Common.isConnected(this)) {
                callAPI_register();
            }
        }
    }

    private void callAPI_register() {
        // A fresh map is built on each tap, so a later submission never carries values from an
        // earlier one.
        HashMap<String, String> params = new HashMap<>();
        // The same "empoyeeid" key that Login sends and reads back.
        params.put("empoyeeid", Id_register_userID.getText().toString());
        params.put("empname", Id_register_name.getText().toString());
        params.put("password", Id_register_password.getText().toString());
        Api_call_Interface apiInterface = API_Common.getClient().create(Api_call_Interface.class);
        // enqueue returns at once and the answer arrives later through the callback field, so a
        // second tap before it answers sends a second registration.
        apiInterface.userregister(params).enqueue(device_callback_register);
    }

    /**
     * onResponse receives every HTTP answer, 4xx and 5xx included. Only isSuccessful, a code from
     * 200 to 299, counts as registered; for example, the test's 201 takes the success branch.
     */
    public Callback<ResponseBody> device_callback_register = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful()) {
                Toast.makeText(getApplicationContext(), "Registered Successfully, Please Login", Toast.LENGTH_LONG).show();
                // The success body is never read; closing it releases the connection.
                response.body().close();
                // Login is started fresh and this screen is finished, so pressing back on Login
                // does not return here.
                startActivity(new Intent(Register.this, Login.class));
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Registration Failure, Please Check Your Detail", Toast.LENGTH_LONG).show();
                try {
                    // errorBody().string() reads the whole error body once; the IOException comes
                    // from that read.
                    Log.e("log_tag", "Failure " + response.errorBody().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Transport failures end here with a message to the user, as on Login.
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Toast.makeText(getApplicationContext(), "Network Failure, Please Try Again", Toast.LENGTH_LONG).show();
        }
    };
}
