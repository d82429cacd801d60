/*
 * SVGA animation view that holds back its superclass's detach handling. That handler runs only
 * when the view lives in an IMSVGActivity whose isFinished reports true. In any other host, and
 * before that flag is set, detaching skips it entirely.
 */
package com.cloud.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cloud.im.ui.IMSVGActivity;
import com.opensource.svgaplayer.SVGAImageView;

public class IMSVGAImageView extends SVGAImageView {

    /**
     * The constructor context, checked on detach to find the hosting activity.
     */
    private Context context;

    public IMSVGAImageView(Context context) {
        super(context);
        this.context = context;
    }

    public IMSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IMSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public IMSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (context instanceof IMSVGActivity) {
            IMSVGActivity activity = (IMSVGActivity) context;
            // Activity通知动画播放完成，可以执行动画自销毁
            if (activity.isFinished()) super.onDetachedFromWindow();
        }
    }
}
