package com.ixnoria.live.network.interception;

import c.c.o;

import com.ixnoria.live.network.bean.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Report endpoint. The body is sent exactly as the caller built it.
 */
public interface EventService {
    @o(a = "/api/v1/report")
    Observable<BaseResponse<Object>> sendEvent(@c.c.a_2 RequestBody body);

}
