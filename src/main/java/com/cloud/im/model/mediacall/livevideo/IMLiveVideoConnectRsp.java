/*
 * Captures the server's response to a live-connect request: an error value and description taken
 * from the response head, plus the routing fields. fromProto builds it from the proto message.
 * Parceling writes the error as an ordinal with -1 for null, then the other fields. The Parcel
 * constructor, used by CREATOR, reads them back in that order.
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

public class IMLiveVideoConnectRsp implements Parcelable, Serializable {
    public IMMediaCallError error;
    public String desc;
    public long fromUin;
    public long toUin ;
    public String commandId;
    public String roomId;
    public int streamId;

    /**
     * A head accepted by ValueChecks.isNotNull supplies the error through IMMediaCallError.valueOf
     * and the description. Otherwise the defaults are UNKNOWN and an empty string. The routing
     * fields are always copied afterwards.
     */
    public static IMLiveVideoConnectRsp fromProto(@NonNull PbLiveConnect.S2CLiveConnectRsp s2CLiveConnectRsp) {
        IMLiveVideoConnectRsp imLiveVideoConnectRsp = new IMLiveVideoConnectRsp();
        PbCommon.RspHead rspHead = s2CLiveConnectRsp.getRspHead();
        if(ValueChecks.isNotNull(rspHead)){
            imLiveVideoConnectRsp.error = IMMediaCallError.valueOf(rspHead.getCode());
            imLiveVideoConnectRsp.desc = rspHead.getDesc();
        }else{
            imLiveVideoConnectRsp.error = IMMediaCallError.UNKNOWN;
            imLiveVideoConnectRsp.desc = "";
        }
        imLiveVideoConnectRsp.fromUin = s2CLiveConnectRsp.getFromUin();
        imLiveVideoConnectRsp.toUin = s2CLiveConnectRsp.getToUin();
        imLiveVideoConnectRsp.commandId = s2CLiveConnectRsp.getCommandId();
        imLiveVideoConnectRsp.roomId = s2CLiveConnectRsp.getRoomId();
        imLiveVideoConnectRsp.streamId = s2CLiveConnectRsp.getStreamId();
        return imLiveVideoConnectRsp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is stored as -1 so it can be told apart from real ordinals, which start at 0.
        dest.writeInt(this.error == null ? -1 : this.error.ordinal());
        dest.writeString(this.desc);
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoConnectRsp() {
    }

    protected IMLiveVideoConnectRsp(Parcel in) {
        // Turns -1 back into null and uses any other value as an index into
        // IMMediaCallError.values(). This depends on both sides sharing the same enum constant
        // order.
        int tmpError = in.readInt();
        this.error = tmpError == -1 ? null : IMMediaCallError.values()[tmpError];
        // The remaining fields follow the write sequence: desc, two longs, two strings, one int.
        this.desc = in.readString();
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
    }

    public static final Parcelable.Creator<IMLiveVideoConnectRsp> CREATOR = new Parcelable.Creator<IMLiveVideoConnectRsp>() {
        @Override
        public IMLiveVideoConnectRsp createFromParcel(Parcel source) {
            return new IMLiveVideoConnectRsp(source);
        }

        @Override
        public IMLiveVideoConnectRsp[] newArray(int size) {
            return new IMLiveVideoConnectRsp[size];
        }
    };
}
