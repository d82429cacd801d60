/*
 * Summarizes a finished media call taken from a chat message: who sent it, its text, the call
 * type, how the call ended, its duration and its room. fromChatMessage works out the outcome from
 * the message type and takes the call details from the message's extension data. The result then
 * travels between components as a Parcelable.
 */
package com.cloud.im.model.mediacall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgMediaCallEntity;

public class IMMediaCallFinishInfo implements Parcelable {
    public long fromId;
    public String content;  // 消息内容
    public IMMediaCallType callType;  // 呼叫类型
    public IMMediaCallMsgType msgType;  // 呼叫消息类型
    public int duration;    // 通话时长
    public String roomId;   // 房间ID

    public static IMMediaCallFinishInfo fromChatMessage(@NonNull ChatMessage chatMessage) {
        IMMediaCallFinishInfo target = new IMMediaCallFinishInfo();
        target.fromId = chatMessage.fromId;
        target.content = chatMessage.content;
        // UNKNOWN is the default that stays in place when the message carries no extension data.
        target.callType = IMMediaCallType.UNKNOWN;
        // Only three message types are mapped: a cancel becomes CANCEL_BY, a decline DECLINE_BY
        // and an end END. Any other type leaves msgType null.
        switch (chatMessage.msgType) {
            case MEDIA_CALL_CANCEL:
                target.msgType = IMMediaCallMsgType.CANCEL_BY;
            break;

            case MEDIA_CALL_DECLINE:
                target.msgType = IMMediaCallMsgType.DECLINE_BY;
                break;

            case MEDIA_CALL_END:
                target.msgType = IMMediaCallMsgType.END;
                break;
        }

        // The extension data is cast to MsgMediaCallEntity without a type check, so any other kind
        // of extension throws ClassCastException. When the cast succeeds, the entity's type
        // replaces the UNKNOWN default, and duration and roomId come from the entity too.
        if (chatMessage.extensionData != null) {
            MsgMediaCallEntity entity = (MsgMediaCallEntity) chatMessage.extensionData;
            target.callType = entity.type;
            target.duration = entity.duration;
            target.roomId = entity.roomId;
        }

        return target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // Both enums go out as ordinals with -1 for null. They are read back in the same order:
        // content, callType, msgType, duration, fromId, roomId.
        dest.writeInt(this.callType == null ? -1 : this.callType.ordinal());
        // Uses the same -1-for-null encoding as callType, with the condition written the other way
        // round.
        dest.writeInt(this.msgType != null ? this.msgType.ordinal() : -1);
        dest.writeInt(this.duration);
        dest.writeLong(this.fromId);
        dest.writeString(this.roomId);
    }

    public IMMediaCallFinishInfo() {
    }

    /**
     * An ordinal outside either enum's values() would throw ArrayIndexOutOfBoundsException while
     * reading.
     */
    protected IMMediaCallFinishInfo(Parcel in) {
        this.content = in.readString();
        int tmpCallType = in.readInt();
        this.callType = tmpCallType == -1 ? null : IMMediaCallType.values()[tmpCallType];
        int tmpMsgType = in.readInt();
        this.msgType = tmpMsgType == -1 ? null : IMMediaCallMsgType.values()[tmpMsgType];
        this.duration = in.readInt();
        this.fromId = in.readLong();
        this.roomId = in.readString();
    }

    public static final Creator<IMMediaCallFinishInfo> CREATOR = new Creator<IMMediaCallFinishInfo>() {
        @Override
        public IMMediaCallFinishInfo createFromParcel(Parcel source) {
            return new IMMediaCallFinishInfo(source);
        }

        @Override
        public IMMediaCallFinishInfo[] newArray(int size) {
            return new IMMediaCallFinishInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field for logging, with the enums printed by name.
        return "IMMediaCallFinishInfo{" +
                "fromId='" + fromId + '\'' +
                "content='" + content + '\'' +
                ", callType=" + callType +
                ", msgType=" + msgType +
                ", duration=" + duration +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
