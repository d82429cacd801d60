/*
 * Renders a sent private photo message. It sizes the picture box from the stored width and heigh,
 * loads the picture, shows it only in blurred form and labels it as a private photo. While the
 * message is still sending, it uploads the local file and, once the server returns a path, hands
 * the message to IMClient for delivery. The field boundMessage is set on each bind so the
 * asynchronous image callback can drop results meant for a message this recycled holder no longer
 * shows.
 */
package com.cloud.im.ui.widget.message;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMClient;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.call.CallManager;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;
import com.cloud.im.ui.image.blur.BitmapBlurrer;
import com.cloud.im.ui.widget.CornerImageView;
import com.cloud.im.ui.widget.textview.TextStyler;
import com.cloud.im.util.DeviceInfo;

public class IMMessageVHPrivacyPicSent extends IMMessageVHBaseSent {
    public CornerImageView image;
    public ImageView privacyCoin;
    public TextView privacyStatus;
    public ViewGroup privacyLayout;
    /**
     * Message most recently bound to this holder. The image callback compares it by identity, so a
     * late load for an earlier message cannot overwrite the current picture.
     */
    private ChatMessage boundMessage;

    public IMMessageVHPrivacyPicSent(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutSent.findViewById(R.id.im_msg_image);
        // Replaces the inherited progress view with the one from this layout, so onSending toggles
        // the spinner that sits over the image.
        this.progress = contentLayoutSent.findViewById(R.id.im_msg_progress_override);
        privacyLayout = contentLayoutSent.findViewById(R.id.im_msg_privacy_layout);
        privacyCoin = contentLayoutSent.findViewById(R.id.im_msg_privacy_coin);
        privacyStatus = contentLayoutSent.findViewById(R.id.im_msg_privacy_status);
        this.progress.setIndeterminateDrawable(itemView.getContext().getResources()
                .getDrawable(R.drawable.im_msg_loading_progress_image));
        // Right-to-left layouts get a different argument order for setRadius than left-to-right
        // layouts.
        if (DeviceInfo.isRtlLayout()) {
            image.setRadius(0, 0, 0, 10, 0);
        }
        else {
            image.setRadius(0, 10, 0, 0, 0);
        }
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_privacy_pic_sent;
    }

