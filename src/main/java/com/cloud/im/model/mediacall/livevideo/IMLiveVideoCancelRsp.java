/*
 * Turns a live-connect cancel response into an object that holds an error value and description
 * along with the call's routing fields. fromProto maps the response head into error and desc, then
 * copies the remaining fields. The error is stored in the parcel by enum ordinal. writeToParcel
 * and the Parcel constructor share one field order through CREATOR.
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

public class IMLiveVideoCancelRsp implements Parcelable, Serializable {
    public IMMediaCallError error;
    public String desc;
    public long fromUin;
    public long toUin ;
    
    public String commandId;
    public String roomId;
    public int streamId;

    /**
     * When ValueChecks.isNotNull accepts the head, its code goes through IMMediaCallError.valueOf
     * and its description is copied. Otherwise error becomes UNKNOWN and desc becomes an empty
     * string, so a response built here always has a non-null error.
     */
    public static IMLiveVideoCancelRsp fromProto(@NonNull PbLiveConnect.S2CLiveConnectCancelRsp s2CLiveConnectCancelRsp) {
        IMLiveVideoCancelRsp imLiveVideoCancelRsp = new IMLiveVideoCancelRsp();
        PbCommon.RspHead rspHead = s2CLiveConnectCancelRsp.getRspHead();
        if(ValueChecks.isNotNull(rspHead)){
            imLiveVideoCancelRsp.error = IMMediaCallError.valueOf(rspHead.getCode());
            imLiveVideoCancelRsp.desc = rspHead.getDesc();
        }else{
            imLiveVideoCancelRsp.error = IMMediaCallError.UNKNOWN;
            imLiveVideoCancelRsp.desc = "";
        }
        imLiveVideoCancelRsp.fromUin = s2CLiveConnectCancelRsp.getFromUin();
        imLiveVideoCancelRsp.toUin = s2CLiveConnectCancelRsp.getToUin();
        imLiveVideoCancelRsp.commandId = s2CLiveConnectCancelRsp.getCommandId();
        imLiveVideoCancelRsp.roomId = s2CLiveConnectCancelRsp.getRoomId();
        imLiveVideoCancelRsp.streamId = s2CLiveConnectCancelRsp.getStreamId();
        return imLiveVideoCancelRsp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null error is written as -1 and any other value as its ordinal. For example, an
        // ordinal of 2 is written as 2, and a null is written as -1.
        dest.writeInt(this.error == null ? -1 : this.error.ordinal());
        dest.writeString(this.desc);
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoCancelRsp() {
    }

    protected IMLiveVideoCancelRsp(Parcel in) {
        // Undoes the sentinel: -1 gives back null, and any other value indexes
        // IMMediaCallError.values(). The writing and reading sides must therefore share the same
        // enum constant order.
        int tmpError = in.readInt();
        this.error = tmpError == -1 ? null : IMMediaCallError.values()[tmpError];
        // Everything after the error follows the same order as writeToParcel: desc, two longs, two
        // strings, one int.
        this.desc = in.readString();
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
    }

    public static final Parcelable.Creator<IMLiveVideoCancelRsp> CREATOR = new Parcelable.Creator<IMLiveVideoCancelRsp>() {
        @Override
        public IMLiveVideoCancelRsp createFromParcel(Parcel source) {
            return new IMLiveVideoCancelRsp(source);
        }

        @Override
        public IMLiveVideoCancelRsp[] newArray(int size) {
            return new IMLiveVideoCancelRsp[size];
        }
    };
}
