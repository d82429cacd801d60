package com.ixnoria.live.zego.ui;

import android.content.Context;
import android.content.Intent;

import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.ixnoria.live.network.bean.FeedUserInfo;

/** The 1:1 video call screen under the name most callers use; VideoCallActivity does the call. The anchor's live
 * starts in LiveRoomActivity. */
public class LiveActivity extends VideoCallActivity {

    /** True while a call is connected. */
    public static volatile boolean isLiving = false;

    /** The anchor goes live (from the plaza or a live request) on the stream the server started. */
    public static void start(Context context, FeedUserInfo user, boolean isPassive, long streamId) {
        // The live starts with no elapsed time and no pending connect.
        context.startActivity(LiveRoomActivity.getStartIntent(context, user, streamId, 0, null));
    }

    /** Back from the floating window: the live goes on with its elapsed time. */
    public static void start(Context context, int requestCode, long elapsedTime, FeedUserInfo user, long roomId,
                             IMLiveVideoConnectNotify connectNotify) {
        // roomId goes in as the stream id, so the restored screen publishes on the same stream.
        context.startActivity(LiveRoomActivity.getStartIntent(context, user, roomId, elapsedTime, connectNotify));
    }

    public static Intent getStartIntent(Context context, FeedUserInfo user, boolean isVoice, boolean isPassive,
                                        long duration) {
        // Voice calls open VoiceCallActivity and video calls open this class, through the
        // inherited intent builder.
        return getStartIntent(context, isVoice ? VoiceCallActivity.class : LiveActivity.class, user, isPassive, duration);
    }
}
