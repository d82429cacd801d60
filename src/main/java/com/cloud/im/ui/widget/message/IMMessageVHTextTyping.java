/*
 * Shows a received text message first as a typing animation and then as its text. While
 * MsgTypingEntity.typingTime is positive, the SVGA plays and the text is hidden. A main-thread
 * task posted typingTime milliseconds later sets typingTime to 0, asks the adapter to redraw this
 * position and saves the message, so the next bind takes the text branch.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgTypingEntity;
import com.cloud.im.ui.R;
import com.ixnoria.live.util.SvgaLoader;
import com.cloud.im.util.LogUtils;
import com.opensource.svgaplayer.SVGAImageView;

public class IMMessageVHTextTyping extends IMMessageVHBaseRecv {
    public SVGAImageView svg;
    public TextView text;

    public IMMessageVHTextTyping(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        svg = contentLayoutRecv.findViewById(R.id.im_msg_svg);
        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_text_typing;
    }

    @Override
    public void bindView(final ChatMessage message, final int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        // If extensionData is not a MsgTypingEntity, neither view's visibility or content is
        // changed.
        if (message.extensionData instanceof MsgTypingEntity) {
            final MsgTypingEntity typing = (MsgTypingEntity) message.extensionData;
            // For example, typingTime 1500 shows the animation for about 1.5 seconds before the
            // row switches to text; 0 or less shows the text at once.
            if (typing.typingTime > 0) {
                svg.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                SvgaLoader.playSvgaFromAssets("typing.svga", svg);
                LogUtils.info("msg typing", " typing time = " + message.ttl);
                IMSApplication.getInstance().mainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Zeroing typingTime before notifyItemChanged is what makes the rebind
                        // show the text instead of posting another delay.
                        typing.typingTime = 0;
                        adapter.notifyItemChanged(position);
                        // Saving the zeroed typingTime to the cache keeps a message reloaded from
                        // there from replaying the animation.
                        ChatMessageCache.getInstance().updateMessage(message);
                    }
                }, typing.typingTime);
            }
            else {
                svg.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(message.content);
            }
        }
    }

    @Override
    public void updateStatus(ChatMessage message) {

    }

    @Override
    public void release() {
        super.release();
        svg.c();
    }
}
