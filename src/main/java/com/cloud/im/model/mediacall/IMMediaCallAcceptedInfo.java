/*
 * Carries the server's acknowledgement that a media call was accepted (caller id, media type and
 * room id) and lets it move between Android components as a Parcelable. fromProto maps the proto's
 * numeric media type through IMMediaCallType.valueOf. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order.
 */
package com.cloud.im.model.mediacall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.proto.PbMediaCall;

public class IMMediaCallAcceptedInfo implements Parcelable {
    public long fromUin;
    public IMMediaCallType mediaType;
    public String roomId;

    public static IMMediaCallAcceptedInfo fromProto(@NonNull PbMediaCall.S2CMediaCallNtyAckRsp rsp){
        IMMediaCallAcceptedInfo info = new IMMediaCallAcceptedInfo();
        info.fromUin = rsp.getFromUin();
        // A media type code not listed in IMMediaCallType becomes UNKNOWN rather than failing.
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
        dest.writeLong(this.fromUin);
        // The enum is written as its ordinal, with -1 for null, so reordering the IMMediaCallType
        // constants would make a written parcel decode to a different type.
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.roomId);
    }

    public IMMediaCallAcceptedInfo() {
    }

    protected IMMediaCallAcceptedInfo(Parcel in) {
        this.fromUin = in.readLong();
        int tmpMediaType = in.readInt();
        this.mediaType = tmpMediaType == -1 ? null : IMMediaCallType.values()[tmpMediaType];
        this.roomId = in.readString();
    }

    public static final Creator<IMMediaCallAcceptedInfo> CREATOR = new Creator<IMMediaCallAcceptedInfo>() {
        @Override
        public IMMediaCallAcceptedInfo createFromParcel(Parcel source) {
            return new IMMediaCallAcceptedInfo(source);
        }

        @Override
        public IMMediaCallAcceptedInfo[] newArray(int size) {
            return new IMMediaCallAcceptedInfo[size];
        }
    };
}
