/*
 * Holds a live-connect close notification, copied from a message type the proto names
 * C2SLiveConnectCloseNotify, and makes it Parcelable and Serializable. fromProto copies five
 * fields. CREATOR rebuilds an instance through the Parcel constructor, which must read in the
 * order writeToParcel writes.
 */
package com.cloud.im.model.mediacall.livevideo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.proto.PbLiveConnect;

import java.io.Serializable;

public class IMLiveVideoCloseNotify implements Parcelable, Serializable {
    public long fromUin;
    public long toUin ;
    
    public String commandId;
    public String roomId;
    public int streamId;

    /**
     * Takes the C2S message type, unlike the S2C types used by most of the other notifications,
     * and copies its fields one to one without checks.
     */
    public static IMLiveVideoCloseNotify fromProto(@NonNull PbLiveConnect.C2SLiveConnectCloseNotify c2SLiveConnectCloseNotify) {
        IMLiveVideoCloseNotify imLiveVideoCloseNotify = new IMLiveVideoCloseNotify();
        imLiveVideoCloseNotify.fromUin = c2SLiveConnectCloseNotify.getFromUin();
        imLiveVideoCloseNotify.toUin = c2SLiveConnectCloseNotify.getToUin();
        imLiveVideoCloseNotify.commandId = c2SLiveConnectCloseNotify.getCommandId();
        imLiveVideoCloseNotify.roomId = c2SLiveConnectCloseNotify.getRoomId();
        imLiveVideoCloseNotify.streamId = c2SLiveConnectCloseNotify.getStreamId();
        return imLiveVideoCloseNotify;
    }

    @Override
    public int describeContents() {
        // Zero marks the content as having no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is two longs, two strings, then one int; keep the constructor below in
        // step with it.
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoCloseNotify() {
    }

    protected IMLiveVideoCloseNotify(Parcel in) {
        // Reads strictly in write order, because values in a Parcel are positional.
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
    }

    public static final Parcelable.Creator<IMLiveVideoCloseNotify> CREATOR = new Parcelable.Creator<IMLiveVideoCloseNotify>() {
        @Override
        public IMLiveVideoCloseNotify createFromParcel(Parcel source) {
            return new IMLiveVideoCloseNotify(source);
        }

        @Override
        public IMLiveVideoCloseNotify[] newArray(int size) {
            return new IMLiveVideoCloseNotify[size];
        }
    };
}
