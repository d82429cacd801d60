/*
 * Hosts an in-app web page: initView reads the url and title extras, configures the WebView and
 * loads the url if one is present. Every navigation the page makes goes to handleUrlLoading, which
 * lets DeepLinkRouter take the link first and otherwise loads it in the same WebView. A progress
 * bar follows load progress. SSL errors show a dialog whose buttons and back key each cancel the
 * load. Static helpers build intents for this screen or an external browser, open Telegram links
 * through handlerProtocol, and handleAction picks among them by a numeric type.
 */
package com.ixnoria.live.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.databinding.WebViewManagerBinding;
import com.ixnoria.live.util.LogUtils;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewManager extends BaseActivity<WebViewManagerBinding> {
    /**
     * Extra keys shared by getStartIntent and initView; both sides must use these constants for
     * the url and title to arrive.
     */
    public static final String URL = "url";//网页链接
    public static final String TITLE = "title";

    @Override
    protected void initView() {
        systemBar();
        mBinding.back.setOnClickListener(v -> finish());
        final String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        // The activity title is set only for a non-empty title, while the header text is set from
        // the raw extra every time.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mBinding.title.setText(title);
        LogUtils.log("url = " + url);
        //设置属性
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        // 支持保存数据
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        //  支持 https 和 http 混合存在
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        //  自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //  缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // Pages are always fetched from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives as 0 to 100; the bar is hidden once it reaches 100.
                mBinding.progress.setProgress(newProgress);
                if (newProgress == 100) {
                    mBinding.progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only calls super, so page titles never change the header set from the extra.
                super.onReceivedTitle(view, title);
            }
        });

        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; handleUrlLoading
                // either routes the link or loads it explicitly.
                return handleUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // OK, Cancel and the back key all call handler.cancel, so a page with a
                // certificate error is not loaded. The dialog only informs the user.
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewManager.this);
                builder.setMessage(getString(R.string.ssl_error));
                builder.setPositiveButton(getString(R.string.common_ok), (dialog, which) -> handler.cancel());
                builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> handler.cancel());
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // An empty or missing url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mBinding.webView.loadUrl(url);
        }
    }

    protected boolean handleUrlLoading(WebView webView, String url) {
        if (DeepLinkRouter.openDeepLink(this, url)) {
            return true;
        }
        webView.loadUrl(url);
        return true;
    }

    /**
     * Sets only the activity title; the header text set in initView is left as it is.
     */
    protected void handleTitle(String title) {
        setTitle(title);
    }

    /**
     * 处理自定义协议
     */
    public static boolean handlerProtocol(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("https://t.me/") || url.startsWith("https://telegram.me/")) {   //跳转telegram
            url = url.replace("https://t.me/", "https://telegram.me/");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("org.thunderdog.challegram");
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("org.telegram.messenger");
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return true;
                } catch (Exception exception) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * 启动activity
     */
    public static void start(Context context, String url, String title) {
        context.startActivity(getStartIntent(context, url, title));
    }

    /**
     * 启动activity
     */
    public static Intent getStartIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewManager.class)
                .putExtra(URL, url)
                .putExtra(TITLE, title);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * 启动外部浏览器
     */
    public static void startOut(Context context, String url) {
        context.startActivity(getStartIntentOut(context, url));
    }

    /**
     * 启动外部浏览器
     */
    public static Intent getStartIntentOut(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Type codes: 1 opens this screen, 2 and 4 open the external browser, and 3 handles only
     * Telegram links through handlerProtocol, ignoring its result. Any other value does nothing.
     * Only type 3 checks context for null.
     */
    public static void handleAction(Context context, int type, String url, String title) {
        switch (type) {
            case 1://内部浏览器打开
                WebViewManager.start(context, url, title);
                break;
            case 2://外部浏览器打开
            case 4:
                WebViewManager.startOut(context, url);
                break;
            case 3://deeplink
                if (null != context) {
                    WebViewManager.handlerProtocol(context, url, title);
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.web_view_manager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }
}
