package com.ixnoria.live.zego.ui;

import android.content.Context;
import android.content.Intent;

import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.ixnoria.live.network.bean.FeedUserInfo;

/** The 1:1 video call screen under the name most callers use; VideoCallActivity does the call. */
public class LiveActivity extends VideoCallActivity {

    /** True while a call is connected. */
    public static volatile boolean isLiving = false;

    /** Starts a call from the plaza or a live request; the stream comes from the call itself. */
    public static void start(Context context, FeedUserInfo user, boolean isPassive, String streamId) {
        context.startActivity(getStartIntent(context, user, false, isPassive, 0));
    }

    /** Back from the floating window: the call goes on with its elapsed time. */
    public static void start(Context context, int requestCode, long elapsedTime, FeedUserInfo user, long roomId,
                             IMLiveVideoConnectNotify connectNotify) {
        context.startActivity(getStartIntent(context, user, false, false, elapsedTime));
    }

    public static Intent getStartIntent(Context context, FeedUserInfo user, boolean isVoice, boolean isPassive,
                                        long duration) {
        return getStartIntent(context, isVoice ? VoiceCallActivity.class : LiveActivity.class, user, isPassive, duration);
    }
}
