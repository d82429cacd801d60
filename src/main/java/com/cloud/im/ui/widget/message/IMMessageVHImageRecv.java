/*
 * Builds a received picture message. It sizes the image view from the picture's width and heigh
 * and clears any old bitmap. The picture is then loaded through ImageLoader, and the progress bar
 * is hidden once a bitmap arrives. boundMessage ties each load callback to the message it was
 * started for, so a late result on a reused holder is dropped. When the loader reports a new local
 * path, the entity is updated, the row is rebound and the message is saved to ChatMessageCache.
 */
package com.cloud.im.ui.widget.message;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgPictureEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;
import com.cloud.im.util.DeviceInfo;

public class IMMessageVHImageRecv extends IMMessageVHBaseRecv {

    public ImageView image = contentLayoutRecv.findViewById(R.id.im_msg_image);
    public ProgressBar progress = contentLayoutRecv.findViewById(R.id.im_msg_progress_override);
    /**
     * Message this holder shows now; the load callback compares against it by reference.
     */
    private ChatMessage boundMessage;

    public IMMessageVHImageRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);

        // Replaces the progress bar's default indeterminate drawable with an image-specific one.
        progress.setIndeterminateDrawable(itemView.getContext().getResources().getDrawable(R.drawable.im_msg_loading_progress_image2));
        isRealResume = false;
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_image_recv;
    }

    @Override
    public void updateStatus(ChatMessage data) {
    }

    @Override
    public void bindView(ChatMessage chatMessage, int position, IMConversation conversation) {
        // isRealResume is refreshed before super.bindView, so the value present during the base
        // bind reflects whether this message's local path is already cached, not the previous
        // message's.
        if (chatMessage.extensionData instanceof MsgPictureEntity) {
            MsgPictureEntity entity = (MsgPictureEntity) chatMessage.extensionData;
            isRealResume = ImageLoader.getInstance().isCached(entity.localPath);
        }

        super.bindView(chatMessage, position, conversation);

        if (chatMessage.extensionData instanceof MsgPictureEntity) {
            MsgPictureEntity entity = (MsgPictureEntity) chatMessage.extensionData;

            int imgW = entity.width;
            int imgH = entity.heigh;

            // Both sizes must be positive, since the ratio below divides by one of them; otherwise
            // the view falls back to wrap_content.
            if (imgW > 0 && imgH > 0) {
                int maxEdge = (int) DeviceInfo.dpToPx(120);
                int realMaxEdge = (int) DeviceInfo.dpToPx(200);

                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                // The shorter side is fixed at 120 dp and the longer side scales by the aspect
                // ratio, capped at 200 dp; e.g. 300x600 gives width 120 and height 240 capped to
                // 200, and a square gives 120x120.
                if (imgH >= imgW) {
                    layoutParams.width = maxEdge;
                    // Multiplying by 1f makes the division float; e.g. 450/300 gives 1.5 rather
                    // than 1, so 120 dp becomes 180 dp.
                    layoutParams.height = (int) (maxEdge * imgH * 1f / imgW);
                    layoutParams.height = Math.min(layoutParams.height, realMaxEdge);
                } else {
                    layoutParams.height = maxEdge;
                    layoutParams.width = (int) (maxEdge * imgW * 1f / imgH);
                    layoutParams.width = Math.min(layoutParams.width, realMaxEdge);
                }
            }else{
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Clears the previous message's bitmap so it is not shown while the new load runs.
            image.setImageBitmap(null);
            boundMessage = chatMessage;
            ImageLoader.getInstance().load(entity.localPath, entity.fileId, new ImageLoadCallback() {
                @Override
                public void onResourceReady(Bitmap bm) {
                    // Drops a result meant for an earlier bind of this reused holder, so it cannot
                    // replace the current image.
                    if (boundMessage != chatMessage) {
                        return;
                    }
                    image.setImageBitmap(bm);
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onPathUpdated(String path) {
                    // Stores the new path, marks the picture as loaded, rebinds the row so it
                    // loads from that path, and saves the updated message to the cache.
                    entity.localPath = path;
                    isRealResume = true;
                    adapter.notifyItemChanged(position);

                    ChatMessageCache.getInstance().updateMessage(chatMessage);
                }

                @Override
                public void onLoadStart() {

                }

                @Override
                public void onProgress(int progress, boolean isComplete) {

                }
            });
        }

        // Registered even when the extension data is not a picture, so every image row responds to
        // taps.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_IMAGE", chatMessage, position);
    }
}
