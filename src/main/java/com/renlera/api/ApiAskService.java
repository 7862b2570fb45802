package com.renlera.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiAskService<T> {

    /**
     * Relative path; Retrofit resolves it against the base URL of the instance that builds this
     * service.
     */
    @GET("api/lore/classify")
    Call<T> getClassfyData();
}
