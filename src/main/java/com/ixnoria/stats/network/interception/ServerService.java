package com.ixnoria.stats.network.interception;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.ixnoria.stats.network.model.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 接口服务地址
 */
public interface ServerService {

    // ---------------------------------------------------- 事件上报接口 --------------------------------------------------

    @POST("/api/v3/report")
    Observable<BaseResponse> sendEvent(@Body RequestBody formBody);
}
