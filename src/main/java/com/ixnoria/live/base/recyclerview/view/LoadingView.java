/*
 * Loading indicator that inflates a layout holding an SVGA image view and starts an animation from
 * the app's assets in it.
 */
package com.ixnoria.live.base.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;
import com.ixnoria.live.util.SvgaLoader;

/**
 * 功能描述: 加载中的View，循环播放加载动画
 */

public class LoadingView extends FrameLayout {


    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_loading, this, true);
        SVGAImageView imageView = findViewById(R.id.svg_loading);


        // The animation file is loaded by name from the app's assets, so loading.svga must be
        // packaged there.
        SvgaLoader.playSvgaFromAssets("loading.svga", imageView);
        // A loop count of 0 keeps the animation repeating instead of stopping after one pass.
        imageView.setLoops(0);

    }


}
