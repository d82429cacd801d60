/*
 * isFirstPurchase reads the flag from the user info held by UserManager, while clearFirstPurchase
 * and onPurchase write only to the private SP_NAME_SUBSCRIPTION preferences.
 */
package com.ixnoria.live.ui.pay;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.preferences.UserManager;

public class SubscriptionPrefs {

    private static final SharedPreferences prefs = SocialApplication.getContext().getSharedPreferences("SP_NAME_SUBSCRIPTION",
            Context.MODE_PRIVATE);

    public static boolean isFirstPurchase() {
        return UserManager.getInstance().getUserInfo().getFirstPurchase() == 1;
    }

    public static void clearFirstPurchase() {
        // apply writes to disk in the background and returns at once.
        prefs.edit()
                .putBoolean("PREF_KEY_FIRST_PURCHASE", false)
                .apply();
    }

    public static void onPurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }
        clearFirstPurchase();
    }
}
