package com.cloud.im.ui.widget.livemsg;

import android.view.View;

import com.cloud.im.model.live.LiveMessage;

/**
 * 消息长按回调
 */
public interface ItemLongClickCallback {
    /**
     * 消息项长按回调
     * @param view     消息视图
     * @param action   动作名称
     * @param data     消息数据
     * @param position 消息项位置
     */
    void onItemLongClickCallback(View view, String action, LiveMessage data, int position);
}
