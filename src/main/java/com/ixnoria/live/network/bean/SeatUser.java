/*
 * Holds one seat occupant read through Gson from five keys. Its setters also let fromIMUser build
 * one from an IM conversation.
 */
package com.ixnoria.live.network.bean;

import com.cloud.im.model.IMConversation;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatUser implements Serializable {

    @SerializedName(value = "userId")
    private long userId;

    @SerializedName(value = "userName")
    private String userName;

    @SerializedName(value = "headPic")
    private String headPic;

    @SerializedName(value = "age")
    private int age;

    @SerializedName(value = "type")
    private int type;


    public static SeatUser fromIMUser(IMConversation user) {
        // A null user yields null rather than an empty SeatUser.
        if (user != null) {
            SeatUser result = new SeatUser();
            // userId is taken from getUid(); nickname, avatar and user type fill the name, headPic
            // and type.
            result.setUserId(user.getUid());
            result.setUserName(user.getNickname());
            result.setHeadPic(user.getAvatar());
            // The age string is parsed only when non-null, so null gives 0 and "25" gives 25. A
            // non-numeric string makes Integer.parseInt throw NumberFormatException out of this
            // method.
            result.setAge(user.getAge()!=null? Integer.parseInt(user.getAge()):0);
            result.setType(user.getUserType());
            return result;
        }
        return null;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
