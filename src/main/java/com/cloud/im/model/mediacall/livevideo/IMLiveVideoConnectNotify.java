/*
 * Carries an incoming live-connect notification with the caller's profile details (nickname,
 * avatar, age, country and country icon), the media type, room, duration and stream. fromProto
 * copies these from the proto message and converts the media type through IMMediaCallType.valueOf.
 * The object is Parcelable and Serializable. writeToParcel and the Parcel constructor, used by
 * CREATOR, share a twelve-field layout in which the media type is stored by ordinal.
 */
package com.cloud.im.model.mediacall.livevideo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.proto.PbLiveConnect;

import java.io.Serializable;

public class IMLiveVideoConnectNotify implements Parcelable, Serializable {

    public long fromUin;
    public long toUin ;

    /**
     * Display details about the sender, filled as strings straight from the message.
     */
    public String fromNickname;
    public String avatar;
    /**
     * Filled from the message's getBirthday value, not from a separate age field.
     */
    public String age;
    public String country;
    public String countryIcon;

    public String commandId;

    public IMMediaCallType mediaType;
    public String roomId;
    /**
     * Stored as a long and parceled with writeLong, so the full value is kept across a parcel
     * round trip.
     */
    public long duration;
    public int streamId;

    /**
     * Copies the fields in declaration order. Only mediaType is converted, through
     * IMMediaCallType.valueOf on the message value; every other field is assigned unchanged.
     */
    public static IMLiveVideoConnectNotify fromProto(@NonNull PbLiveConnect.S2CLiveConnectNotify s2cLiveConnectNotify) {
        IMLiveVideoConnectNotify imLiveVideoConnectNotify = new IMLiveVideoConnectNotify();
        imLiveVideoConnectNotify.fromUin = s2cLiveConnectNotify.getFromUin();
        imLiveVideoConnectNotify.toUin = s2cLiveConnectNotify.getToUin();
        imLiveVideoConnectNotify.fromNickname = s2cLiveConnectNotify.getFromNickname();
        imLiveVideoConnectNotify.avatar = s2cLiveConnectNotify.getAvatar();
        imLiveVideoConnectNotify.age = s2cLiveConnectNotify.getBirthday();
        imLiveVideoConnectNotify.country = s2cLiveConnectNotify.getCountry();
        imLiveVideoConnectNotify.countryIcon = s2cLiveConnectNotify.getCountryIcon();
        imLiveVideoConnectNotify.commandId = s2cLiveConnectNotify.getCommandId();
        imLiveVideoConnectNotify.mediaType = IMMediaCallType.valueOf(s2cLiveConnectNotify.getMediaType());
        imLiveVideoConnectNotify.roomId = s2cLiveConnectNotify.getRoomId();
        imLiveVideoConnectNotify.duration = s2cLiveConnectNotify.getDuration();
        imLiveVideoConnectNotify.streamId = s2cLiveConnectNotify.getStreamId();
        return imLiveVideoConnectNotify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fromUin);
        dest.writeLong(this.toUin);
        dest.writeString(this.fromNickname);
        dest.writeString(this.avatar);
        dest.writeString(this.age);
        dest.writeString(this.country);
        dest.writeString(this.countryIcon);
        dest.writeString(this.commandId);
        // A null mediaType is written as -1, and any other value as its ordinal, so a null
        // survives the round trip.
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.roomId);
        dest.writeLong(this.duration);
        dest.writeInt(this.streamId);
    }

    public IMLiveVideoConnectNotify() {
    }

    /**
     * Twelve reads, matching writeToParcel position by position. The mediaType slot turns -1 back
     * into null and any other value into IMMediaCallType.values()[n], so both sides need the same
     * enum order.
     */
    protected IMLiveVideoConnectNotify(Parcel in) {
        this.fromUin = in.readLong();
        this.toUin = in.readLong();
        this.fromNickname = in.readString();
        this.avatar = in.readString();
        this.age = in.readString();
        this.country = in.readString();
        this.countryIcon = in.readString();
        this.commandId = in.readString();
        int tmpMediaType = in.readInt();
        this.mediaType = tmpMediaType == -1 ? null : IMMediaCallType.values()[tmpMediaType];
        this.roomId = in.readString();
        this.duration = in.readLong();
        this.streamId = in.readInt();
    }

    public static final Parcelable.Creator<IMLiveVideoConnectNotify> CREATOR = new Parcelable.Creator<IMLiveVideoConnectNotify>() {
        @Override
        public IMLiveVideoConnectNotify createFromParcel(Parcel source) {
            return new IMLiveVideoConnectNotify(source);
        }

        @Override
        public IMLiveVideoConnectNotify[] newArray(int size) {
            return new IMLiveVideoConnectNotify[size];
        }
    };
}
