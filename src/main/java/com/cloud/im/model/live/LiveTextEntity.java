/*
 * Text extension data converted both ways against PbLiveMessage.Text, whose content is UTF-8 bytes
 * and whose mention list becomes AtUserBean objects.
 */
package com.cloud.im.model.live;

import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.util.ValueChecks;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通文本消息
 */
public class LiveTextEntity extends LiveExtData<PbLiveMessage.Text> {

    //文本信息
    public String content;
    // at的用户列表
    public List<AtUserBean> atUinList;

    /**
     * Null input gives null.
     */
    public static LiveTextEntity fromProto(PbLiveMessage.Text text) {
        LiveTextEntity liveTextInfo = null;
        if (text != null) {
            liveTextInfo = new LiveTextEntity();
            liveTextInfo.content = text.getContent().toStringUtf8();
            // Always a new list, empty when the message has no mentions, so a non-null result from
            // fromProto needs no null check on this list.
            liveTextInfo.atUinList = new ArrayList<>();
            if (!ValueChecks.isEmptyCollection(text.getAtUserListList())) {
                for (PbLiveMessage.AtUserInfo item : text.getAtUserListList()) {
                    liveTextInfo.atUinList.add(AtUserBean.fromProto(item));
                }
            }
        }

        return liveTextInfo;
    }

    /**
     * A null content is sent as empty bytes, and a null or empty mention list adds nothing;
     * mentions are converted in list order, and every element must be non-null.
     */
    public PbLiveMessage.Text toProto() {
        PbLiveMessage.Text.Builder textBuilder = PbLiveMessage.Text.newBuilder()
                .setContent(ByteString.copyFromUtf8(this.content == null ? "" : this.content));
        if (!ValueChecks.isEmptyCollection(this.atUinList)) {
            for (AtUserBean bean : this.atUinList) {
                textBuilder.addAtUserList(bean.toProto());
            }
        }

        return textBuilder.build();
    }
}
