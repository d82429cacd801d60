/*
 * Wraps a live-connect cancel notification taken from its proto message, so it can cross process
 * boundaries as a Parcelable or be serialized. fromProto copies five fields one to one. The Parcel
 * constructor, used by CREATOR, rebuilds an instance from what writeToParcel wrote.
 */
package com.cloud.im.model.mediacall.livevideo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.proto.PbLiveConnect;

import java.io.Serializable;

public class IMLiveVideoCancelNotify implements Parcelable, Serializable {
    public long fromUin;
    public long toUin ;
    
    public String commandId;
    public String roomId;
    public int streamId;

    /**
     * Copies each field from the message without validation; the caller must pass a non-null
     * message, as the annotation states.
     */
    public static IMLiveVideoCancelNotify fromProto(@NonNull PbLiveConnect.S2CLiveConnectCancelNty s2CLiveConnectCancelNty) {
        IMLiveVideoCancelNotify imLiveVideoCancelNotify = new IMLiveVideoCancelNotify();
        imLiveVideoCancelNotify.fromUin = s2CLiveConnectCancelNty.getFromUin();
        imLiveVideoCancelNotify.toUin = s2CLiveConnectCancelNty.getToUin();
        imLiveVideoCancelNotify.commandId = s2CLiveConnectCancelNty.getCommandId();
        imLiveVideoCancelNotify.roomId = s2CLiveConnectCancelNty.getRoomId();
        imLiveVideoCancelNotify.streamId = s2CLiveConnectCancelNty.getStreamId();
        return imLiveVideoCancelNotify;
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two longs, two strings and one int; the Parcel constructor depends on this exact
        // sequence.
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.commandId);
        dest.writeString(this.roomId);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoCancelNotify() {
    }

    protected IMLiveVideoCancelNotify(Parcel in) {
        // Reads back in the same order as writeToParcel; adding a field means changing both places
        // at the same position.
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.commandId = in.readString();
        this.roomId = in.readString();
        this.streamId = in.readInt();
    }

    public static final Parcelable.Creator<IMLiveVideoCancelNotify> CREATOR = new Parcelable.Creator<IMLiveVideoCancelNotify>() {
        @Override
        public IMLiveVideoCancelNotify createFromParcel(Parcel source) {
            return new IMLiveVideoCancelNotify(source);
        }

        @Override
        public IMLiveVideoCancelNotify[] newArray(int size) {
            return new IMLiveVideoCancelNotify[size];
        }
    };
}
