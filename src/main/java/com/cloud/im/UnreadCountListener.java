package com.cloud.im;

/**
 * 未读数更新监听接口
 */
public interface UnreadCountListener {

    /**
     * 所有联系人未读数修改回调
     *
     * @param totalCount 总未读数
     */
    void onTotalUnreadCountChanged(int totalCount);

}
