/*
 * Mutable user profile data that can be passed between Android components as a Parcelable.
 * getInstance lazily creates one shared object, but the public and parcel constructors make
 * separate ones, so edits to a copy don't reach the shared instance. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel carries no field
 * names.
 */
package com.ixnoria.live.ui.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnoria.live.network.bean.AlbumImage;

import java.util.ArrayList;
import java.util.List;

public class MeInfo implements Parcelable {
    /**
     * Lists start empty rather than null, so the getters return a usable list on a fresh object;
     * the setters store the given list reference itself.
     */
    private List<String> tagIds = new ArrayList<>();
    private List<String> imgUrls = new ArrayList<>();//图片列表
    private String userName = "";
    private int sex = 0;
    private String birthday = "";
    private long userId;//用户id
    private String recordUrl;//用户地址
    private String url;
    private int vip;//是否会员
    private int status;//用户其他状态
    private List<AlbumImage> walletItems = new ArrayList<>();

    /**
     * Package-private string that is carried through the parcel and printed by toString; getImgStr
     * and setImgStr expose it publicly.
     */
    String imgStr;
    public MeInfo(){
    }
    static MeInfo sInstance;
    /**
     * Creates the shared instance on the first call and returns that same object afterwards; it
     * has no reset, so the static field keeps its values for the life of the process unless
     * callers change them.
     */
    public static MeInfo getInstance(){
        if (sInstance == null){
            sInstance = new MeInfo();

        }

        return sInstance;
    }

    public List<AlbumImage> getWalletItems() {
        return walletItems;
    }

    public void setWalletItems(List<AlbumImage> walletItems) {
        this.walletItems = walletItems;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; walletItems is not read
     * here, so it keeps its empty initial list.
     */
    protected MeInfo(Parcel in) {
        tagIds = in.createStringArrayList();
        imgUrls = in.createStringArrayList();
        userName = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        userId = in.readLong();
        recordUrl = in.readString();
        url = in.readString();
        vip = in.readInt();
        status = in.readInt();
        imgStr = in.readString();
    }

    public static final Creator<MeInfo> CREATOR = new Creator<MeInfo>() {
        @Override
        public MeInfo createFromParcel(Parcel in) {
            return new MeInfo(in);
        }

        @Override
        public MeInfo[] newArray(int size) {
            return new MeInfo[size];
        }
    };

    public String getImgStr() {
        return imgStr;
    }

    public void setImgStr(String imgStr) {
        this.imgStr = imgStr;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * Empties the current list in place, so a caller still holding the list from getTagIds sees it
     * cleared too.
     */
    public void clearTagIds() {
        tagIds.clear();
    }

    /**
     * The labels differ from the field names (imgsUrl, UserName, isVip), and url, status and
     * walletItems are left out.
     */
    @Override
    public String toString() {
        return "MeInfo{" +
                "tagIds=" + tagIds +
                ", imgsUrl=" + imgUrls +
                ", UserName='" + userName + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", userId=" + userId +
                ", recordUrl='" + recordUrl + '\'' +
                ", isVip=" + vip +
                ", imgStr='" + imgStr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(tagIds);
        dest.writeStringList(imgUrls);
        dest.writeString(userName);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeLong(userId);
        dest.writeString(recordUrl);
        dest.writeString(url);
        dest.writeInt(vip);
        dest.writeInt(status);
        dest.writeString(imgStr);
    }


}
