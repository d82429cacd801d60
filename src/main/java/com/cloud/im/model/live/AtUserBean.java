/*
 * Model of a user mentioned in a live message, converted to and from PbLiveMessage.AtUserInfo.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbLiveMessage;

/**
 * AtUserBean：被At用户模型
 */
public class AtUserBean {

    public long uid;

    public String nickname;

    public AtUserBean() {
    }

    public AtUserBean(long uid, String nickname) {
        this.uid = uid;
        this.nickname = String.format("@%s ", nickname);
    }

    public static AtUserBean fromProto(PbLiveMessage.AtUserInfo atUserInfo) {
        if (null != atUserInfo) {
            AtUserBean atUserBean = new AtUserBean();
            atUserBean.uid = atUserInfo.getUid();
            atUserBean.nickname = atUserInfo.getNickname();
            return atUserBean;
        }
        return null;
    }

    /**
     * A null nickname is sent as an empty string, since protobuf setters do not accept null.
     */
    public PbLiveMessage.AtUserInfo toProto() {
        return PbLiveMessage.AtUserInfo.newBuilder()
                .setUid(this.uid)
                .setNickname(null == this.nickname ? "" : this.nickname)
                .build();
    }
}
