/*
 * SVGA callback for the room's like animation: a() hides the animation view and shows the static
 * like image with icon_room_like in its place, and the other two callbacks do nothing.
 */
package com.ixnoria.live.ui.audio;

import android.view.View;

import com.opensource.svgaplayer.a_2;
import com.ixnoria.live.R;

class AudioRoomLikeCallback implements a_2 {
    final AudioRoomActivity activity;

    AudioRoomLikeCallback(AudioRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.mBinding.svgLike.setVisibility(View.INVISIBLE);
        activity.mBinding.imgLike.setVisibility(View.VISIBLE);
        activity.mBinding.imgLike.setImageResource(R.drawable.icon_room_like);
    }

    @Override
    public void a(int i, double v) {

    }


    @Override
    public void b() {

    }
}
