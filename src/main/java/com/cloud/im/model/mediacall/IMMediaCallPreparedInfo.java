/*
 * Describes a media call the local side has just set up. It holds the other party's profile, taken
 * from an IMConversation, and the media type and room returned in the server's S2CMediaCallRsp.
 * fromProto merges these two sources into one object. The object travels as a Parcelable whose
 * writeToParcel and Parcel constructor share one field order.
 */
package com.cloud.im.model.mediacall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.model.IMConversation;
import com.cloud.im.proto.PbMediaCall;

public class IMMediaCallPreparedInfo implements Parcelable {
    public long uid;
    public String nickname;
    public String avatar;   // 头像ID
    public String age;      // 年龄
    public String country;     // 所在国家地区
    public String countryIcon;  // 国家地区图标
    public IMMediaCallType mediaType;
    public String roomId;

    public static IMMediaCallPreparedInfo fromProto(@NonNull PbMediaCall.S2CMediaCallRsp rsp, IMConversation imConversation) {
        IMMediaCallPreparedInfo info = new IMMediaCallPreparedInfo();
        // A null conversation is allowed. The profile fields then stay at 0 and null, while
        // mediaType and roomId are still filled from the response.
        if (imConversation != null) {
            info.uid = imConversation.getUid();
            info.nickname = imConversation.getNickname();
            info.avatar = imConversation.getAvatar();
            info.age = imConversation.getAge();
            info.country = imConversation.getCountry();
            info.countryIcon = imConversation.getCountryIcon();
        }

        // Codes not listed in IMMediaCallType become UNKNOWN instead of throwing.
        info.mediaType = IMMediaCallType.valueOf(rsp.getMediaType());
        info.roomId = rsp.getRoomId();

        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.age);
        dest.writeString(this.country);
        dest.writeString(this.countryIcon);
        // Writes the ordinal, with -1 for null. For example, VIDEO is written as 2 and read back
        // via values()[2], so the enum's constant order is part of the parcel format.
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.roomId);
    }

    public IMMediaCallPreparedInfo() {
    }

    protected IMMediaCallPreparedInfo(Parcel in) {
        this.uid = in.readLong();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.age = in.readString();
        this.country = in.readString();
        this.countryIcon = in.readString();
        int tmpMediaType = in.readInt();
        this.mediaType = tmpMediaType == -1 ? null : IMMediaCallType.values()[tmpMediaType];
        this.roomId = in.readString();
    }

    public static final Creator<IMMediaCallPreparedInfo> CREATOR = new Creator<IMMediaCallPreparedInfo>() {
        @Override
        public IMMediaCallPreparedInfo createFromParcel(Parcel source) {
            return new IMMediaCallPreparedInfo(source);
        }

        @Override
        public IMMediaCallPreparedInfo[] newArray(int size) {
            return new IMMediaCallPreparedInfo[size];
        }
    };
}
