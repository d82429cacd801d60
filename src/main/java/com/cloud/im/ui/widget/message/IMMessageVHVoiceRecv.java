/*
 * Binds a received voice message: sizes the bubble from the recording length, shows the length in
 * seconds, and downloads the audio when no local file is recorded yet. The download is keyed by
 * message id in IMFileService's loading set, so a bind that finds the id already marked starts no
 * second request. On success the local path is written into the message's voice entity, the row is
 * rebound through the adapter, and the message is saved to the cache; clicks go out as the voice
 * action.
 */
package com.cloud.im.ui.widget.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.ExtensionData;
import com.cloud.im.model.newmsg.MsgVoiceEntity;
import com.cloud.im.ui.R;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.util.ValueChecks;

import java.util.Locale;

public class IMMessageVHVoiceRecv extends IMMessageVHBaseRecv {
    public ViewGroup voiceLayout;
    public ImageView voiceIV;
    public TextView voiceLength;

    public IMMessageVHVoiceRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        voiceLayout = contentLayoutRecv.findViewById(R.id.im_msg_voice_layout);
        voiceIV = contentLayoutRecv.findViewById(R.id.im_msg_voice_iv);
        voiceLength = contentLayoutRecv.findViewById(R.id.im_msg_voice_length);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_voice_recv;
    }

    @Override
    public void bindView(final ChatMessage message, final int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        final ExtensionData data = message.extensionData;
        if (data instanceof MsgVoiceEntity) {
            final MsgVoiceEntity voiceEntity = (MsgVoiceEntity) data;
            int duration = voiceEntity.duration;
            // A zero or negative duration hides the content area instead of drawing an empty
            // bubble.
            if (duration > 0) {
                contentLayout.setVisibility(View.VISIBLE);
                voiceLength.setText(String.format(Locale.ENGLISH, "%d\"", duration));
                // The label keeps the real length, but the width stops growing at 60 seconds.
                if (duration > 60) {
                    duration = 60;
                }
                ViewGroup.LayoutParams params = voiceLayout.getLayoutParams();
                // Width grows linearly from 80dp to 240dp: 30 seconds gives 80 + 0.5 × 160 =
                // 160dp, and 90 seconds is capped to the 240dp of 60 seconds.
                params.width = (int) DeviceInfo.dpToPx(80 + (duration / 60f) * 160);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
            if (ValueChecks.isEmptyString(voiceEntity.localPath)) {
                if (!IMFileService.getInstance().isLoading(message.msgId)) {
                    // Marked before the request so a rebind while it is in flight sees the id as
                    // loading.
                    IMFileService.getInstance().addLoading(message.msgId);
                    IMFileService.getInstance().loadVoice(voiceEntity.fId, new IMHttpCallback<IMFileBean>() {
                        @Override
                        public void onSuccess(IMHttpEntity<IMFileBean> entity) {
                            IMFileService.getInstance().removeLoading(message.msgId);
                            if (entity.bean != null) {
                                // Setting localPath makes the next bind skip the download;
                                // notifyItemChanged triggers that bind so the row reflects the
                                // downloaded file.
                                voiceEntity.localPath = entity.bean.getPath();
                                adapter.notifyItemChanged(position);
                                ChatMessageCache.getInstance().updateMessage(message);
                            }
                        }

                        @Override
                        public void onFailed(int code, String errorMessage, String details) {
                            // Clearing the mark on failure lets a later bind of this row try the
                            // download again.
                            IMFileService.getInstance().removeLoading(message.msgId);
                        }
                    }, new IMProgressCallback() {
                        @Override
                        public void onProgress(int percentage, boolean total) {
                        }
                    });
                }
            }
        }
        contentLayoutRecv.setOnClickListener(new ItemActionListener(contentLayout, "ACTION_CLICK_VOICE", position, message));
    }

    @Override
    public void updateStatus(ChatMessage message) {
        super.updateStatus(message);
    }
}
