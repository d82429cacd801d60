/*
 * Represents a response to an acknowledgement of a live-connect notification, built from a message
 * type the proto names C2SLiveConnectNotifyAckRsp. fromProto turns the response head into an error
 * and description and copies the routing fields. The object is Parcelable and Serializable.
 * writeToParcel and the Parcel constructor, reached through CREATOR, agree on a layout that starts
 * with the error ordinal.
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

public class IMLiveVideoConnectNotifyAckRsp implements Parcelable, Serializable {
    public IMMediaCallError error;
    public String desc;
    public long fromUin;
    public long toUin ;
    public String commandId;
    public String roomId;
    public int streamId;

    /**
     * If ValueChecks.isNotNull accepts the head, error comes from IMMediaCallError.valueOf on the
     * head code and desc from the head. If not, error falls back to UNKNOWN and desc to an empty
     * string. The fields after the head are then copied unchanged.
     */
    public static IMLiveVideoConnectNotifyAckRsp fromProto(@NonNull PbLiveConnect.C2SLiveConnectNotifyAckRsp c2SLiveConnectNotifyAckRsp) {
        IMLiveVideoConnectNotifyAckRsp imLiveVideoConnectNotifyAckRsp = new IMLiveVideoConnectNotifyAckRsp();
        PbCommon.RspHead rspHead = c2SLiveConnectNotifyAckRsp.getRspHead();
        if(ValueChecks.isNotNull(rspHead)){
            imLiveVideoConnectNotifyAckRsp.error = IMMediaCallError.valueOf(rspHead.getCode());
            imLiveVideoConnectNotifyAckRsp.desc = rspHead.getDesc();
        }else{
            imLiveVideoConnectNotifyAckRsp.error = IMMediaCallError.UNKNOWN;
            imLiveVideoConnectNotifyAckRsp.desc = "";
        }
        imLiveVideoConnectNotifyAckRsp.fromUin = c2SLiveConnectNotifyAckRsp.getFromUin();
        imLiveVideoConnectNotifyAckRsp.toUin = c2SLiveConnectNotifyAckRsp.getToUin();
        imLiveVideoConnectNotifyAckRsp.commandId = c2SLiveConnectNotifyAckRsp.getCommandId();
        imLiveVideoConnectNotifyAckRsp.roomId = c2SLiveConnectNotifyAckRsp.getRoomId();
        imLiveVideoConnectNotifyAckRsp.streamId = c2SLiveConnectNotifyAckRsp.getStreamId();
        return imLiveVideoConnectNotifyAckRsp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 for a null error, or the constant's ordinal otherwise. For example, an error
        // with ordinal 3 is written as 3 and read back as values()[3].
        dest.writeInt(this.error == null ? -1 : this.error.ordinal());
        dest.writeString(this.desc);
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoConnectNotifyAckRsp() {
    }

    protected IMLiveVideoConnectNotifyAckRsp(Parcel in) {
        // Reverses the sentinel before anything else, because the error int is the first value in
        // the parcel.
        int tmpError = in.readInt();
        this.error = tmpError == -1 ? null : IMMediaCallError.values()[tmpError];
        // The following reads match the write order exactly: desc, fromUin, toUin, commandId,
        // roomId, streamId.
        this.desc = in.readString();
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
    }

    public static final Parcelable.Creator<IMLiveVideoConnectNotifyAckRsp> CREATOR = new Parcelable.Creator<IMLiveVideoConnectNotifyAckRsp>() {
        @Override
        public IMLiveVideoConnectNotifyAckRsp createFromParcel(Parcel source) {
            return new IMLiveVideoConnectNotifyAckRsp(source);
        }

        @Override
        public IMLiveVideoConnectNotifyAckRsp[] newArray(int size) {
            return new IMLiveVideoConnectNotifyAckRsp[size];
        }
    };
}
