/*
 * Activity base that records whether finish() has been called, readable through isFinished().
 */
package com.cloud.im.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 记录页面是否已调用finish
 */
public class IMSVGActivity extends AppCompatActivity {

    private boolean isFinished;

    public boolean isFinished() {
        return isFinished;
    }

    @Override
    public void finish() {
        isFinished = true;
        super.finish();
    }
}
