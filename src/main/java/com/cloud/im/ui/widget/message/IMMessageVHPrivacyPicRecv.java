/*
 * Shows a received private photo whose display depends on the entity's status: 0 is locked and
 * shown blurred, 1 is unlocked and starts an expiry countdown, 2 is expired and shows no image.
 * bindView sizes the image and title bar, moves an unlocked photo to status 2 if its expire time
 * has already passed, and loads the bitmap asynchronously. The load callback blurs, schedules or
 * drops the bitmap by status, and onPathUpdated stores a new local path and rebinds. boundMessage
 * and expireRunnable are shared between binds and callbacks, and status changes are saved through
 * ChatMessageCache.
 */
package com.cloud.im.ui.widget.message;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.ExtensionData;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;
import com.cloud.im.ui.image.blur.BitmapBlurrer;
import com.cloud.im.ui.widget.CornerImageView;
import com.cloud.im.ui.widget.textview.TextStyler;
import com.cloud.im.util.DeviceInfo;

public class IMMessageVHPrivacyPicRecv extends IMMessageVHBaseRecv {

    public CornerImageView image;
    public ProgressBar progress;
    public ViewGroup privacyLayout;
    public ImageView privacyCoin;
    public TextView privacyStatus;
    public ImageView privacyExpire;
    private Runnable expireRunnable;
    private ChatMessage boundMessage;


    public IMMessageVHPrivacyPicRecv(@NonNull View itemView, @NonNull IMMessageAdapter adapter) {
        super(itemView, adapter);
        image = contentLayoutRecv.findViewById(R.id.im_msg_image);
        progress = contentLayoutRecv.findViewById(R.id.im_msg_progress_override);
        privacyLayout = contentLayoutRecv.findViewById(R.id.im_msg_privacy_layout);
        privacyCoin = contentLayoutRecv.findViewById(R.id.im_msg_privacy_coin);
        privacyStatus = contentLayoutRecv.findViewById(R.id.im_msg_privacy_status);
        privacyExpire = contentLayoutRecv.findViewById(R.id.im_msg_privacy_expire);

        progress.setIndeterminateDrawable(itemView.getContext().getResources().getDrawable(R.drawable.im_msg_loading_progress_image2));
        // The inherited flag starts false; bindView later sets it from whether the photo is
        // already cached.
        isRealResume = false;

        // The same radius value 10 is passed in a different argument position for right-to-left
        // layouts, so the rounded corner is mirrored.
        if (DeviceInfo.isRtlLayout()) {
            image.setRadius(0, 0, 0, 10, 0);
        } else {
            image.setRadius(0, 10, 0, 0, 0);
        }
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_message_item_privacy_pic_recv;
    }

