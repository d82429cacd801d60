package com.cloud.im.image;

import com.cloud.im.model.newmsg.MsgPictureEntity;

/**
 * Size and kind of a picture file.
 */
public class ImageInfo {
    /**
     * Defaults are 0, 0 and UNKNOWN until ImageDecoder fills them.
     */
    public int width;
    public int height;
    public MsgPictureEntity.PicType picType = MsgPictureEntity.PicType.UNKNOWN;
}
