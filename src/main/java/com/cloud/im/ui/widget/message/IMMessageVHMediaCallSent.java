/*
 * Shows a sent voice or video call record: the call description as text and a sent-call icon
 * chosen by call type, taken from the message's media call entity. Click and long-click actions
 * are registered on the sent content layout, and status updates are ignored.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.ExtensionData;
import com.cloud.im.model.newmsg.MsgMediaCallEntity;
import com.cloud.im.ui.R;

public class IMMessageVHMediaCallSent extends IMMessageVHBaseSent {

    public TextView text;
    public ImageView media;

    private boolean showRoom = false;


    public IMMessageVHMediaCallSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);

        text = contentLayoutSent.findViewById(R.id.im_msg_text);
        media = contentLayoutSent.findViewById(R.id.ims_msg_media);


    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_media_call_sent;
    }

    @Override
    public void bindView(ChatMessage msg, int position, IMConversation conversation) {
        super.bindView(msg, position, conversation);

        ExtensionData msgExtra = msg.extensionData;
        if (msgExtra instanceof MsgMediaCallEntity) {
            MsgMediaCallEntity callExtra = (MsgMediaCallEntity)msgExtra;
            if (showRoom) {
                text.setText(callExtra.desc + " room:" + callExtra.roomId);
            } else {
                text.setText(callExtra.desc);
            }
            // Only VOICE and VIDEO change the icon; for other types the view keeps its previous
            // image.
            if (callExtra.type == IMMediaCallType.VOICE) {
                media.setImageResource(R.drawable.im_msg_voice_call_sent);
            } else if (callExtra.type == IMMediaCallType.VIDEO) {
                media.setImageResource(R.drawable.im_msg_video_call_sent);
            }
        }
        registerItemAction(contentLayoutSent, "ACTION_CLICK_MEDIA_CALL", msg, position);
        registerItemLongAction(contentLayoutSent, "ACTION_LONG_CLICK_CONTENT", msg, position);
    }

    /**
     * Empty override that does not call super, so sent call rows show no status changes.
     */
    @Override
    public void updateStatus(ChatMessage msg) {
    }


}
