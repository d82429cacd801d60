/*
 * Carries a live-connect accept notification, copied from its proto message, so it can be passed
 * between Android components as a Parcelable or written with Java serialization. fromProto fills
 * the five fields. writeToParcel and the protected Parcel constructor, reached through CREATOR,
 * must keep the same field order.
 */
package com.cloud.im.model.mediacall.livevideo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.proto.PbLiveConnect;

import java.io.Serializable;

public class IMLiveVideoAcceptNotify implements Parcelable, Serializable {
    public long fromUin;

    public long toUin ;
    
    public String commandId;
    public String roomId;
    public int streamId;

    /**
     * Copies each getter straight into the matching public field, with no checks or conversion, so
     * the result holds exactly what the message held.
     */
    public static IMLiveVideoAcceptNotify fromProto(@NonNull PbLiveConnect.S2CLiveConnectAcceptNotify s2CLiveConnectAcceptNotify) {
        IMLiveVideoAcceptNotify imLiveVideoAcceptNotify = new IMLiveVideoAcceptNotify();
        imLiveVideoAcceptNotify.fromUin = s2CLiveConnectAcceptNotify.getFromUin();
        imLiveVideoAcceptNotify.toUin = s2CLiveConnectAcceptNotify.getToUin();
        imLiveVideoAcceptNotify.commandId = s2CLiveConnectAcceptNotify.getCommandId();
        imLiveVideoAcceptNotify.roomId = s2CLiveConnectAcceptNotify.getRoomId();
        imLiveVideoAcceptNotify.streamId = s2CLiveConnectAcceptNotify.getStreamId();
        return imLiveVideoAcceptNotify;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: two longs, two strings, then one int.
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoAcceptNotify() {
    }

    /**
     * A Parcel has no field names, so these reads must match the write order exactly; a mismatch
     * would shift every later value.
     */
    protected IMLiveVideoAcceptNotify(Parcel in) {
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
    }

    public static final Parcelable.Creator<IMLiveVideoAcceptNotify> CREATOR = new Parcelable.Creator<IMLiveVideoAcceptNotify>() {
        @Override
        public IMLiveVideoAcceptNotify createFromParcel(Parcel source) {
            return new IMLiveVideoAcceptNotify(source);
        }

        @Override
        public IMLiveVideoAcceptNotify[] newArray(int size) {
            return new IMLiveVideoAcceptNotify[size];
        }
    };
}
