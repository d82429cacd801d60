/*
 * Handles callbacks from the Xiaomi push SDK. When a notification arrives, its c() string is
 * parsed into a notify bundle, the batch is reported through PushHelper, and each item is shown as
 * a local notification tagged with the batch's notifyId. A click either starts SplashActivity with
 * the string, when no activity is on top, or hands it to the IM client's message manager. A
 * successful "register" command saves the returned token and then binds it through PushHelper.
 */
package com.ixnoria.live.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cloud.im.frame.NotifyParser;
import com.cloud.im.model.notify.SysNotifyBundle;
import com.cloud.im.model.notify.SysNotifyContent;
import com.cloud.im.util.ValueChecks;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.helper.PushHelper;
import com.ixnoria.live.ui.message.MessageManager;
import com.ixnoria.live.ui.notify.NotificationHelper;
import com.ixnoria.live.ui.SplashActivity;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.cloud.im.IMClient;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageReceiver";
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtils.info(TAG, "onReceivePassThroughMessage: ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        LogUtils.info(TAG, "onNotificationMessageClicked: ");
        // A null message or an empty c() string ends the click handling without any effect.
        if (miPushMessage == null) {
            return;
        }
        String content = miPushMessage.c();
        if (!TextUtils.isEmpty(content)) {
            // With no activity on top, the app is started through SplashActivity. NEW_TASK is
            // required when starting an activity from a non-activity context, and the string
            // travels in the "content" extra.
            if (ActivityStack.getInstance().getTopActivity() == null) {
                Intent intent = new Intent(context, SplashActivity.class);
                intent = intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("content", content);
                context.startActivity(intent);
            } else {
                IMClient.getInstance().getMsgManager().handlePushContent(content);
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        LogUtils.info(TAG, "onNotificationMessageArrived: " + miPushMessage.c() + "\n" + miPushMessage.toString());

        String content = miPushMessage.c();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        SysNotifyBundle bundle = NotifyParser.parseNotify(content);
        // Stops when parsing yields no bundle or the bundle has no batch, because the batch's
        // notifyId is needed for both the report and every item.
        if (!ValueChecks.isNotNull(bundle) || !ValueChecks.isNotNull(bundle.batch)) {
            return;
        }

        List<SysNotifyContent> items = bundle.notifyItems;
        if (!ValueChecks.isNotEmptyCollection(items)) {
            return;
        }
        // Reported once per batch, after the item list is known to be non-empty and before any
        // item is shown.
        PushHelper.getInstance().reportPush(bundle.batch.notifyId, false);

        for (SysNotifyContent item : items) {
            // Each item takes the batch id before it is shown, so every notification from one
            // batch carries the same notifyId; the application context is used rather than the
            // receiver's.
            item.notifyId = bundle.batch.notifyId;
            NotificationHelper.notifyPush(SocialApplication.getContext(), item);

        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.a();
        List<String> arguments = miPushCommandMessage.b();
        if ("register".equals(command)) {
            // Only a "register" command whose c() is 0 is acted on. The first entry of b() is
            // stored as the Xiaomi token, and only then is bindToken called, so it sees the new
            // value.
            if (miPushCommandMessage.c() == 0) {
                LogUtils.info(TAG, "onCommandResult: " + arguments.get(0));
                MessageManager.getInstance().updateXiaomiToken(arguments.get(0));
                PushHelper.getInstance().bindToken();
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        LogUtils.info(TAG, "onReceiveRegisterResult: ");
    }
}
