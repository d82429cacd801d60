/*
 * Hosts a web page for a URL passed through start(), with a progress bar scaled to its measured
 * width and support for full-screen custom views such as video. In-page links go to the deep-link
 * router before being loaded in place. initData copies the URL and title extras into fields that
 * initView then reads, so it has to run first. A non-null customView marks full-screen mode for
 * both the chrome client and onKeyDown. Every finish posts a user-info refresh event on EventBus.
 */
package com.ixnoria.live.base.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.ActivityWebviewBinding;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.widget.DeepLinkRouter;

import org.greenrobot.eventbus.EventBus;

public class H5GameActivity extends BaseActivity<ActivityWebviewBinding> {

    /**
     * Extra keys shared by both start methods and initData.
     */
    private static String INTENT_URL = "url";
    private static String INTENT_TITLE = "title";

    /**
     * Measured width in px of the progress layout, read once at the first pre-draw; it is 0 until
     * then.
     */
    private int nWidth = 0;
    private boolean hasMeasured = false;

    private WebChromeClient mWebChromeClient;

    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set by onReceivedError, reset at each page start, and only logged when the page finishes.
     */
    private String failUrl;
    private String basicUrl;
    private String mTitle;

    public static void start(Context context, String url) {
        Intent in = new Intent(context, H5GameActivity.class);

        if(!(context instanceof Activity)){
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        in.putExtra(INTENT_URL, url);
        context.startActivity(in);
    }

    public static void start(Context context, String url, String title) {
        Intent in = new Intent(context, H5GameActivity.class);

        if(!(context instanceof Activity)){
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        in.putExtra(INTENT_URL, url);
        in.putExtra(INTENT_TITLE, title);
        context.startActivity(in);
    }

    @Override
    protected void initView() {

        systemBar();
        mBinding.loadProgressLayout.setVisibility(View.VISIBLE);
        // The listener stays registered and returns true, so drawing is never cancelled.
        // hasMeasured limits the width read to the first pass.
        mBinding.loadProgressLayout.getViewTreeObserver().addOnPreDrawListener(() -> {

            if (!hasMeasured) {
                //retrieve progressbar width
                nWidth = mBinding.loadProgressLayout.getMeasuredWidth();
                hasMeasured = true;
            }
            return true;
        });

        //initialize title
        mBinding.webViewTitle.setText(mTitle);
        mBinding.closeIv.setOnClickListener(v -> H5GameActivity.this.finish());


        //initializing webview basic settings
        WebViewUtils.setupWebView(mBinding.loadWebview);

        // An empty or whitespace-only URL skips loading and leaves a blank page.
        if (!CommonUtils.isEmpty(basicUrl)) {
            mBinding.loadWebview.loadUrl(basicUrl);
        }
        mBinding.loadWebview.getSettings().setSupportZoom(true); //support zoom
        mBinding.loadWebview.getSettings().setBuiltInZoomControls(true); //set built-in zoom controls
        mBinding.loadWebview.getSettings().setUseWideViewPort(true); //scale to fit screen width
        mBinding.loadWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBinding.loadWebview.getSettings().setLoadWithOverviewMode(true); //load at overview mode
        mBinding.loadWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //add webview listener
        mWebChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Scales the bar to the measured width: with nWidth 800 and progress 40, the width
                // is 320 px. Before measuring, or at progress 0, a fixed 100 px is used. At 100
                // the whole progress layout is hidden.
                ViewGroup.LayoutParams lp = mBinding.loadProgressbar.getLayoutParams();
                if (newProgress == 100) {
                    mBinding.loadProgressLayout.setVisibility(View.GONE);//hide progress bar
                } else {
                    if (nWidth != 0 && newProgress != 0) {
                        lp.width = nWidth * newProgress / 100;
                    } else {
                        lp.width = 100;
                    }
                    mBinding.loadProgressbar.setLayoutParams(lp);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view is shown at a time. A second request is dismissed at once
                // through its callback; otherwise the view replaces the page container until it is
                // hidden.
                if (!CommonUtils.isNull(customView)) {
                    callback.onCustomViewHidden();
                } else {
                    mBinding.fullScreenContent.addView(view);
                    customView = view;
                    customViewCallback = callback;
                    mBinding.webViewContent.setVisibility(View.GONE);
                    mBinding.fullScreenContent.setVisibility(View.VISIBLE);
                    mBinding.fullScreenContent.bringToFront();
                }
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // The page container is restored even when no custom view is showing.
                mBinding.webViewContent.setVisibility(View.VISIBLE);
                if (CommonUtils.isNull(customView)) {
                    return;
                }
                customView.setVisibility(View.GONE);
                mBinding.fullScreenContent.removeView(customView);
                customView = null;
                mBinding.fullScreenContent.setVisibility(View.GONE);
                // A failure in the callback is logged rather than thrown out of the chrome client.
                try {
                    if (!CommonUtils.isNull(customViewCallback)) {
                        customViewCallback.onCustomViewHidden();
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }

            }
        };

        mBinding.loadWebview.setWebChromeClient(mWebChromeClient);

        mBinding.loadWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrlLoadingC(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtils.d("onReceivedSslError:" + error);
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.d("onReceivedError:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                H5GameActivity.this.failUrl = failingUrl;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing here keeps an error from the previous load from being reported for this
                // one.
                failUrl = "";
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                try {
                    LogUtils.d("onPageFinished,failUrl:" + failUrl + ",url:" + url);
                    super.onPageFinished(view, url);
                    WebViewUtils.clearLoadedPage(view);
                } catch (Throwable e) {
                    LogUtils.e( e);
                }
            }
        });

        mBinding.loadWebview.setDownloadListener(new DownloadStarter(this));
        //Accept all cookies
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Always consumes the navigation. A URL the deep-link router handles is not loaded, and any
     * other URL is loaded in this same WebView rather than handed to the system.
     */
    protected boolean shouldOverrideUrlLoadingC(WebView view, String url) {
        if (handlerProtocol(url)) {
            return true;
        } else {
            view.loadUrl(url);
            return true;
        }
    }

    public boolean handlerProtocol(String url) {
        return DeepLinkRouter.openDeepLink(this, url);
    }


    @Override
    protected void initData() {
        // Extras may be absent, leaving basicUrl and mTitle null. initView then skips loading and
        // the title view shows empty text.
        if (getIntent() != null) {
            H5GameActivity.this.basicUrl = getIntent().getStringExtra(INTENT_URL);
            H5GameActivity.this.mTitle = getIntent().getStringExtra(INTENT_TITLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back unwinds in order: first leave the full-screen custom view, then step back through
        // page history, then close. Every back press is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (!CommonUtils.isNull(customView)) {
                mWebChromeClient.onHideCustomView();
                return true;
            }
            if (mBinding.loadWebview.canGoBack()) {
                mBinding.loadWebview.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and blanked before destroy. Errors are logged so
        // that the fields below are still cleared and super.onDestroy still runs.
        try {
            mBinding.webViewContent.removeView(mBinding.loadWebview);
            mBinding.loadWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBinding.loadWebview.stopLoading();
            mBinding.loadWebview.getSettings().setJavaScriptEnabled(false);
            mBinding.loadWebview.clearHistory();
            mBinding.loadWebview.clearView();
            mBinding.loadWebview.removeAllViews();
            mBinding.loadWebview.destroy();
        } catch (Throwable e) {
            LogUtils.e( e);
        }
        customView = null;
        customViewCallback = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Posted after every finish, including from the close button and the back key, so other
        // screens can refresh user data.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");//update user info in app
    }

    @Override
    protected int getContentView() {
        // Layout resource id for this screen; its views are reached through mBinding.
        return R.layout.activity_webview;
    }
}
