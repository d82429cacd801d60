/*
 * Carries a live-room invite notification from the protobuf message to Android components.
 * fromProto copies each proto field into a new instance, and the Parcelable methods then move that
 * instance between components. writeToParcel and the Parcel constructor read and write the same
 * fields in the same order, so the two must change together.
 */
package com.cloud.im.model.mediacall.livevideo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.proto.PbLiveConnect;

import java.io.Serializable;

/**
 * 直播间邀请通知数据模型
 */
public class IMLiveVideoInviteNotify implements Parcelable,Serializable {
    public long fromUin;
    public long toUin;
    public String fromNickname;
    public String avatar;
    public String age;
    public String country;
    public String countryIcon;
    public String commandId;
    public String roomId;
    public int streamId;

    public static IMLiveVideoInviteNotify fromProto(@NonNull PbLiveConnect.S2CLiveConnectInviteNotify pb) {
        IMLiveVideoInviteNotify res = new IMLiveVideoInviteNotify();
        res.fromUin = pb.getFromUin();
        res.toUin = pb.getToUin();
        res.fromNickname = pb.getFromNickname();
        res.avatar = pb.getAvatar();
        // The age field takes the proto's birthday value as it is, with no conversion.
        res.age = pb.getBirthday();
        res.country = pb.getCountry();
        res.countryIcon = pb.getCountryIcon();
        res.commandId = pb.getCommandId();
        res.roomId = pb.getRoomId();
        res.streamId = pb.getStreamId();
        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. It must match the read order in the Parcel
        // constructor exactly, or every later field is read from the wrong bytes.
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.fromNickname);
        dest.writeString(this.avatar);
        dest.writeString(this.age);
        dest.writeString(this.country);
        dest.writeString(this.countryIcon);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoInviteNotify() {
    }

    protected IMLiveVideoInviteNotify(Parcel in) {
        // Reads mirror writeToParcel one for one: two longs, seven strings, then the int streamId.
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.fromNickname = in.readString();
        this.avatar = in.readString();
        this.age = in.readString();
        this.country = in.readString();
        this.countryIcon = in.readString();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
    }

    /**
     * Android rebuilds instances through this static CREATOR when unparcelling; the field name
     * CREATOR is required by the Parcelable contract.
     */
    public static final Creator<IMLiveVideoInviteNotify> CREATOR = new Creator<IMLiveVideoInviteNotify>() {
        @Override
        public IMLiveVideoInviteNotify createFromParcel(Parcel source) {
            return new IMLiveVideoInviteNotify(source);
        }

        @Override
        public IMLiveVideoInviteNotify[] newArray(int size) {
            return new IMLiveVideoInviteNotify[size];
        }
    };
}
