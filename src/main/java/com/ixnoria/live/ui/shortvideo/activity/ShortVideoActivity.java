/*
 * Container activity for short videos that, right after the base class's onCreate, clears the
 * window's secure flag so its content can be captured.
 */
package com.ixnoria.live.ui.shortvideo.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.ixnoria.live.base.ContainerActivity;

public class ShortVideoActivity extends ContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenCapture();
    }

    public void setScreenCapture() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

}
