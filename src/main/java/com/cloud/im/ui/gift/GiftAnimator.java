/*
 * Shows a gift effect file in an ImageView and calls back once it is over. From Android P,
 * ImageDecoder decodes the file, and an AnimatedImageDrawable plays once, calling onComplete when
 * it ends. Earlier systems and still pictures stay on screen for STILL_MILLIS before onComplete.
 * Any exception during decoding ends in onError.
 */
package com.cloud.im.ui.gift;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import java.io.File;

/**
 * Plays a gift effect (an animated WebP file) once in an image view. A still picture, or a
 * system without animated-image support, is shown for STILL_MILLIS. onComplete follows the end
 * of the effect; onError an unreadable file.
 */
public class GiftAnimator {
    private static final long STILL_MILLIS = 3000;

    public interface PlayCallback {
        void onComplete();

        void onError();
    }

    public static void play(Activity activity, ImageView imageView, String path, PlayCallback callback) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
                imageView.setImageDrawable(drawable);
                if (drawable instanceof AnimatedImageDrawable) {
                    AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
                    // A repeat count of 0 plays the animation once, so onAnimationEnd fires and
                    // onComplete is called.
                    animated.setRepeatCount(0);
                    animated.registerAnimationCallback(new Animatable2.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable d) {
                            callback.onComplete();
                        }
                    });
                    animated.start();
                    // Returning here keeps the still-picture delay below from calling onComplete a
                    // second time.
                    return;
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // decodeFile returns null for an unreadable or non-picture file.
                if (bitmap == null) {
                    callback.onError();
                    return;
                }
                imageView.setImageBitmap(bitmap);
            }
            // Reached by a non-animated drawable on P and later, and by every decoded bitmap
            // before P.
            imageView.postDelayed(callback::onComplete, STILL_MILLIS);
        } catch (Exception e) {
            callback.onError();
        }
    }
}
