/*
 * Callback for tapping a user, with their uid, gift item and position.
 */
package com.cloud.im.ui.widget.liveinput;

import android.view.View;

import com.cloud.im.model.live.LiveGiftItem;

public interface UserClickListener {
    void onUserClick(View view, String uid, LiveGiftItem giftItem, int position);
}
