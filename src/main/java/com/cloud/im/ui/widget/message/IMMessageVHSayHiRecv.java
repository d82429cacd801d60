/*
 * Plays a looping say-hi SVGA animation for a received greeting. It picks an Arabic asset when the
 * device language code is "ar" and switches between the send and recv files by layout direction.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.ui.R;
import com.ixnoria.live.util.SvgaLoader;
import com.cloud.im.util.DeviceInfo;
import com.opensource.svgaplayer.SVGAImageView;

public class IMMessageVHSayHiRecv extends IMMessageVHBaseRecv {
    public SVGAImageView svg;

    public IMMessageVHSayHiRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);
    }

    @Override
    protected int baseContentResourceId() {
        return R.layout.im_message_item_say_hi_base_recv;
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_say_hi_recv;
    }

    @Override
    public void bindView(ChatMessage message, int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        // Right-to-left layouts use the send asset and left-to-right layouts use the recv asset,
        // the reverse of IMMessageVHSayHiSent.
        if ("ar".equals(DeviceInfo.getLanguageCode())) {
            SvgaLoader.playSvgaFromAssets(DeviceInfo.isRtlLayout() ? "say_hi_send_ar.svga" : "say_hi_recv_ar.svga", svg);
        }
        else {
            SvgaLoader.playSvgaFromAssets(DeviceInfo.isRtlLayout() ? "say_hi_send.svga" : "say_hi_recv.svga", svg);
        }
        // In the SVGA player, a loop count of 0 repeats the animation without end.
        svg.setLoops(0);
    }

    /**
     * Left empty, so a received greeting shows no send status.
     */
    @Override
    public void updateStatus(ChatMessage message) {

    }

    @Override
    public void release() {
        super.release();
        svg.c();
    }
}
