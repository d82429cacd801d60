/*
 * Registered as Android activity lifecycle callbacks, it feeds ActivityStack and tracks whether
 * the app is in the foreground by counting started activities. When the count falls to zero, it
 * reports offline status, flushes the IM log and dismisses the global gift view. If the top
 * activity is a LiveActivity, it also records an analytics event. The next start reports online
 * again. The counter and the foreground flag are static, so isAppInForeground reads the same value
 * from anywhere.
 */
package com.ixnoria.live.util.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cloud.im.call.CallManager;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.message.gift.GlobalGiftView;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.zego.ui.LiveActivity;

import java.util.HashMap;
import java.util.Map;

public class AppLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts true, so the very first start after launch sends no online status; only a return from
     * background does.
     */
    private static boolean isForeground = true;

    private int creationState = -1;

    /**
     * Switching activities never reaches zero, because Android starts the new activity before
     * stopping the old one. A started gives 1, B started gives 2, A stopped gives 1; only when B
     * stops too does the count hit 0.
     */
    private static int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.log("AppLifecycleCallback", "onActivityCreated  == " + activity.getComponentName());
        ActivityStack.getInstance().pushActivity(activity);
        if (this.creationState == -1) this.creationState = 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.log("AppLifecycleCallback", "onActivityStarted  == " + activity.getComponentName());
        startedCount++;
        if (!isForeground) {
            isForeground = true;
            CallManager.getInstance().sendOnlineStatus(true);
            LogUtils.log("AppLifecycleCallback", "app into forground");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.log("AppLifecycleCallback", "onActivityResumed  == " + activity.getComponentName());
        ActivityStack.getInstance().setCurrentActivity(activity);
        // Resume moves the activity to the top of ActivityStack, which the LiveActivity check on
        // going to background relies on.
        ActivityStack.getInstance().bringToFront(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.log("AppLifecycleCallback", "onActivityPaused  == " + activity.getComponentName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtils.log("AppLifecycleCallback", "onActivityStopped  == " + activity.getComponentName());
        startedCount--;
        if (!hasStartedActivities() && isForeground) {
            isForeground = false;
            CallManager.getInstance().sendOnlineStatus(false);
            LogUtils.log("AppLifecycleCallback", "app into background ");
            com.cloud.im.util.LogUtils.flush();
            GlobalGiftView.dismissCurrent();
            if (ActivityStack.getInstance().getTopActivity() instanceof LiveActivity) {
                Map map = new HashMap<>();
                // The user type is sent as a string by concatenating it with "".
                map.put("user_type", "" + UserManager.getInstance().getUserInfo().getType());
                MobclickAgent.onEvent(SocialApplication.get(), "aa_video_call_background_count", map);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtils.log("AppLifecycleCallback", "onActivitySaveInstanceState");
        outState.putBoolean("saveStateKey", true);
        outState.putLong("localTime", System.currentTimeMillis());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.log("AppLifecycleCallback", "onActivityDestroyed  == " + activity.getComponentName());
        ActivityStack.getInstance().removeActivity(activity);
    }

    private boolean hasStartedActivities() {
        return startedCount > 0;
    }

    public static boolean isAppInForeground() {
        return isForeground;
    }
}
