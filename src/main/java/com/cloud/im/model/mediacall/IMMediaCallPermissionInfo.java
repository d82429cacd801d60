/*
 * Carries the server's answer to a media call permission request. It holds a result code and
 * description from the response head, plus the caller, the room and the call's start, end and
 * remaining time. fromProto fills these from S2CMediaCallPermissionRsp but does not set amount,
 * which stays 0.0 unless assigned afterwards. The object is Parcelable and Serializable, and
 * writeToParcel and the Parcel constructor share one field order.
 */
package com.cloud.im.model.mediacall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.util.ValueChecks;

import java.io.Serializable;

public class IMMediaCallPermissionInfo implements Parcelable, Serializable {
    public IMMediaCallError error;  // 错误码
    public String desc;   // 错误描述

    public long fromUin;    // 拨打方ID
    public String roomId;   // 房间ID
    public long startTime;  // 通话开始时间戳
    public long endTime;    // 通话结束时间戳
    public long leftTime;   // 剩余通话时间
    public double amount;   // 通话金额

    public static IMMediaCallPermissionInfo fromProto(@NonNull PbMediaCall.S2CMediaCallPermissionRsp rsp) {
        IMMediaCallPermissionInfo target = new IMMediaCallPermissionInfo();
        PbCommon.RspHead rspHead = rsp.getRspHead();
        // If the head fails the ValueChecks test, error falls back to UNKNOWN and desc to an empty
        // string, so neither is left null.
        if (ValueChecks.isNotNull(rspHead)) {
            target.error = IMMediaCallError.valueOf(rspHead.getCode());
            target.desc = rspHead.getDesc();
        } else {
            target.error = IMMediaCallError.UNKNOWN;
            target.desc = "";
        }

        // These fields are copied whatever the head's result, so they hold the proto's values even
        // when error is not UNKNOWN.
        target.fromUin = rsp.getFromUin();
        target.roomId = rsp.getRoomId();
        target.startTime = rsp.getStartTime();
        target.endTime = rsp.getEndTime();
        target.leftTime = rsp.getLeftTime();
        return target;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The error is written as its ordinal, with -1 for null; amount is written last as a
        // double and must be read last.
        dest.writeInt(this.error == null ? -1 : this.error.ordinal());
        dest.writeString(this.desc);
        dest.writeLong(this.fromUin);
        dest.writeString(this.roomId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.leftTime);
        dest.writeDouble(this.amount);
    }

    public IMMediaCallPermissionInfo() {
    }

    protected IMMediaCallPermissionInfo(Parcel in) {
        int tmpError = in.readInt();
        this.error = tmpError == -1 ? null : IMMediaCallError.values()[tmpError];
        this.desc = in.readString();
        this.fromUin = in.readLong();
        this.roomId = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.leftTime = in.readLong();
        this.amount = in.readDouble();
    }

    public static final Creator<IMMediaCallPermissionInfo> CREATOR = new Creator<IMMediaCallPermissionInfo>() {
        @Override
        public IMMediaCallPermissionInfo createFromParcel(Parcel source) {
            return new IMMediaCallPermissionInfo(source);
        }

        @Override
        public IMMediaCallPermissionInfo[] newArray(int size) {
            return new IMMediaCallPermissionInfo[size];
        }
    };
}
