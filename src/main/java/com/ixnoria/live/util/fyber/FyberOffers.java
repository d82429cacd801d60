package com.ixnoria.live.util.fyber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.b_2;
import com.fyber.requesters.c_2;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.LogUtils;

public class FyberOffers {

    /**
     * Starts the offer wall for the current user's uid; getUserInfo() must not be null at this
     * point.
     */
    public static void showOfferWall(Activity context,String appId,String securityToken){
        Fyber.a(appId, context)
                .a(String.valueOf(UserManager.getInstance().getUserInfo().getUserId()))
                .b(securityToken)
                .b();
    }

    /**
     * Requests offers asynchronously; the callback opens them when they are available.
     */
    public static void startOfferWall(Context context){
        // 1. Create a callback using this factory method.
        c_2 offerCallback = createOfferCallback(context);

        // 2. Make the request with the callback.
        b_2.a(offerCallback).a(context);
    }

    /**
     * The context is captured, and startActivity from a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static c_2 createOfferCallback(final Context context) {
        return new c_2() {
            @Override
            public void a(RequestError error) {
                // Something went wrong with the request, see the description for more details
                LogUtils.log("FYBER", "Something went wrong with the request: " + error.getDescription());
            }

            @Override
            public void a(Intent intent) {
                // Offers are available, launch the activity
                LogUtils.log("FYBER", "Offers are available");
                context.startActivity(intent);
            }
        };
    }
}