    @Override
    public void bindView(ChatMessage msg, int position, IMConversation conversation) {

        // isRealResume is worked out before super.bindView runs, from whether the local path is
        // already in the image cache.
        if (msg.extensionData instanceof MsgPrivacyPicEntity) {
            MsgPrivacyPicEntity msgExtra = (MsgPrivacyPicEntity)msg.extensionData;
            isRealResume = ImageLoader.getInstance().isCached(msgExtra.localPath);
        }
        super.bindView(msg, position, conversation);

        ExtensionData extensionData = msg.extensionData;
        if (extensionData instanceof MsgPrivacyPicEntity) {
            final MsgPrivacyPicEntity msgExtra = (MsgPrivacyPicEntity)extensionData;

            int width = msgExtra.width;
            int height = msgExtra.heigh;
            // Short side fixed at 180dp, long side scaled by aspect ratio and capped at 240dp;
            // e.g. 800x400 gives 180dp tall and 360dp wide, capped to 240dp, and the title layout
            // takes the same width.
            if (width > 0 && height > 0) {
                int imageSizeSmall = (int)DeviceInfo.dpToPx(180);
                int imageSizeLarge = (int)DeviceInfo.dpToPx(240);
                ViewGroup.LayoutParams params = image.getLayoutParams();
                ViewGroup.LayoutParams paramsLayout = privacyLayout.getLayoutParams();
                if (height >= width) {
                    paramsLayout.width = imageSizeSmall;
                    params.width = imageSizeSmall;
                    params.height = (int)(imageSizeSmall * height * 1.00f/width);
                    params.height = Math.min(params.height, imageSizeLarge);
                } else {
                    params.height = imageSizeSmall;
                    params.width = (int)(imageSizeSmall * width * 1.00f/height);
                    params.width = paramsLayout.width = Math.min(params.width, imageSizeLarge);
                }
            } else {
                ViewGroup.LayoutParams params = image.getLayoutParams();
                ViewGroup.LayoutParams paramsLayout = privacyLayout.getLayoutParams();
                paramsLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                paramsLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Catches expiry that happened while the row was off screen: unlocked at T with expire
            // 10000, binding at T+12000 gives 12000 > 10000, so status becomes 2 and is saved.
            if (msgExtra.status == 1 && msgExtra.unlockedTimestamp > 0 && System.currentTimeMillis() - msgExtra.unlockedTimestamp > msgExtra.expire) {
                msgExtra.status = 2;
                ChatMessageCache.getInstance().updateMessage(msg);
            }
            // A countdown from an earlier bind still holds that message's entity; removing it
            // stops it from expiring that message and refreshing this reused row.
            if (expireRunnable != null) {
                IMSApplication.getInstance().mainHandler().removeCallbacks(expireRunnable);
                expireRunnable = null;
            }
            image.setImageBitmap(null);
            boundMessage = msg;
            ImageLoader.getInstance().load(msgExtra.localPath, msgExtra.fileId, new ImageLoadCallback() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    // Drops bitmaps that arrive after the holder has been rebound to another
                    // message.
                    if (boundMessage != msg) {
                        return;
                    }
                    progress.setVisibility(View.GONE);
                    // hasLoaded is set before the status switch; only the unlocked branch saves
                    // the message afterwards.
                    msgExtra.hasLoaded = true;
                    switch (msgExtra.status) {
                        case 0:{
                            // A locked photo is shown only as a blurred bitmap, made with value 50
                            // from a createBitmap of the loaded image.
                            bitmap = BitmapBlurrer.blur(Bitmap.createBitmap(bitmap), 50, true);
                        }
                        break;
                        case 1: {
                            if (expireRunnable != null) {
                                IMSApplication.getInstance().mainHandler().removeCallbacks(expireRunnable);
                            }
                            // The countdown runs on the main handler; when it fires it sets status
                            // 2, refreshes the row only while the holder still has an adapter
                            // position (0 or more), and saves the message.
                            expireRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    expireRunnable = null;
                                    msgExtra.status = 2;
                                    int currentPosition = IMMessageVHPrivacyPicRecv.this.getAdapterPosition();
                                    if (currentPosition >= 0) {
                                        adapter.notifyItemChanged(currentPosition);
                                    }

                                    ChatMessageCache.getInstance().updateMessage(msg);
                                }
                            };
                            // The delay is the entity's expire value, taken as milliseconds by
                            // postDelayed and counted from when the bitmap arrives.
                            IMSApplication.getInstance().mainHandler().postDelayed(expireRunnable, msgExtra.expire);
                            ChatMessageCache.getInstance().updateMessage(msg);
                        }
                        break;
                        case 2: {
                            // Expired and unknown statuses show no image.
                            bitmap = null;
                        }
                        break;
                        default: {
                            bitmap = null;
                        }
                        break;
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
                    // A new local path is saved, marked as resumable, and the row at the bind-time
                    // position is rebound so it loads from that path.
                    msgExtra.localPath = path;

                    isRealResume = true;
                    adapter.notifyItemChanged(position);

                    ChatMessageCache.getInstance().updateMessage(msg);
                }
            });


            // Sets the title bar to match the status: background, text and coin icon for locked
            // (with the diamond price) and unlocked, and the expire icon instead of the coin for
            // expired; other values leave the views unchanged.
            switch (msgExtra.status) {
                case 0: {
                    privacyLayout.setBackgroundResource(R.drawable.im_msg_privacy_pic_title_bg_recv_locked);
                    privacyStatus.setText(String.format(itemView.getContext().getString(R.string.private_photo_locked), msgExtra.diamond));
                    privacyCoin.setVisibility(View.VISIBLE);
                    privacyCoin.setBackgroundResource(R.drawable.im_private_coins_icon);
                    privacyExpire.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    privacyLayout.setBackgroundResource(R.drawable.im_msg_privacy_pic_title_bg_recv_unlocked);
                    privacyStatus.setText(itemView.getContext().getString(R.string.private_photo_unlocked));
                    privacyCoin.setBackgroundResource(R.drawable.im_private_suc);
                    privacyCoin.setVisibility(View.VISIBLE);
                    privacyExpire.setVisibility(View.GONE);
                }
                break;
                case 2: {
                    privacyLayout.setBackgroundResource(R.drawable.im_msg_privacy_pic_title_bg_recv_expired);
                    privacyStatus.setText(itemView.getContext().getString(R.string.private_photo_expired));
                    privacyCoin.setVisibility(View.GONE);
                    privacyExpire.setVisibility(View.VISIBLE);
                }
                break;
                default:
                break;
            }
        }

        // Styles the whole status text, bold at size 20 with duration 1000, even when the
        // extension is not a privacy photo.
        TextStyler.with(privacyStatus)
                .range(0, privacyStatus.getText().toString().length())
                .bold(true)
                .size(20)
                .duration(1000)
                .apply();

        // The click action is registered for every status, including locked and expired photos.
        registerItemAction(contentLayoutRecv, "ACTION_CLICK_PRIVACY_PIC", msg, position);

    }

    @Override
    public void updateStatus(ChatMessage msg) {

    }



}
