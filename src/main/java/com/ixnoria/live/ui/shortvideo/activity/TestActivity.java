/*
 * Screen whose content is the test_activity layout returned to the base activity; during view
 * setup it looks up the realtime blur view with id blur.
 */
package com.ixnoria.live.ui.shortvideo.activity;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.widget.blur.RealtimeBlurView;

public class TestActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.test_activity;
    }

    @Override
    protected void initView() {
        final RealtimeBlurView blurView = findViewById(R.id.blur);
    }

    @Override
    protected void initData() {

    }
}
