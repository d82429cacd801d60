/*
 * Holds an incoming media call notification: caller and callee ids, the caller's profile text,
 * call type, room and total duration. fromProto copies the S2CMediaCallNotify fields. The class is
 * both Parcelable, for passing between Android components, and Serializable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so a field added to one
 * must be added at the same position in the other.
 */
package com.cloud.im.model.mediacall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.proto.PbMediaCall;

import java.io.Serializable;

public class IMMediaCallConnectInfo implements Parcelable, Serializable {
    public long fromUin;   // 拨打方ID
    public long toUin;  // 接听方ID
    public String fromNickname; // 拨打方昵称
    public String avatar;   // 拨打方头像ID
    public String age;  // 拨打方年龄
    public String country;  // 拨打方所在国家/地区
    public String countryIcon;  // 拨打方所在国家/地区图标
    public IMMediaCallType mediaType;   // 媒体呼叫类型
    public String roomId;   // 房间ID
    public long duration;   // 通话总时长

    public static IMMediaCallConnectInfo fromProto(@NonNull PbMediaCall.S2CMediaCallNotify notify) {
        IMMediaCallConnectInfo target = new IMMediaCallConnectInfo();
        target.fromUin = notify.getFromUin();
        target.toUin = notify.getToUin();
        target.fromNickname = notify.getFromNickname();
        target.avatar = notify.getAvatar();
        // The age field takes the proto's birthday string as it is; no conversion to a number of
        // years happens here.
        target.age = notify.getBirthday();
        target.country = notify.getCountry();
        target.countryIcon = notify.getCountryIcon();
        // Media type codes that are not recognized map to UNKNOWN.
        target.mediaType = IMMediaCallType.valueOf(notify.getMediaType());
        target.roomId = notify.getRoomId();
        target.duration = notify.getDuration();

        return target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.fromNickname);
        dest.writeString(this.avatar);
        dest.writeString(this.age);
        dest.writeString(this.country);
        dest.writeString(this.countryIcon);
        // -1 marks a null mediaType; any other value is an index into IMMediaCallType.values().
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.roomId);
        dest.writeLong(this.duration);
    }

    public IMMediaCallConnectInfo() {
    }

    protected IMMediaCallConnectInfo(Parcel in) {
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.fromNickname = in.readString();
        this.avatar = in.readString();
        this.age = in.readString();
        this.country = in.readString();
        this.countryIcon = in.readString();
        int tmpMediaType = in.readInt();
        // An ordinal outside IMMediaCallType.values() would throw ArrayIndexOutOfBoundsException
        // here, so the parcel must come from writeToParcel using the same enum.
        this.mediaType = tmpMediaType == -1 ? null : IMMediaCallType.values()[tmpMediaType];
        this.roomId = in.readString();
        this.duration = in.readLong();
    }

    public static final Creator<IMMediaCallConnectInfo> CREATOR = new Creator<IMMediaCallConnectInfo>() {
        @Override
        public IMMediaCallConnectInfo createFromParcel(Parcel source) {
            return new IMMediaCallConnectInfo(source);
        }

        @Override
        public IMMediaCallConnectInfo[] newArray(int size) {
            return new IMMediaCallConnectInfo[size];
        }
    };
}
