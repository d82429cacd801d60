/*
 * Holds one notification taken from the protobuf message, keeping its content as raw bytes.
 * toContent turns it into a SysNotifyContent with text content.
 */
package com.cloud.im.model.notify;

import com.cloud.im.proto.PbSysNotify;
import com.google.protobuf.ByteString;

public class SysNotifyEntry
{
    public int classify;
    public String title;
    public String img;
    public ByteString content;
    public String jumpLink;

    public static SysNotifyEntry fromProto(PbSysNotify.SingleSysNotify singleSysNotify)
    {
        SysNotifyEntry entry = new SysNotifyEntry();
        entry.classify = singleSysNotify.getClassify();
        entry.title = singleSysNotify.getTitle();
        entry.img = singleSysNotify.getImg();
        entry.content = singleSysNotify.getContent();
        entry.jumpLink = singleSysNotify.getJumpLink();

        return entry;
    }

    /**
     * notifyId is not set here and stays null. A null content becomes an empty string; otherwise
     * the bytes are decoded as UTF-8.
     */
    public SysNotifyContent toContent()
    {
        SysNotifyContent content = new SysNotifyContent();

        content.classify = this.classify;
        content.title = this.title;
        content.img = this.img;
        content.content = (this.content != null ? this.content.toStringUtf8() : "");
        content.jumpLink = this.jumpLink;

        return content;
    }
}
