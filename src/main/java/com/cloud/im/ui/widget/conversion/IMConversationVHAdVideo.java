/*
 * Second header row, a rewarded-video entry. It hides the conversation layout, and showAd switches
 * the ad container on or off. The show flag keeps the last value so that bindView can apply it
 * again when the holder is rebound.
 */
package com.cloud.im.ui.widget.conversion;

import android.view.View;

import androidx.annotation.NonNull;

import com.cloud.im.model.newmsg.Conversation;

/** Second header row: the rewarded-video entry, shown or hidden by the list's owner. */
public class IMConversationVHAdVideo extends IMConversationVHBase {
    private boolean show;

    public IMConversationVHAdVideo(@NonNull View itemView, IMConversationAdapter adapter) {
        super(itemView, adapter);
        itemLayout.setVisibility(View.GONE);
    }

    public void showAd(boolean show) {
        // Stored so that bindView can apply it again after the row is recycled.
        this.show = show;
        adLayout().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindView(Conversation item, int position) {
        showAd(show);
    }

    @Override
    public void updateStatus(Conversation item) {
    }
}
