/*
 * Reports whether the Wi-Fi or the mobile network is connected, using ConnectivityManager lookups
 * by network type.
 */
package com.ixnoria.live.base.common.click;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        try {
            boolean networkAvailable = false;
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifiNetwork.isConnected() || mobileNetwork.isConnected()) {
                networkAvailable = true;
            }
            return networkAvailable;
        } catch (Throwable e) {
            return false;
        }
    }
}
