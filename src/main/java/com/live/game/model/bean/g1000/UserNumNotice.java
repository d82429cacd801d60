/*
 * Notice that carries the room's latest user count.
 */
package com.live.game.model.bean.g1000;

import java.io.Serializable;

/**
 * 房间用户数更新通知
 */
public final class UserNumNotice implements Serializable  {
    // 房间最新用户人数
    public int usrNum;

    @Override
    public String toString() {
        // Log text is labelled UpdateRoomUsrNumBrd.
        return "UpdateRoomUsrNumBrd{" +
                "usrNum=" + usrNum +
                '}';
    }
}
