/*
 * Shows a received voice or video call record. bindView takes the call description from the
 * message's media call entity, also fills a second text view with the message content, and picks a
 * received-call icon by call type. Click and long-click actions are registered on the content
 * layout.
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

public class IMMessageVHMediaCallRecv extends IMMessageVHBaseRecv {

    public TextView text;
    public TextView textAdapter;
    public ImageView media;

    private boolean showRoom = false;


    public IMMessageVHMediaCallRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);

        text = contentLayoutRecv.findViewById(R.id.im_msg_text);
        textAdapter = contentLayoutRecv.findViewById(R.id.im_msg_text_adapter);
        media = contentLayoutRecv.findViewById(R.id.ims_msg_media);


    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_media_call_recv;
    }

    @Override
    public void bindView(ChatMessage msg, int position, IMConversation conversation) {
        super.bindView(msg, position, conversation);

        ExtensionData msgExtra = msg.extensionData;
        if (msgExtra instanceof MsgMediaCallEntity) {
            MsgMediaCallEntity callExtra = (MsgMediaCallEntity)msgExtra;
            // With showRoom set, the room id is appended to the description; otherwise the
            // description is shown and textAdapter gets the message content followed by one space.
            if (showRoom) {
                text.setText(callExtra.desc + " room:" + callExtra.roomId);
            } else {
                text.setText(callExtra.desc);
                textAdapter.setText(String.format("%s ", msg.content));
            }
            // Only VOICE and VIDEO set an icon; any other type leaves the image the view already
            // held.
            if (callExtra.type == IMMediaCallType.VOICE) {
                media.setImageResource(R.drawable.im_msg_voice_call_recv);
            } else if (callExtra.type == IMMediaCallType.VIDEO) {
                media.setImageResource(R.drawable.im_msg_video_call_recv);
            }
        }
        // The click opens the call action and the long click the shared content action; both are
        // registered even without a call entity.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_MEDIA_CALL", msg, position);
        registerItemLongAction(contentLayoutRecv, "ACTION_LONG_CLICK_CONTENT", msg, position);
    }

    @Override
    public void updateStatus(ChatMessage msg) {
        super.updateStatus(msg);
    }


}
