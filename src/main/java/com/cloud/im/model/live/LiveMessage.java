/*
 * Generic live room message: header fields for id, type, sender, sequence, room and time, a text
 * body, and typed extension data T from a LiveExtData subclass; needAddToList starts true.
 */
package com.cloud.im.model.live;

import java.io.Serializable;

/**
 * 互动消息
 */
public class LiveMessage<T extends LiveExtData> implements Serializable {
    /**
     * 消息id
     **/
    public String msgId;
    /**
     * 消息类型
     **/
    public IMLiveMsgType msgType;
    /**
     * 发送方uin
     **/
    public long fromUin;
    /**
     * 发送方类型
     **/
    public int fromUserType;
    /**
     * 发送方昵称
     **/
    public String fromNick;
    /**
     * 发送方头像
     **/
    public String fromAvatar;
    /**
     * 消息序列号
     **/
    public long seq;
    /**
     * 房间id
     **/
    public long roomId;
    /**
     * 消息发送时间
     **/
    public long timestamp;
    /**
     * 消息体
     **/
    public String content;
    /**
     * 扩展消息体数据
     **/
    public T extData;
    /**
     * 需要添加到消息列表 true 需要
     */
    public boolean needAddToList = true;

    /**
     * Prints every field; extData goes through its own toString, and since the LiveExtData
     * subclasses here declare none, it prints in Object's default class-and-hash form, or as null
     * when unset.
     */
    @Override
    public String toString() {
        return "IMLiveMessage{" +
                "msgId='" + msgId + '\'' +
                ", msgType=" + msgType +
                ", fromUin=" + fromUin +
                ", fromUserType=" + fromUserType +
                ", fromNick='" + fromNick + '\'' +
                ", fromAvatar='" + fromAvatar + '\'' +
                ", seq=" + seq +
                ", roomId=" + roomId +
                ", timestamp=" + timestamp +
                ", content='" + content + '\'' +
                ", extData=" + extData +
                ", needAddToList=" + needAddToList +
                '}';
    }
}
