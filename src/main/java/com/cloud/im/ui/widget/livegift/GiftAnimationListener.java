package com.cloud.im.ui.widget.livegift;

/**
 * Gift 动画接口
 */
public interface GiftAnimationListener {
    /**
     * 动画结束
     */
    void onGiftAnimateFinished();
}
