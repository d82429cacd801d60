package com.cloud.im.ui.widget.livemsg;

import android.view.View;

import com.cloud.im.model.live.LiveMessage;

/**
 * 消息项点击回调接口
 */
public interface ItemClickCallback {
    /**
     * 消息项点击回调
     * @param view     消息视图
     * @param action   动作名称
     * @param data     消息数据
     * @param position 消息项位置
     */
    void onItemClickCallback(View view, String action, LiveMessage data, int position);
}
