package com.ixnoria.live.base.common.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** The settings every in-app web page gets, and the clean-up after a page has loaded. */
class WebViewUtils {

    /** Scripts, DOM storage and file access; no http content inside https pages. */
    static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /** Drops the history of the pages before this one, so back leaves the game instead of paging back. */
    static void clearLoadedPage(WebView webView) {
        webView.clearHistory();
    }
}
