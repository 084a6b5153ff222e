/*
 * Retrofit endpoint that posts a map as form fields to Burying/burying and emits an APIResponse.
 */
package com.renrira.http;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {

    @FormUrlEncoded
    @POST("Burying/burying")
    Observable<APIResponse> buryingUpload(@FieldMap Map<String, String> map);
}
