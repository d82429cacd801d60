/*
 * Network-error panel that inflates its layout into itself. Taps on the surrounding layout or on
 * the refresh button become one onRefreshNetwork callback. The listener is optional, and with none
 * set, taps are ignored.
 */
package com.ixnoria.live.base.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixnoria.live.R;

public class ErrorView extends LinearLayout {
    private RefreshListener listener;

    public ErrorView(Context context) {
        super(context);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated layout must contain layout_click and btn_network_refresh, because both
        // lookups below are dereferenced at once.
        LayoutInflater.from(context).inflate(R.layout.layout_network_error, this, true);

        //点击事件
        View reload = findViewById(R.id.btn_network_refresh);
        findViewById(R.id.layout_click).setOnClickListener(this::onLayoutClick);
        findViewById(R.id.btn_network_refresh).setOnClickListener(this::onButtonClick);
        reload.setOnClickListener(this::onRefreshClick);
    }

    private void onLayoutClick(View v) {
        if (listener != null) {
            listener.onRefreshNetwork();
        }
    }

    private void onButtonClick(View v) {
        if (listener != null) {
            listener.onRefreshNetwork();
        }
    }

    private void onRefreshClick(View v) {
        if (listener != null) {
            listener.onRefreshNetwork();
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates or finds the
     * view; passing null turns the callbacks off.
     */
    public ErrorView setRefreshListener(RefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RefreshListener {
        void onRefreshNetwork();
    }
}
