package com.ixnoria.stats.network.interception;

import c.c.o;

import com.ixnoria.stats.network.model.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 接口服务地址
 */
public interface ServerService {

    // ---------------------------------------------------- 事件上报接口 --------------------------------------------------

    @o(a = "/api/v3/report")
    Observable<BaseResponse> sendEvent(@c.c.a_2 RequestBody formBody);
}
