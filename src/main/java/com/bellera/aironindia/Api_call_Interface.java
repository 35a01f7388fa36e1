/*
 * Declares the backend endpoints as Retrofit calls. Each method POSTs its map as form-encoded
 * fields to a PHP path relative to the base URL and returns the raw body, so each caller parses
 * the JSON itself. Callers get an implementation from API_Common.getClient().create(...).
 */
package com.bellera.aironindia;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api_call_Interface {
    @FormUrlEncoded
    @POST("login.php")
    Call<ResponseBody> userlogin(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("showall_task_list.php")
    Call<ResponseBody> showallworkdetails(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("listoftask.php")
    Call<ResponseBody> listoftask_Api(@FieldMap Map<String, String> fields);

    /**
     * Same path and field map as listoftask_Api; only the method name differs, so both reach the
     * same server script.
     */
    @FormUrlEncoded
    @POST("listoftask.php")
    Call<ResponseBody> listoftask_Api_showdetails(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("changestatus1.php")
    Call<ResponseBody> listoftask_Api_statusopen(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("changepassword.php")
    Call<ResponseBody> changepassword(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("attanance_log_apply.php")
    Call<ResponseBody> user_attendance(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("attanance_report.php")
    Call<ResponseBody> user_attendance_report(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("employee_leave_apply.php")
    Call<ResponseBody> employee_leave_apply(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("register.php")
    Call<ResponseBody> userregister(@FieldMap Map<String, String> fields);









}
