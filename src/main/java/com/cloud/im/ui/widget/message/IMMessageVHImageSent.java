/*
 * Shows an outgoing picture message and, while the message is still sending, uploads the picture
 * and then sends it. bindView sizes the image view from the picture's stored width and height,
 * loads the bitmap asynchronously from the local path or file id, and starts uploadPicture when
 * the status is SENDING. The upload callback writes the server path into the picture entity, saves
 * the message to ChatMessageCache and hands it to IMClient, or marks the send as failed.
 * imageBoundMsg is shared between binds and load callbacks so a late bitmap is dropped once the
 * holder shows another message.
 */
package com.cloud.im.ui.widget.message;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cloud.im.IMClient;
import com.cloud.im.call.CallManager;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.ExtensionData;
import com.cloud.im.model.newmsg.MsgPictureEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;
import com.cloud.im.util.DeviceInfo;

public class IMMessageVHImageSent extends IMMessageVHBaseSent {

    public ImageView image;

    /**
     * The message most recently bound to this holder; the image callback compares its captured
     * message against this so a bitmap for an earlier, recycled row is never drawn.
     */
    private ChatMessage imageBoundMsg;

    public IMMessageVHImageSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutSent.findViewById(R.id.im_msg_image);

        // Replaces the inherited progress view with the picture-specific one and its loading
        // drawable; onSending later makes this view visible.
        progress = contentLayoutSent.findViewById(R.id.im_msg_progress_override);
        progress.setIndeterminateDrawable(itemView.getContext().getResources().getDrawable(R.drawable.im_msg_loading_progress_image));

    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_image_sent;
    }

    @Override
    public void bindView(ChatMessage msg, int position, IMConversation conversation) {
        super.bindView(msg, position, conversation);

        ExtensionData extensionData = msg.extensionData;
        if (extensionData instanceof MsgPictureEntity) {
            MsgPictureEntity msgExtra = (MsgPictureEntity)extensionData;

            int width = msgExtra.width;
            int height = msgExtra.heigh;
            // Short side is fixed at 120dp and the long side scales by the aspect ratio, capped at
            // 200dp; e.g. 300x600 gives 120dp wide and 240dp tall, capped to 200dp.
            if (width > 0 && height > 0) {
                int imageSizeSmall = (int)DeviceInfo.dpToPx(120);
                int imageSizeLarge = (int)DeviceInfo.dpToPx(200);
                ViewGroup.LayoutParams params = image.getLayoutParams();
                if (height >= width) {
                    params.width = imageSizeSmall;
                    params.height = (int)(imageSizeSmall * height * 1.00f/width);
                    params.height = Math.min(params.height, imageSizeLarge);
                } else {
                    params.height = imageSizeSmall;
                    params.width = (int)(imageSizeSmall * width * 1.00f/height);
                    params.width = Math.min(params.width, imageSizeLarge);
                }
            } else {
                // Width or height of 0 or less cannot give a ratio, so the view falls back to wrap
                // content.
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }


            // Clears the previous bitmap first so a recycled view does not show another message's
            // picture while this one loads.
            image.setImageBitmap(null);
            imageBoundMsg = msg;
            final ChatMessage loadMsg = msg;
            // The cache is bypassed only for outgoing messages on API 29 (Android Q) when
            // DeviceInfo.isDisabled() returns true.
            boolean ignoreCache = DeviceInfo.isDisabled() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && msg.direction == ChatDirection.SEND;
            ImageLoader.getInstance().load(msgExtra.localPath, msgExtra.fileId, ignoreCache, new ImageLoadCallback() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (imageBoundMsg != loadMsg) {
                        return;
                    }
                    image.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadStart() {

                }

                @Override
                public void onProgress(int progress, boolean isCompleted) {

                }

                @Override
                public void onPathUpdated(String path) {

                }
            });

            // Binding can repeat while the message is still SENDING; uploadPicture's in-progress
            // check keeps this from starting a second upload.
            if (msg.status == ChatStatus.SENDING) {
                uploadPicture(msg, position);
            }
        }

        // Registered even when the extension is not a picture entity.
        registerItemAction(contentLayoutSent, "ACTION_CLICK_IMAGE", msg, position);

    }

    @Override
    public void updateStatus(ChatMessage msg) {
        super.updateStatus(msg);
    }

    @Override
    public void onSending() {
        // While sending, the status views are hidden and only the progress spinner is shown.
        statusLayout.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    /**
     * upload picture
     */
    private void uploadPicture(final ChatMessage msg, final int position) {
        ExtensionData extensionData = msg.extensionData;
        if (extensionData instanceof MsgPictureEntity) {
            final MsgPictureEntity msgExtra = (MsgPictureEntity)extensionData;
            // IMFileService keeps the message ids with an upload in progress; an id already
            // present returns without doing anything, so concurrent binds start one upload.
            if (!IMFileService.getInstance().isUploading(msg.msgId)) {
                IMFileService.getInstance().addUpLoading(msg.msgId);
                IMFileService.getInstance().uploadPicture(msgExtra.localPath, new IMHttpCallback<IMImageBean>() {
                    @Override
                    public void onSuccess(IMHttpEntity<IMImageBean> data) {
                        // The in-progress mark is cleared before either outcome is handled, so a
                        // later attempt for the same msgId is not blocked.
                        IMFileService.getInstance().removeUpLoading(msg.msgId);
                        if (data.bean != null) {
                            // The server path becomes the file id and is saved to the cache before
                            // sending, so the sent and stored message both refer to the uploaded
                            // file.
                            msgExtra.fileId = data.bean.getPath();
                            ChatMessageCache.getInstance().updateMessage(msg);
                            IMClient.getInstance().sendMessage(msg, IMConversation.fromNewMsgInfo(msg), true);
                        } else {
                            // A success response without a bean is handled the same way as a
                            // failed request.
                            CallManager.getInstance().markSendFailed(msg);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message, String tip) {
                        IMFileService.getInstance().removeUpLoading(msg.msgId);
                        CallManager.getInstance().markSendFailed(msg);
                    }
                }, new IMProgressCallback() {
                    @Override
                    public void onProgress(int progress, boolean isCompleted) {
                    }
                });
            }
        }
    }
}
