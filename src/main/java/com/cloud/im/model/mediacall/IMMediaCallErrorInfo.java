/*
 * Pairs a media call error with its description and passes it between components as a Parcelable;
 * the class is also Serializable. It is built either from a proto response head or directly.
 * fromProto maps the head's numeric code through IMMediaCallError.valueOf, so codes not listed
 * there become UNKNOWN.
 */
package com.cloud.im.model.mediacall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.proto.PbCommon;

import java.io.Serializable;

public class IMMediaCallErrorInfo implements Parcelable, Serializable {
    public IMMediaCallError error;  // 错误码
    public String desc;   // 错误描述

    public static IMMediaCallErrorInfo fromProto(@NonNull PbCommon.RspHead rspHead) {
        IMMediaCallErrorInfo target = new IMMediaCallErrorInfo();
        target.error = IMMediaCallError.valueOf(rspHead.getCode());
        target.desc = rspHead.getDesc();

        return target;
    }

    /**
     * Builds the info from an error already known on the client side, with no proto involved. desc
     * may be null and is parceled as null.
     */
    public static IMMediaCallErrorInfo create(@NonNull IMMediaCallError error,
                                              String desc) {
        IMMediaCallErrorInfo target = new IMMediaCallErrorInfo();
        target.error = error;
        target.desc = desc;

        return target;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enum's ordinal, not its code, with -1 for null. For example, OTHER_BUSY is
        // written as 2 (UNKNOWN 0, INSUFFICIENT_BALANCE 1, OTHER_BUSY 2), so reordering the
        // constants changes how parcels decode.
        dest.writeInt(this.error == null ? -1 : this.error.ordinal());
        dest.writeString(this.desc);
    }

    public IMMediaCallErrorInfo() {
    }

    protected IMMediaCallErrorInfo(Parcel in) {
        int tmpError = in.readInt();
        this.error = tmpError == -1 ? null : IMMediaCallError.values()[tmpError];
        this.desc = in.readString();
    }

    public static final Creator<IMMediaCallErrorInfo> CREATOR = new Creator<IMMediaCallErrorInfo>() {
        @Override
        public IMMediaCallErrorInfo createFromParcel(Parcel source) {
            return new IMMediaCallErrorInfo(source);
        }

        @Override
        public IMMediaCallErrorInfo[] newArray(int size) {
            return new IMMediaCallErrorInfo[size];
        }
    };
}
