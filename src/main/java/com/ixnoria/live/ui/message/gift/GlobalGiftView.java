/*
 * Shows an incoming chat gift as a temporary banner floating over the app, with the sender's and
 * recipient's avatars and nicknames, the gift image and its count. A gift event reaching
 * giftListener calls showGift. showGift builds a new view on the application context, sizes its
 * card, fills it from the message and attaches it through FloatingViewManager. startDisplay slides
 * the banner in from the end side, waits, then slides it out toward the start side, with RTL
 * layouts mirroring both directions. The static currentHandle tracks the attached banner for
 * dismissCurrent and is cleared when the exit animation ends.
 */
package com.ixnoria.live.ui.message.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.CommandListener;
import com.cloud.im.IMSApplication;
import com.cloud.im.listener.ChatGiftListenerAdapter;
import com.cloud.im.model.message.CmdType;
import com.cloud.im.util.DeviceInfo;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.ixnoria.live.R;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.widget.floating.FloatingViewManager;

import java.util.Locale;

public class GlobalGiftView extends FrameLayout {

    private ViewGroup rootLayout;

    private ImageView fromAvatar;
    private ImageView toAvatar;
    private TextView fromNickText;
    private TextView toNickText;
    private ImageView giftImage;
    private TextView giftNumText;

    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;

    private int giftNum = 1;

    /**
     * Static, so it holds only the most recent banner; each showGift replaces it and
     * resetAnimations sets it to null.
     */
    private static FloatingViewManager currentHandle;

    /** Registered with the IM client at log-in: every gift that arrives shows as a banner over the screen in front. */
    public static final CommandListener giftListener = new ChatGiftListenerAdapter() {
        // Non-gift commands are ignored.
        @Override
        public void onCommand(CmdType cmd, Object data) {
        }

        @Override
        public void onChatGift(ChatMessage msg, MsgGiftEntity entity) {
            showGift(msg);
        }
    };

    public GlobalGiftView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // rootLayout is this view itself; the animations read its width to know how far off-screen
        // to start and end.
        rootLayout = this;
        View view = View.inflate(getContext(), R.layout.im_gift_global_view, null);
        // The inflated layout fills the width and wraps its height, so the banner is only as tall
        // as its card.
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fromAvatar = view.findViewById(R.id.im_live_gift_view_from_avatar);
        toAvatar = view.findViewById(R.id.im_live_gift_view_to_avatar);
        fromNickText = view.findViewById(R.id.im_live_gift_view_from_nick);
        toNickText = view.findViewById(R.id.im_live_gift_view_to_nick);
        giftImage = view.findViewById(R.id.im_live_gift_view_image);
        giftNumText = view.findViewById(R.id.im_live_gift_view_num);
    }


    public static void showGift(ChatMessage message) {
        // The view is built on the application context, so it is tied to no Activity.
        Context mContext = IMSApplication.getInstance().getApplicationContext();
        GlobalGiftView view = new GlobalGiftView(mContext);
        ConstraintLayout cardView = view.findViewById(R.id.card_view);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)cardView.getLayoutParams();
        // Card width is the screen width minus 20 dp, e.g. a 1080 px screen at density 3 gives
        // 1080 − 60 = 1020 px; height is a fixed 70 dp, 210 px at that density.
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int horizontalPadding = ScreenUtils.dpToPx(20);
        int width = screenWidth - horizontalPadding;
        int height = ScreenUtils.dpToPx(70);
        layoutParams.width = width;
        layoutParams.height = height;
        cardView.setLayoutParams(layoutParams);
        view.setData(message);
        view.setTranslationX(DeviceInfo.isRtlLayout() ? -view.getWidth() : view.getWidth());
        // attach receives 3500, which equals the 3000 delay before the exit plus the 500 exit
        // animation in startDisplay.
        currentHandle = FloatingViewManager.getInstance().attach(view, 3500L);
        currentHandle.show();
        view.startDisplay();
    }

    public static void dismissCurrent(){
        if(currentHandle != null)
        currentHandle.dismiss();
    }

    private void setData(ChatMessage msg) {
        // A null message or extension data of another type leaves the views as inflated.
        if (msg != null && msg.extensionData instanceof MsgGiftEntity) {
            MsgGiftEntity giftEntity = (MsgGiftEntity) msg.extensionData;
            Glide.with(fromAvatar.getContext())
                    .load(msg.avater)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.im_default_head)
                            .transform(new Transformation[]{new CircleCrop()})
                    )
                    .into(fromAvatar);
            // A null userInfo gives an empty string for both the recipient's avatar and nickname.
            Glide.with(toAvatar.getContext())
                    .load(giftEntity.userInfo != null ? giftEntity.userInfo.getAvatar() : "")
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.im_default_head)
                            .transform(new Transformation[]{new CircleCrop()})
                    )
                    .into(toAvatar);
            fromNickText.setText(msg.fromNick);
            toNickText.setText(giftEntity.userInfo != null ? giftEntity.userInfo.getNickname() : "");
            Glide.with(giftImage.getContext())
                    .load(giftEntity.image)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                    )
                    .into(giftImage);
            // The count comes straight from the entity, e.g. num 3 shows as "X 3".
            giftNum = giftEntity.num;
            updateNumText(giftNum);
        }
    }

    public void startDisplay() {
        startEnterAnimation();
        // The 3000 ms delay starts together with the 500 ms enter slide, so the banner rests for
        // about 2500 ms before sliding out.
        postDelayed(() -> {
            runExit();
        }, 3000);
    }

    private void runExit() {
        startExitAnimation();
    }

    private void updateNumText(int nums) {
        giftNumText.setText(String.format(Locale.ENGLISH, "X %d", nums));
    }

    private void startEnterAnimation() {
        // post defers the start until after layout, when rootLayout.getWidth() returns the real
        // width; read earlier it would be 0, and the slide would begin at its final position.
        post(new Runnable() {
            @Override
            public void run() {
                enterAnimator = ObjectAnimator.ofFloat(GlobalGiftView.this,"translationX",
                        DeviceInfo.isRtlLayout() ? -rootLayout.getWidth() : rootLayout.getWidth(), 0f);
                enterAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }
                });
                enterAnimator.setDuration(500);
                enterAnimator.start();

            }
        });
    }

    private void startExitAnimation() {
        // Exit runs from 0 to one full width toward the start side: -width in LTR, +width in RTL.
        exitAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, DeviceInfo.isRtlLayout() ? rootLayout.getWidth() : -rootLayout.getWidth());
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleanup runs only after the exit finishes, so the handle stays set for the whole
                // time the banner shows.
                resetAnimations();
            }
        });
        exitAnimator.setDuration(500);
        exitAnimator.start();
    }

    /**
     * Cancels both animators and clears any view animations, then forgets the handle without
     * calling dismiss on it.
     */
    private void resetAnimations() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        if (giftImage != null) {
            giftImage.clearAnimation();
        }
        this.clearAnimation();
        currentHandle = null;

    }

}
