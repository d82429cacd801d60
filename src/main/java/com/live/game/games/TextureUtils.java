/*
 * Helpers that turn bitmaps into sprite nodes backed by textures registered with the render
 * window's texture service, and that apply changes to nodes. Text updates and avatar results are
 * handed to the render window's postTask rather than run on the caller's thread. loadAvatar first
 * checks the texture service under a key built from the url and shape, and otherwise asks the app
 * listener for the bitmap, creating and storing the texture when it arrives.
 */
package com.live.game.games;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.live.game.BitmapCallback;
import com.live.game.GameAppListener;
import com.live.game.event.GameManager;
import com.live.joystick.core.Callback;
import com.live.joystick.core.Node;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.Texture;
import com.live.joystick.core.TextureFactory;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.core.TextureService;

import java.util.Locale;

public class TextureUtils {
    public static void invokeWithText(final SimpleTextNode node, final String text) {
        // A null node, null text or missing render window drops the update silently; otherwise
        // setText is deferred through postTask.
        if (node == null || text == null) return;
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        if (null == renderer) return;
        renderer.postTask(new Callback() {
            @Override
            public void call() {
                node.setText(text);
            }
        });
    }

    public static void setVisible(Node node, boolean visible) {
        if (null != node) {
            node.setVisible(visible);
        }
    }

    /**
     * @param bitmap 要显示的图片内容
     * @param key    TextureService使用的key值
     */
    public static SpriteNode createTexture(Bitmap bitmap, String key, boolean circle) {
        // Returns null at the first missing piece: bitmap, render window, texture service, texture
        // or frame.
        if (null == bitmap) return null;
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        if (null == renderer) return null;
        TextureService service = (TextureService) renderer.getService("SERVICE_TEXTURE");
        if (null == service) return null;
        Texture texture = null;
        // Circular textures come from TextureFactory with 0 as the second argument; others use
        // mipmapping with clamp-to-edge wrapping on both axes so edge pixels are stretched instead
        // of repeated.
        if (circle) {
            texture = TextureFactory.createCircle(bitmap, 0);
        } else {
            texture = Texture.builder().setBitmap(bitmap).setMipmap(true).setWrapS(GLES20.GL_CLAMP_TO_EDGE).setWrapT(GLES20.GL_CLAMP_TO_EDGE).build();
        }
        if (null == texture) return null;
        // The texture is registered under key in the service, then wrapped in a frame and a sprite
        // holding that single frame.
        service.putTexture(key, texture);
        TextureFrame frame = TextureFrame.create(key, texture);
        if (null == frame) return null;
        SpriteNode sprite = SpriteNode.create();
        sprite.addFrame(frame);
        return sprite;
    }

    /**
     * @param url    图片地址
     * @param circle 是否为圆形图片
     */
    public static void loadAvatar(final String url, final boolean circle, final TextureCallback callback) {
        // The failed flag collects every early exit so a single null result is delivered at the
        // end, directly on the caller's thread, while successes arrive later from posted tasks.
        if (null == callback) return;
        boolean failed = false;
        // The key combines url and shape, so round and rectangular versions of one image are
        // stored separately; url a.png with circle true gives jk_texture_a.png_circular.
        final String key = String.format(Locale.ENGLISH, "jk_texture_%s_%s", url, circle ? "circular" : "rectangle");
        final RenderWindow rw = GameManager.getInstance().getRenderWindow();
        if (null != rw) {
            final TextureService service = (TextureService) rw.getService("SERVICE_TEXTURE");
            if (service != null) {
                final Texture texture = service.getTexture(key);
                // A stored texture skips the image request, but the sprite is still built inside a
                // posted task.
                if (texture != null) {
                    final TextureFrame frame = TextureFrame.create(key, texture);
                    if (null != frame) {
                        rw.postTask(new Callback() {
                            @Override
                            public void call() {
                                SpriteNode sprite = SpriteNode.createFromFrame(frame);
                                if (null != sprite) {
                                    callback.onTexture(sprite);
                                } else {
                                    callback.onTexture(null);
                                }
                            }
                        });
                    } else
                        failed = true;
                } else {
                    // On a miss the host app's listener supplies the bitmap; with no listener the
                    // load fails.
                    GameAppListener listener = GameManager.getInstance().getListener();
                    if (listener != null) {
                        listener.onRequestImage(url, new BitmapCallback() {
                            @Override
                            public void onBitmapReady(final Bitmap bitmap) {
                                rw.postTask(new Callback() {
                                    @Override
                                    public void call() {
                                        // The service is checked again inside the task because
                                        // another request for the same key may have stored a
                                        // texture while this one waited; only a miss builds and
                                        // stores a new one.
                                        Texture texture = service.getTexture(key);
                                        if (null == texture) {
                                            if (circle) {
                                                texture = TextureFactory.createCircle(bitmap, 0);
                                            } else {
                                                texture = Texture.builder().setBitmap(bitmap).setMipmap(true).setWrapS(GLES20.GL_CLAMP_TO_EDGE).setWrapT(GLES20.GL_CLAMP_TO_EDGE).build();
                                            }
                                            service.putTexture(key, texture);
                                        }
                                        SpriteNode sprite = SpriteNode.createFromFrame(TextureFrame.create(key, texture));
                                        callback.onTexture(sprite);
                                    }
                                });

                            }

                            @Override
                            public void onKeyedBitmapReady(final String url, final Bitmap bitmap) {
                                rw.postTask(new Callback() {
                                    @Override
                                    public void call() {
                                        // The keyed variant goes through createTexture, which
                                        // registers the texture under the same key and may return
                                        // null.
                                        SpriteNode sprite = TextureUtils.createTexture(bitmap, key, circle);
                                        callback.onTexture(sprite);
                                    }
                                });
                            }
                        });
                    } else failed = true;
                }
            } else failed = true;
        } else failed = true;

        if (failed) callback.onTexture(null);
    }

    public interface TextureCallback {
        void onTexture(SpriteNode sprite);
    }
}
