/*
 * Receives the gift cell view where a usage guide should appear.
 */
package com.cloud.im.ui.widget.input;

import android.view.View;

public interface GuideCallback {

    void onGuideShown(View view);
}
