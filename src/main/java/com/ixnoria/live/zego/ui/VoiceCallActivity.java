package com.ixnoria.live.zego.ui;

import android.content.Context;
import android.content.Intent;

import com.cloud.im.model.mediacall.IMMediaCallType;
import com.ixnoria.live.R;
import com.ixnoria.live.network.bean.FeedUserInfo;

/** The 1:1 voice call screen under the name its callers use; VideoCallActivity does the call in the voice layout. */
public class VoiceCallActivity extends VideoCallActivity {

    /**
     * Only the call type changes, to VOICE; the rest of the call is inherited.
     */
    @Override
    protected IMMediaCallType callType() {
        return IMMediaCallType.VOICE;
    }

    @Override
    protected int getContentView() {
        // The voice layout takes the place of the video one.
        return R.layout.activity_audio_call;
    }

    /**
     * The same builder as LiveActivity's voice branch, so both open this screen.
     */
    public static Intent getStartIntent(Context context, FeedUserInfo user, boolean isPassive, long duration) {
        return getStartIntent(context, VoiceCallActivity.class, user, isPassive, duration);
    }
}
