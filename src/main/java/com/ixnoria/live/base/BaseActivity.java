package com.ixnoria.live.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.IMClient;
import com.ixnoria.live.base.common.click.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: binds {@link #getContentView()} into {@link #mBinding}, then runs
 * {@link #initData()} (which reads the intent) and {@link #initView()}. String events posted on the EventBus reach
 * {@link #onMessageEvent(String)} while the screen exists.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Milliseconds.
     */
    private static final long FAST_CLICK_GAP = 500;

    protected B mBinding;
    protected Context mContext;
    /** Off (the settings screen's hidden toggle) lets every screen be captured, secure ones too. */
    protected static boolean isSecure = true;
    /**
     * Event time of the last touch-down that was let through.
     */
    private long lastTouchDown;

    protected abstract int getContentView();

    protected abstract void initView();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Set before the content is shown, so no frame can be captured without it.
        if (isSecure && isSecure()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (isTransparent()) {
            setStatusBar(false);
        }
        // Bound before initData and initView, which may use mBinding.
        mBinding = DataBindingUtil.setContentView(this, getContentView());
        // Registering twice throws, so a screen registered early is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needCheckIMConnect()) {
            // Runs on every return to the front, not only after a loss.
            IMClient.getInstance().reconnect();
        }
    }

    /** Whether the screen needs the IM connection: when it comes to the front, a lost one is restored. */
    protected boolean needCheckIMConnect() {
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
    }

    /** Screens whose content must not be captured (screenshots, recordings) return true. */
    protected boolean isSecure() {
        return false;
    }

    /** Screens drawn under a see-through status bar return true. */
    protected boolean isTransparent() {
        return false;
    }

    /** True ignores a second touch that comes within {@value #FAST_CLICK_GAP} ms of the last one. */
    protected boolean isOpenFastClick() {
        return true;
    }

    /** True for a second tap within {@value #FAST_CLICK_GAP} ms. */
    protected boolean isFastClick() {
        return CommonUtils.isTooFrequent(FAST_CLICK_GAP);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOpenFastClick()) {
            long now = ev.getEventTime();
            // A dropped touch does not move lastTouchDown. With downs at 1000, 1300 and 1600 ms,
            // the second is dropped and the third passes (600 ms after the first). A time earlier
            // than the last is let through.
            if (now - lastTouchDown < FAST_CLICK_GAP && now >= lastTouchDown) {
                return true;
            }
            lastTouchDown = now;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** What the back key does; by default it closes the screen. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /** Checks the permission the screen needs for the request {@code code}; none by default. */
    public boolean checkOrRequestPermission(int code) {
        return true;
    }

    /** A white status bar with dark icons over the content. */
    protected void systemBar() {
        systemBar(false);
    }

    /** A white status bar; light icons when {@code isLight}, dark ones otherwise. */
    protected void systemBar(boolean isLight) {
        Window window = getWindow();
        // A translucent status bar would ignore the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // The light-status-bar flag gives dark icons, hence the negation.
        setLightStatusBar(!isLight);
    }

    /** A transparent status bar with the content laid out beneath it; dark icons when {@code black}. */
    protected void setStatusBar(boolean black) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces all UI flags, so the icon flag must be set after it, as setLightStatusBar
        // does.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The status bar colour applies only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setLightStatusBar(black);
    }

    private void setLightStatusBar(boolean darkIcons) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
