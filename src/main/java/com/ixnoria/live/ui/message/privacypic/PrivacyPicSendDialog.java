/*
 * Asks whether a picture message should be sent as a private photo or for free, with a preview and
 * a tip that shows a diamond count. create puts the message and the diamond count into the
 * fragment arguments, and onViewCreated reads them back. It then locks the dialog against back
 * presses and outside touches, sizes and loads the preview, and fills the tip text. The two send
 * buttons only forward to listeners the caller registers, and the close button dismisses.
 */
package com.ixnoria.live.ui.message.privacypic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;
import com.cloud.im.ui.image.ImageLoadCallback;
import com.cloud.im.ui.image.ImageLoader;
import com.cloud.im.util.DeviceInfo;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.ImPrivacyPicSendDialogBinding;

public class PrivacyPicSendDialog extends BaseDialogFragment<ImPrivacyPicSendDialogBinding> {
    private ChatMessage message;
    private int diamond;

    /**
     * The message travels as a Serializable and the count as an int in the arguments, so both are
     * kept with the fragment's saved state.
     */
    public static PrivacyPicSendDialog create(FragmentManager manager,
                                              ChatMessage message,
                                              int diamond) {
        PrivacyPicSendDialog dialog = new PrivacyPicSendDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        bundle.putInt("diamond", diamond);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog_In);
    }

    @Override
    public PrivacyPicSendDialog show() {
        this.show(this.mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            message = (ChatMessage) mBundle.getSerializable("message");
            diamond = mBundle.getInt("diamond");
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Consumes only the back key, so back cannot dismiss; other keys pass through.
            getDialog().setOnKeyListener((DialogInterface dialogInterface, int i, KeyEvent keyEvent) -> {
                return i == KeyEvent.KEYCODE_BACK;
            });
        }
        // Only a private-picture extension gets a sized and loaded preview. For any other payload
        // the image view stays as the layout defines it.
        if (message.extensionData instanceof MsgPrivacyPicEntity) {
            MsgPrivacyPicEntity entity = (MsgPrivacyPicEntity) message.extensionData;
            int w = entity.width;
            int h = entity.heigh;
            // The short side is fixed at 180dp and the long side scales by the aspect ratio,
            // capped at 240dp. For example, 400 wide by 800 high gives a width of 180dp and a
            // height of 360dp, which is capped to 240dp. A square image takes the first branch and
            // comes out 180dp by 180dp.
            if (w > 0 && h > 0) {
                final int wid = (int) DeviceInfo.dpToPx(180);
                final int maxbtl = (int) DeviceInfo.dpToPx(240);
                ViewGroup.LayoutParams lp = mBinding.imMsgImage.getLayoutParams();
                if (h >= w) {
                    lp.width = wid;
                    // The 1.0f turns the division into float math, so the ratio is kept before the
                    // result is cast to int.
                    lp.height = (int) (wid * h * 1.0f / w);
                    lp.height = Math.min(lp.height, maxbtl);
                } else {
                    lp.height = wid;
                    lp.width = (int) (wid * w * 1.0f / h);
                    lp.width = Math.min(lp.width, maxbtl);
                }
            } else {
                // A zero or negative stored dimension falls back to wrap_content and lets the
                // loaded bitmap decide the size.
                ViewGroup.LayoutParams lp = mBinding.imMsgImage.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // Cached loading is used only when DeviceInfo.isDisabled() is true, the device runs
            // exactly API level 29, and the message was sent by this side of the chat.
            boolean useCache = DeviceInfo.isDisabled()
                    && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                    && message.direction == ChatDirection.SEND;
            // Loads by local path and file id. Only onResourceReady acts, putting the bitmap into
            // the preview; the start, progress and path-update callbacks are left empty.
            ImageLoader.getInstance().load(entity.localPath, entity.fileId,
                    useCache, new ImageLoadCallback() {
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            mBinding.imMsgImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onProgress(int percent, boolean success) {

                        }

                        @Override
                        public void onPathUpdated(String path) {

                        }
                    });
        }

        // Inserts the diamond count into the localized tip format string.
        mBinding.tips.setText(String.format(getString(R.string.private_photo_tips), diamond));
        mBinding.ivClose.setOnClickListener((View v) -> {
            dismiss();
        });
        // Neither send button dismisses the dialog, so the caller's listener must close it if
        // needed. With no listener set, a tap does nothing.
        mBinding.sendPrivacy.setOnClickListener((View v) -> {
            if (null != sendPrivacyClickListener) {
                sendPrivacyClickListener.onClick(v);
            }
        });
        mBinding.sendFree.setOnClickListener((View v) -> {
            if (null != sendFreeClickListener) {
                sendFreeClickListener.onClick(v);
            }
        });
    }

    private View.OnClickListener sendPrivacyClickListener;

    public void setSendPrivacyClickListener(View.OnClickListener sendPrivacyClickListener) {
        this.sendPrivacyClickListener = sendPrivacyClickListener;
    }


    private View.OnClickListener sendFreeClickListener;

    public void setSendFreeClickListener(View.OnClickListener sendFreeClickListener) {
        this.sendFreeClickListener = sendFreeClickListener;
    }

    /**
     * Unlike the invite dialog, this one fills the whole screen in both directions. It clears the
     * decor padding, applies configWindow, then sets a transparent background.
     */
    @Override
    public void setDialogSize(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            configWindow(window);

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.im_privacy_pic_send_dialog;
    }
}
