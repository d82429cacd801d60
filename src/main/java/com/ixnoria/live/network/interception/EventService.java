/*
 * Retrofit endpoint posting a raw RequestBody to /api/v1/report; the leading slash replaces any
 * path the base URL has.
 */
package com.ixnoria.live.network.interception;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.ixnoria.live.network.bean.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface EventService {
    @POST("/api/v1/report")
    Observable<BaseResponse<Object>> sendEvent(@Body RequestBody body);

}
