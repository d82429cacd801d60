// Stand-in for the Facebook Login SDK (com.facebook). The served facebook-login 8.2.0 fits the calls but needs an
// initialised SDK (a Facebook app id and the init provider that the manifest merger would add; the project has
// neither), without which LoginManager.getInstance() throws. No sign-in service is rebuilt: a Graph API request. With no service it completes with no object and an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        if (callback != null) {
            // No request is sent, and the answer always carries a null object; the SDK sends the
            // Graph API request over the network.
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, new GraphResponse(new FacebookRequestError("no Graph API service"))));
        }
    }
}