    @Override
    public void bindView(final ChatMessage message, final int position, IMConversation conversation) {
        super.bindView(message, position, conversation);
        if (message.extensionData instanceof MsgPrivacyPicEntity) {
            final MsgPrivacyPicEntity picEntity = (MsgPrivacyPicEntity) message.extensionData;
            final int width = picEntity.width;
            final int heigh = picEntity.heigh;
            // Both dimensions must be positive to compute a ratio. Otherwise both boxes fall back
            // to wrap content, which also avoids dividing by zero below.
            if (width > 0 && heigh > 0) {
                int dpDefaultSize = (int) DeviceInfo.dpToPx(180f);
                int dpMaxSize = (int) DeviceInfo.dpToPx(240f);
                ViewGroup.LayoutParams imageLayoutParams = image.getLayoutParams();
                ViewGroup.LayoutParams layoutParams = privacyLayout.getLayoutParams();
                // Tall or square pictures get a fixed width and a proportional height, capped at
                // the maximum. Example at density 2 (180dp = 360px, 240dp = 480px): width 300,
                // heigh 600 gives 360*600/300 = 720px, capped to 480px.
                if (heigh >= width) {
                    layoutParams.width = dpDefaultSize;
                    imageLayoutParams.width = dpDefaultSize;
                    imageLayoutParams.height = (int) ((dpDefaultSize * heigh) * 1.0f / width);
                    imageLayoutParams.height = Math.min(imageLayoutParams.height, dpMaxSize);
                }
                else {
                    // Wide pictures get a fixed height and a proportional width. Example at
                    // density 2: width 800, heigh 400 gives 360*800/400 = 720px, capped to 480px.
                    imageLayoutParams.height = dpDefaultSize;
                    imageLayoutParams.width = (int) ((dpDefaultSize * width) * 1.0f / heigh);
                    // The privacy title bar takes the same capped width, so it lines up with the
                    // image.
                    layoutParams.width = imageLayoutParams.width = Math.min(imageLayoutParams.width, dpMaxSize);
                }
            }
            else {
                ViewGroup.LayoutParams imageLayoutParams = image.getLayoutParams();
                ViewGroup.LayoutParams layoutParams = privacyLayout.getLayoutParams();
                layoutParams.width = imageLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Clears the old bitmap first, so a recycled row does not show another message's
            // picture while the new load runs.
            image.setImageBitmap(null);
            boundMessage = message;
            // isCopy is true only on Android 10 (API level 29), only for sent messages, and only
            // when DeviceInfo.isDisabled() returns true. ImageLoader receives it unchanged.
            boolean isCopy = DeviceInfo.isDisabled() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                    && message.direction == ChatDirection.SEND;
            // The load uses both the local path and the file id. Only onResourceReady acts; the
            // start, path and progress callbacks are left empty.
            ImageLoader.getInstance().load(picEntity.localPath, picEntity.fileId, isCopy, new ImageLoadCallback() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onResourceReady(Bitmap resource) {
                    // The holder may have been rebound to another message while the load ran, so
                    // stale results are ignored.
                    if (boundMessage != message) {
                        return;
                    }
                    Bitmap overlay = Bitmap.createBitmap(resource);
                    // The loaded bitmap passes through BitmapBlurrer.blur before display, so the
                    // bubble shows only a blurred version of the photo.
                    overlay = BitmapBlurrer.blur(overlay, 50, true);
                    image.setImageBitmap(overlay);
                }

                @Override
                public void onPathUpdated(String path) {

                }

                @Override
                public void onProgress(int percent, boolean isLocal) {

                }
            });
            // Binding a SENDING message starts its upload. uploadPicture skips the upload if the
            // same msgId is already uploading, so rebinding during an upload does not start a
            // second one.
            if (message.status == ChatStatus.SENDING) {
                uploadPicture(message, position);
            }
            privacyLayout.setBackgroundResource(R.drawable.im_msg_privacy_pic_title_bg_sent);
            privacyStatus.setText(itemView.getContext().getString(R.string.private_photo));
            privacyCoin.setVisibility(View.VISIBLE);
        }
        // Styles privacyStatus from the second character to the end. This runs even when
        // extensionData is not a MsgPrivacyPicEntity, on whatever text the view already holds.
        TextStyler.with(privacyStatus)
                .range(1, privacyStatus.getText().toString().length())
                .bold(true)
                .size(20)
                .duration(1000)
                .apply();
        // A click anywhere in the sent content area reports ACTION_CLICK_PRIVACY_PIC with this
        // message and its position.
        registerItemAction(contentLayoutSent, "ACTION_CLICK_PRIVACY_PIC", message, position);
    }

    @Override
    public void updateStatus(ChatMessage message) {
        super.updateStatus(message);
    }

    @Override
    public void onSending() {
        // While sending, the status area and status view are hidden and the overlay spinner is
        // shown instead.
        statusLayout.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    /**
     * Uploads picEntity.localPath. If the upload succeeds and returns a bean, the returned path is
     * stored as fileId, the message is written to ChatMessageCache and then sent through IMClient.
     * A null bean or a failed upload marks the message failed through CallManager. The msgId is
     * registered in IMFileService before the upload and removed in both callbacks; this
     * registration is what stops a second bind from uploading the same message twice.
     */
    private void uploadPicture(final ChatMessage message,final  int position) {
        if (message.extensionData instanceof MsgPrivacyPicEntity) {
            final MsgPrivacyPicEntity picEntity = (MsgPrivacyPicEntity) message.extensionData;
            if (!IMFileService.getInstance().isUploading(message.msgId)) {
                IMFileService.getInstance().addUpLoading(message.msgId);
                IMFileService.getInstance().uploadPicture(
                        picEntity.localPath,
                        new IMHttpCallback<IMImageBean>() {
                            @Override
                            public void onSuccess(IMHttpEntity<IMImageBean> entity) {
                                IMFileService.getInstance().removeUpLoading(message.msgId);
                                if (entity.bean != null) {
                                    // fileId must be set before the cache update and the send, so
                                    // both carry the server path.
                                    picEntity.fileId = entity.bean.getPath();
                                    ChatMessageCache.getInstance().updateMessage(message);
                                    IMClient.getInstance().sendMessage(message, IMConversation.fromNewMsgInfo(message), true);
                                }
                                else {
                                    CallManager.getInstance().markSendFailed(message);
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg, String errorDetail) {
                                IMFileService.getInstance().removeUpLoading(message.msgId);
                                CallManager.getInstance().markSendFailed(message);
                            }
                        },
                        new IMProgressCallback() {
                            @Override
                            public void onProgress(int percent, boolean isLocal) {

                            }
                        }
                );
            }
        }
    }
}
