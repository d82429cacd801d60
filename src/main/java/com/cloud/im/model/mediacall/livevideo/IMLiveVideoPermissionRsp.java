/*
 * Turns a live-connect permission response from protobuf into an object that can be passed between
 * Android components. fromProto splits the response head into an error value and a description,
 * then copies the room, stream and timing fields. The parcel methods keep one shared field order,
 * and they store the error enum as its ordinal, so writer and reader must agree on both.
 */
package com.cloud.im.model.mediacall.livevideo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.model.mediacall.IMMediaCallError;
import com.cloud.im.proto.PbCommon;
import com.cloud.im.proto.PbLiveConnect;
import com.cloud.im.util.ValueChecks;

import java.io.Serializable;

public class IMLiveVideoPermissionRsp implements Parcelable, Serializable {
    public IMMediaCallError error;
    public String desc;
    public long fromUin;
    public String commandId;
    public String roomId;
    public int streamId;
    public long leftTime;

    public static IMLiveVideoPermissionRsp fromProto(@NonNull PbLiveConnect.S2CLiveConnectPermissionRsp pb) {
        IMLiveVideoPermissionRsp res = new IMLiveVideoPermissionRsp();
        PbCommon.RspHead rspHead = pb.getRspHead();
        // When ValueChecks reports no head, error falls back to UNKNOWN and desc to an empty
        // string, so neither is left null on this path.
        if (ValueChecks.isNotNull(rspHead)) {
            // The raw code from the head is mapped through IMMediaCallError.valueOf(int).
            res.error = IMMediaCallError.valueOf(rspHead.getCode());
            res.desc = rspHead.getDesc();
        } else {
            res.error = IMMediaCallError.UNKNOWN;
            res.desc = "";
        }
        res.fromUin = pb.getFromUin();
        res.commandId = pb.getCommandId();
        res.roomId = pb.getRoomId();
        res.streamId = pb.getStreamId();
        res.leftTime = pb.getLeftTime();
        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as its ordinal, and a null error is written as -1. Reordering
        // IMMediaCallError constants changes which constant a given ordinal means.
        dest.writeInt(this.error == null ? -1 : this.error.ordinal());
        dest.writeString(this.desc);
        dest.writeLong(this.fromUin);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
        dest.writeLong(this.leftTime);
    }

    public IMLiveVideoPermissionRsp() {
    }

    protected IMLiveVideoPermissionRsp(Parcel in) {
        int tmpError = in.readInt();
        // -1 reads back as null. Any other value indexes values() directly, so an ordinal outside
        // the array throws ArrayIndexOutOfBoundsException.
        this.error = tmpError == -1 ? null : IMMediaCallError.values()[tmpError];
        this.desc = in.readString();
        this.fromUin = in.readLong();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
        this.leftTime = in.readLong();
    }

    public static final Creator<IMLiveVideoPermissionRsp> CREATOR = new Creator<IMLiveVideoPermissionRsp>() {
        @Override
        public IMLiveVideoPermissionRsp createFromParcel(Parcel source) {
            return new IMLiveVideoPermissionRsp(source);
        }

        @Override
        public IMLiveVideoPermissionRsp[] newArray(int size) {
            return new IMLiveVideoPermissionRsp[size];
        }
    };
}
