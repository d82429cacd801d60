// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): OfferWallRequester.create(callback) (a) then
// request(context) (a). With no service the request fails: SDK_NOT_STARTED before Fyber is started, else
// CONNECTION_ERROR.
package com.fyber.requesters;

import android.content.Context;

import com.fyber.Fyber;

public class b_2 extends a_2 {
    private b_2(c_2 callback) {
        super(callback);
    }

    public static b_2 a(c_2 callback) {
        return new b_2(callback);
    }

    public void a(Context context) {
        RequestError error = Fyber.isStarted() ? RequestError.CONNECTION_ERROR : RequestError.SDK_NOT_STARTED;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> a(error));
    }
}
