package com.live.game;

/**
 * 供 APP 侧需要的用户数据.
 */
public class GameInfo {
    /**
     * 用户名
     */
    public String userName;
    /**
     * 用户ID
     */
    public long userId;
    /**
     * 头像
     */
    public String avatarUrl;
    /**
     * 昵称
     */
    public String nickname;

}
