package com.cloud.im.image;

import android.graphics.BitmapFactory;

import com.cloud.im.model.newmsg.MsgPictureEntity;

/**
 * Reads a picture's bounds and kind without decoding its pixels.
 */
public class ImageDecoder {

    /**
     * A file that is no picture gives width and height 0 and type UNKNOWN. The flag is the
     * caller's storage mode; the file is read by its path either way.
     */
    public static ImageInfo decode(String path, boolean scopedStorage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read. No pixel memory is allocated and decodeFile returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        ImageInfo info = new ImageInfo();
        // outWidth and outHeight are -1 when the file is not a picture, so they are clamped to 0.
        info.width = Math.max(options.outWidth, 0);
        info.height = Math.max(options.outHeight, 0);
        // A null mime type means nothing decoded, and UNKNOWN stays. Example: a 1080×720 GIF gives
        // 1080, 720, GIF.
        if (options.outMimeType != null) {
            info.picType = "image/gif".equals(options.outMimeType)
                    ? MsgPictureEntity.PicType.GIF : MsgPictureEntity.PicType.NORMAL;
        }
        return info;
    }
}
