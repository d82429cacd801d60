// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): Requester, the base of the requesters;
// a(error) hands a failure to the callback on the main thread.
package com.fyber.requesters;

import android.os.Handler;
import android.os.Looper;

public abstract class a_2 {
    protected final c_2 callback;

    protected a_2(c_2 callback) {
        this.callback = callback;
    }

    public void a(RequestError error) {
        if (Looper.myLooper() == Looper.getMainLooper()) callback.a(error);
        else new Handler(Looper.getMainLooper()).post(() -> callback.a(error));
    }
}
