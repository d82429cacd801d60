/*
 * Navigation tab built from an inflated layout with an anchor, an icon, a title and an indicator.
 * XML attributes supply the icon, the title text and the normal and selected title colors.
 * Selecting the tab recolors the title, marks the icon selected and plays a short
 * shrink-and-restore bounce. Deselecting the tab or detaching it cancels the bounce and restores
 * scale and translation.
 */
package com.ixnoria.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.util.ScreenUtils;

public class CustomNavTab extends FrameLayout {

    private ImageView anchor;
    private ImageView icon;
    private ImageView indicator;
    private TextView title;

    // 布局位置偏移
    private int startOffset, endOffset, topOffset;

    //标题普通状态的颜色
    private int normalColor;
    //标题选中状态的颜色
    private int selectedColor;

    /**
     * Created lazily on the first selection and reused after that.
     */
    private ValueAnimator scaleAnimator;

    /**
     * The code-only constructor runs initView without attributes, so the child views use defaults.
     */
    public CustomNavTab(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomNavTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomNavTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Values are read by index from the styleable; with null attrs each getter returns the
        // default given here (null drawable, null text, the common text color).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNavTab);
        Drawable iconSrc = typedArray.getDrawable(0);
        String titleText = typedArray.getString(1);
        // Both colors fall back to the same value, so without attributes selection does not change
        // the title color.
        normalColor = typedArray.getColor(2, context.getResources().getColor(R.color.color_common_text));
        selectedColor = typedArray.getColor(3, context.getResources().getColor(R.color.color_common_text));
        typedArray.recycle();

        // Inflated without a parent, so the root's XML layout params are dropped and explicit
        // MATCH_PARENT width and WRAP_CONTENT height params are set in addView.
        View root = View.inflate(context, R.layout.custom_item_tab, null);
        anchor = root.findViewById(R.id.anchor);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        indicator = root.findViewById(R.id.indicator);
        icon.setImageDrawable(iconSrc);
        title.setText(titleText);
        title.setTextColor(normalColor);

        this.addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Pixel values; the end offset changes sign under RTL, so 12 dp becomes negative in
        // right-to-left layouts.
        startOffset = -ScreenUtils.dpToPx(6);
        endOffset = ScreenUtils.isRtl() ? -ScreenUtils.dpToPx(12) : ScreenUtils.dpToPx(12);
        topOffset = -ScreenUtils.dpToPx(12);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setSelected(selected);
        title.setTextColor(selected ? selectedColor : normalColor);
        if (selected) {
            startBounceAnimation();
        } else {
            resetScale();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running bounce when the tab leaves the window so the icon is not left partly
        // scaled.
        resetScale();
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so hiding it does not shift the
     * layout.
     */
    public void setIndicatorVisible(boolean visible) {
        if (visible) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(INVISIBLE);
        }
    }

    public ImageView getIcon() {
        return icon;
    }

    public ImageView getAnchor() {
        return anchor;
    }

    /**
     * Scales from 1 to 0.7 and back to 1 over 200 ms; because it is linear, the icon is at 70%
     * size at 100 ms. Calling start on a running animator restarts it.
     */
    private void startBounceAnimation() {
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat(1f, 0.7f, 1f);
            scaleAnimator.addUpdateListener(this::updateScale);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.setDuration(200);
        }
        scaleAnimator.start();
    }

    private void updateScale(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        icon.setScaleX(value);
        icon.setScaleY(value);
    }

    /**
     * Does nothing before the first selection because the animator is still null; otherwise it
     * also resets the icon and indicator translations.
     */
    private void resetScale() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            icon.setScaleX(1);
            icon.setScaleY(1);

            icon.setTranslationY(0);
            indicator.setTranslationX(0);
            indicator.setTranslationY(0);
        }
    }
}
