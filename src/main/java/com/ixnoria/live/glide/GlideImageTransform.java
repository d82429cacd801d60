package com.ixnoria.live.glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The first step of the photo slots' transformations: the picture fills the slot (cut in the
 * middle), so that the rounded corners applied after it fall on the slot's own corners.
 */
public class GlideImageTransform extends CenterCrop {
}
