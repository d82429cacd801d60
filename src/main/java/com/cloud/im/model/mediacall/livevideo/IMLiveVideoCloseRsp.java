/*
 * Models a live-connect close response: an error value and description from the response head,
 * plus the routing fields. fromProto fills these from the proto message. Parceling stores the
 * error as an ordinal with -1 for null, and the Parcel constructor, used by CREATOR, reverses
 * that.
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

public class IMLiveVideoCloseRsp implements Parcelable, Serializable {
    public IMMediaCallError error;
    public String desc;
    public long fromUin;
    public long toUin ;
    
    public String commandId;
    public String roomId;
    public int streamId;

    /**
     * Uses the head's code and description only when ValueChecks.isNotNull passes. Without a head,
     * error is UNKNOWN and desc is empty, so instances built here never carry a null error.
     */
    public static IMLiveVideoCloseRsp fromProto(@NonNull PbLiveConnect.S2CLiveConnectCloseRsp s2CLiveConnectCloseRsp) {
        IMLiveVideoCloseRsp imLiveVideoCloseRsp = new IMLiveVideoCloseRsp();
        PbCommon.RspHead rspHead = s2CLiveConnectCloseRsp.getRspHead();
        if(ValueChecks.isNotNull(rspHead)){
            imLiveVideoCloseRsp.error = IMMediaCallError.valueOf(rspHead.getCode());
            imLiveVideoCloseRsp.desc = rspHead.getDesc();
        }else{
            imLiveVideoCloseRsp.error = IMMediaCallError.UNKNOWN;
            imLiveVideoCloseRsp.desc = "";
        }
        imLiveVideoCloseRsp.fromUin = s2CLiveConnectCloseRsp.getFromUin();
        imLiveVideoCloseRsp.toUin = s2CLiveConnectCloseRsp.getToUin();
        imLiveVideoCloseRsp.commandId = s2CLiveConnectCloseRsp.getCommandId();
        imLiveVideoCloseRsp.roomId = s2CLiveConnectCloseRsp.getRoomId();
        imLiveVideoCloseRsp.streamId = s2CLiveConnectCloseRsp.getStreamId();
        return imLiveVideoCloseRsp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sentinel -1 stands for a null error. A set error is written as its ordinal; for
        // example, the first constant becomes 0.
        dest.writeInt(this.error == null ? -1 : this.error.ordinal());
        dest.writeString(this.desc);
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoCloseRsp() {
    }

    protected IMLiveVideoCloseRsp(Parcel in) {
        // Reads the int back: -1 gives null, and anything else is used as an index into
        // IMMediaCallError.values(). Reordering the enum's constants would change which error an
        // index restores.
        int tmpError = in.readInt();
        this.error = tmpError == -1 ? null : IMMediaCallError.values()[tmpError];
        // The remaining reads repeat the write order: desc, two longs, two strings, one int.
        this.desc = in.readString();
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
    }

    public static final Parcelable.Creator<IMLiveVideoCloseRsp> CREATOR = new Parcelable.Creator<IMLiveVideoCloseRsp>() {
        @Override
        public IMLiveVideoCloseRsp createFromParcel(Parcel source) {
            return new IMLiveVideoCloseRsp(source);
        }

        @Override
        public IMLiveVideoCloseRsp[] newArray(int size) {
            return new IMLiveVideoCloseRsp[size];
        }
    };
}
