/*
 * Keeps one app-wide overlay that shows the live video preview in a small card while the user is
 * outside LiveActivity, and returns them to it. Callers set roomId, roomInfo and elapsed time
 * before show, which adds the view, moves the ZegoHelper preview onto its TextureView and starts
 * listening for IM live-video events. A tap, the resume button or an incoming connect notify
 * reopens LiveActivity with that state and removes the window. The close button asks for
 * confirmation, then tells the server, finishes the IMSTracker call and removes the window.
 */
package com.ixnoria.live.zego.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.cloud.im.IMClient;
import com.cloud.im.LiveVideoListener;
import com.cloud.im.mediacall.LiveVideoAdapter;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoAcceptNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotifyAckRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoPermissionRsp;
import com.cloud.im.socket.IMSTracker;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.live.zego.helper.ZegoHelper;
import com.ixnoria.live.zego.ui.LiveActivity;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FloatWindow {

    /**
     * Guards show and removeFromWindow so the view is added and removed once per showing.
     */
    private boolean detached = true;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private TextureView textureView;

    private ImageView resumeButton;
    private ImageView closeButton;

    private int viewWidth;

    /**
     * Returned by isAttached; show sets it when the view is added and removeFromWindow clears it.
     */
    private boolean attached;

    private long roomId;
    private FeedUserInfo roomInfo;

    /**
     * Time passed in by the caller; getElapsedTime adds the span since show, measured from
     * pauseStartTime, which is 0 while not showing.
     */
    private long elapsedTime;
    private long pauseStartTime;

    private IMLiveVideoConnectNotify connectNotify;
    private LiveVideoListener callListener;

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first loads this holder class, so
     * construction is lazy and happens once.
     */
    private static class InstanceHolder {
        private static final FloatWindow INSTANCE = new FloatWindow();
    }

    public static FloatWindow getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * initWindow must run first, because bindListeners looks up views in floatView and passes
     * layoutParams to the touch listener.
     */
    private FloatWindow() {
        initWindow();
        bindListeners();
    }

    private void initWindow() {
        Context context = SocialApplication.getContext();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // createLayoutParams also sets viewWidth, which the next two lines need to place the
        // window 15dp from the bottom-right corner.
        layoutParams = createLayoutParams();
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = ScreenUtils.getScreenWidth() - viewWidth - ScreenUtils.dpToPx(15);
        layoutParams.y = ScreenUtils.getScreenHeight() - (viewWidth / 90 * 160) - ScreenUtils.dpToPx(15);

        floatView = LayoutInflater.from(context).inflate(R.layout.video_float_layout, null);
        textureView = floatView.findViewById(R.id.texture_full);
        resumeButton = floatView.findViewById(R.id.img_resume);
        closeButton = floatView.findViewById(R.id.img_close);

    }

    /**
     * The overlay type is TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before that; the
     * flags keep the window from taking focus and let outside touches reach the windows behind.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        // Width is 29% of the screen, and height keeps 9:16 in integer math; e.g. a 1080 px screen
        // gives width 313 and height 313 / 90 * 160 = 3 * 160 = 480, because the division
        // truncates first.
        viewWidth = (int) (ScreenUtils.getScreenWidth() * 0.29);
        layoutParams.width = viewWidth;
        layoutParams.height = viewWidth / 90 * 160;
        return layoutParams;
    }

    private void bindListeners() {
        CardView containerCl = floatView.findViewById(R.id.cl_parent);
        containerCl.setOnClickListener(this::onContainerClick);
        resumeButton.setOnClickListener(this::onResumeClick);
        closeButton.setOnClickListener(this::onCloseClick);

        // The touch listener shares this layoutParams object, so drags and snaps change the params
        // that show later passes to addView.
        containerCl.setOnTouchListener(new FloatTouchListener(windowManager, layoutParams, floatView));
    }

    private void onContainerClick(View v) {
        returnToLiveActivity();
    }

    private void onResumeClick(View v) {
        returnToLiveActivity();
    }

    private void onCloseClick(View v) {
        showExitDialog();
    }

    /**
     * Shown only when the top activity is a BaseActivity, since the dialog needs its fragment
     * manager; otherwise the close tap does nothing.
     */
    private void showExitDialog() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof BaseActivity) {
            PublicDialog dialog = PublicDialog.create(((BaseActivity) topActivity).getSupportFragmentManager(), true, true,
                    ResourceUtils.getString(R.string.dialog_exit_live_5), "",
                    ResourceUtils.getString(R.string.tv_cancel), ResourceUtils.getString(R.string.tv_confirm), false,
                    true);
            // The OK listener only dismisses, and the cancel listener runs the exit sequence.
            dialog.setOKOnclickListener(v -> dismissDialog(dialog, v));
            dialog.setCancelOnclickListener(v -> confirmExit(dialog, v));
            dialog.show();
        }
    }

    private static void dismissDialog(PublicDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The exit request is sent without waiting for its reply; the IM call is then finished and the
     * window torn down.
     */
    private void confirmExit(PublicDialog dialog, View v) {
        requestExitLive();

        // finish call
        IMSTracker.getInstance().finish(IMSTracker.FinishReason.ExitLive);

        removeFromWindow();
        dialog.dismiss();
    }

    /**
     * Each request carries a fresh UUID and the current time, and its outcome has no effect
     * locally.
     */
    private void requestExitLive() {
        String identifier = UUID.randomUUID().toString();
        ApiClient.getInstance().exitLive(identifier, System.currentTimeMillis(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAccountLoaded(response), throwable -> onAccountFailed(throwable));
    }

    private static void onAccountLoaded(BaseResponse response) throws Exception {

    }

    private static void onAccountFailed(Throwable error) throws Exception {

    }


    /**
     * getElapsedTime runs before removeFromWindow, because removal zeroes pauseStartTime and would
     * drop the time spent floating.
     */
    private void returnToLiveActivity() {
        LiveActivity.start(SocialApplication.getContext(), 10000, getElapsedTime(), getRoomInfo(), roomId, connectNotify);
        removeFromWindow();
    }

    public void show() {
        if (!detached) {
            return;
        }
        detached = false;

        // The running preview is stopped and restarted so that it renders into this window's
        // TextureView.
        if (windowManager != null && floatView != null && layoutParams != null) {
            attached = true;
            windowManager.addView(floatView, layoutParams);
            ZegoHelper.getInstance().stopPreview();
            ZegoHelper.getInstance().startPreview(textureView);
        }

        // remember when the floating window was shown
        pauseStartTime = System.currentTimeMillis();
        // show and removeFromWindow pair up through detached, so a listener is registered once per
        // showing and removed when the window goes away.
        registerCallListener();
    }

    public void dismiss() {
        removeFromWindow();
        attached = true;
    }

    public void removeFromWindow() {
        if (detached) {
            return;
        }
        // Zeroing pauseStartTime makes getElapsedTime fall back to the stored value after removal.
        pauseStartTime = 0;
        detached = true;

        if (floatView != null) {
            attached = false;
            windowManager.removeView(floatView);
            ZegoHelper.getInstance().stopPreview();
        }
        unregisterCallListener();
    }

    public boolean isAttached() {
        return attached;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public FeedUserInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(FeedUserInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * E.g. elapsedTime 60000 and shown 5000 ms ago gives 65000; while not showing, pauseStartTime
     * is 0 and the stored value is returned.
     */
    public long getElapsedTime() {

        long delta = 0;
        if (pauseStartTime > 0) {
            delta = System.currentTimeMillis() - pauseStartTime;
        }
        return elapsedTime + delta;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    private void registerCallListener() {
        // Only the connect callback acts: it stores the notify and reopens LiveActivity, and the
        // removeFromWindow inside that call unregisters this listener and clears the field after
        // the notify has been passed on.
        callListener = new LiveVideoAdapter() {
            @Override
            public void onLiveVideoConnect(IMLiveVideoConnectNotify connectNotify) {
                FloatWindow.this.connectNotify = connectNotify;
                returnToLiveActivity();
            }

            @Override
            public void onLiveVideoCancelRsp(IMLiveVideoCancelRsp cancelRsp) {

            }

            @Override
            public void onLiveVideoCloseRsp(IMLiveVideoCloseRsp closeRsp) {

            }

            @Override
            public void onLiveVideoPermissionRsp(IMLiveVideoPermissionRsp permissionRsp) {

            }

            @Override
            public void onLiveVideoConnectRsp(IMLiveVideoConnectRsp connectRsp) {

            }

            @Override
            public void onLiveVideoInvite(IMLiveVideoInviteNotify inviteNotify) {

            }

            @Override
            public void onLiveVideoConnectNotifyAck(IMLiveVideoConnectNotifyAckRsp connectNotifyAckRsp) {

            }

            @Override
            public void onLiveVideoAccept(IMLiveVideoAcceptNotify acceptNotify) {

            }

            @Override
            public void onLiveVideoCancel(IMLiveVideoCancelNotify cancelNotify) {

            }

            @Override
            public void onLiveVideoClose(IMLiveVideoCloseNotify closeNotify) {

            }

            @Override
            public void onMediaCallError(IMMediaCallErrorInfo errorInfo) {

            }
        };

        IMClient.getInstance().addMessageListener(callListener);
    }

    private void unregisterCallListener() {
        IMClient.getInstance().removeMessageListener(callListener);
        connectNotify = null;
    }

}
