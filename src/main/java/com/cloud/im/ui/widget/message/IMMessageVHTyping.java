/*
 * Shows a received-side typing indicator as a looping send_typing SVGA animation with no
 * timestamp. showTyping lets the caller hide or reveal the whole content area without rebinding.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;
import com.ixnoria.live.util.SvgaLoader;
import com.opensource.svgaplayer.SVGAImageView;

public class IMMessageVHTyping extends IMMessageVHBaseRecv {
    public SVGAImageView svg;

    public IMMessageVHTyping(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_typing;
    }

    @Override
    public void bindView(ChatMessage message, int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        timestamp.setVisibility(View.GONE);   // the typing row is no message and has no time
        SvgaLoader.playSvgaFromAssets("send_typing.svga", svg);
        svg.setLoops(0);
    }

    /**
     * Left empty, since the indicator has no send status.
     */
    @Override
    public void updateStatus(ChatMessage message) {

    }

    /**
     * Switches contentLayout between VISIBLE and GONE. Unlike INVISIBLE, GONE also gives up the
     * space the content area takes in the row.
     */
    public void showTyping(boolean show) {
        if (show) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        super.release();
        svg.c();
    }
}
