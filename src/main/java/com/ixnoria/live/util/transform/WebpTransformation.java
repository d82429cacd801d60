package com.ixnoria.live.util.transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The frame transformation of animated WebP covers: each frame fills its view, cut in the middle,
 * like the still covers.
 */
public class WebpTransformation extends CenterCrop {
}
