package com.ixnoria.live.util.transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The avatars' and covers' Glide transformation: the picture fills its view, cut in the middle.
 */
public class ImageTransformation extends CenterCrop {
}
