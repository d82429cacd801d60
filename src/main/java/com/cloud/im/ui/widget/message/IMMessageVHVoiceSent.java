/*
 * Binds a sent voice message and, while the message is still in SENDING status, uploads its local
 * recording before handing it to the client for delivery. The bubble is sized from the recording
 * length in the same way as for received voice. IMFileService's uploading set, keyed by message
 * id, keeps rebinds from starting a second upload; a successful upload stores the returned path as
 * the entity's fId and sends the message, while a failure or empty result marks it as failed
 * through CallManager.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMClient;
import com.cloud.im.call.CallManager;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.ExtensionData;
import com.cloud.im.model.newmsg.MsgVoiceEntity;
import com.cloud.im.ui.R;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.ValueChecks;

import java.util.Locale;

public class IMMessageVHVoiceSent extends IMMessageVHBaseSent {
    public ViewGroup voiceLayout;
    public ImageView voiceIV;
    public TextView voiceLength;

    public IMMessageVHVoiceSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        voiceLayout = contentLayoutSent.findViewById(R.id.im_msg_voice_layout);
        voiceIV = contentLayoutSent.findViewById(R.id.im_msg_voice_iv);
        voiceLength = contentLayoutSent.findViewById(R.id.im_msg_voice_length);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_voice_sent;
    }

    @Override
    public void bindView(final ChatMessage message, final int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        ExtensionData data = message.extensionData;
        if (data instanceof MsgVoiceEntity) {
            MsgVoiceEntity voiceEntity = (MsgVoiceEntity) data;
            int duration = voiceEntity.duration;
            // Shown only when a local file exists and the duration is positive; otherwise the
            // content area is hidden.
            if (ValueChecks.isNotEmptyString(voiceEntity.localPath) && duration > 0) {
                contentLayout.setVisibility(View.VISIBLE);
                voiceLength.setText(String.format(Locale.ENGLISH, "%d\"", duration));
                if (duration > 60) {
                    duration = 60;
                }
                ViewGroup.LayoutParams params = voiceLayout.getLayoutParams();
                // Same mapping as the received side: 80dp plus 160dp per minute, capped at 60
                // seconds, so 15 seconds gives 80 + 0.25 × 160 = 120dp.
                params.width = (int) DeviceInfo.dpToPx(80 + (duration / 60f) * 160);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
            // Upload is driven by binding, so every bind while the status stays SENDING calls
            // uploadVoice; the uploading mark inside it is what stops duplicate uploads.
            if (message.status == ChatStatus.SENDING) {
                uploadVoice(message ,position);
            }
        }
        registerItemAction(contentLayoutSent, "ACTION_CLICK_VOICE", message, position);
    }

    @Override
    public void updateStatus(ChatMessage message) {
        super.updateStatus(message);
    }

    /**
     * Uploads the voice file at the entity's localPath, then sends the message with the uploaded
     * reference; does nothing if the extension data is not voice.
     */
    private void uploadVoice(final ChatMessage message, final int position) {
        final ExtensionData data = message.extensionData;
        if (data instanceof MsgVoiceEntity) {
            final MsgVoiceEntity voiceEntity = (MsgVoiceEntity) data;
            if (!IMFileService.getInstance().isUploading(message.msgId)) {
                // Marked before the request so later binds in SENDING status skip it until a
                // callback clears the mark.
                IMFileService.getInstance().addUpLoading(message.msgId);
                IMFileService.getInstance().uploadVoice(voiceEntity.localPath,
                        new IMHttpCallback<IMFileBean>() {
                            @Override
                            public void onSuccess(IMHttpEntity<IMFileBean> entity) {
                                IMFileService.getInstance().removeUpLoading(message.msgId);
                                if (entity.bean != null) {
                                    // The returned path becomes fId, which the receiving side
                                    // passes to loadVoice when it has no local copy.
                                    voiceEntity.fId = entity.bean.getPath();
                                    IMClient.getInstance().sendMessage(message, IMConversation.fromNewMsgInfo(message), true);
                                } else {
                                    // A response with no bean is treated as a failed send, the
                                    // same as onFailed.
                                    CallManager.getInstance().markSendFailed(message);
                                }
                            }

                            @Override
                            public void onFailed(int code, String errorMessage, String details) {
                                IMFileService.getInstance().removeUpLoading(message.msgId);
                                CallManager.getInstance().markSendFailed(message);
                            }
                        },
                        new IMProgressCallback() {
                            @Override
                            public void onProgress(int percentage, boolean total) {
                            }
                        }
                );
            }
        }
    }
}
