/*
 * Retrofit interface with one GET call to api/lore/classify that returns the raw response body.
 */
package com.renlera.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiAskService {

    @GET("api/lore/classify")
    Call<ResponseBody> getClassfyData();
}
