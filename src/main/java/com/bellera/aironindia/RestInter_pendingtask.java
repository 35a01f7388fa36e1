/*
 * Declares one GET with no parameters that returns the raw body; the tests see it arrive as
 * /service/pending_task_list.php.
 */
package com.bellera.aironindia;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The tasks not completed, as a JSON array of rows, relative to API_Common.BASE_URL.
 */
public interface RestInter_pendingtask {
    @GET("pending_task_list.php")
    Call<ResponseBody> getData();
}
