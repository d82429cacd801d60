// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): RequestCallback (a(error) = onRequestError,
// a(intent) = onAdAvailable).
package com.fyber.requesters;

import android.content.Intent;

public interface c_2 {
    void a(RequestError error);

    void a(Intent intent);
}
