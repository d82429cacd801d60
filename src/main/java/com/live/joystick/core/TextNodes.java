/*
 * Turns a string into a textured sprite. The builder lays the text out with Android's StaticLayout
 * and draws it into a transparent bitmap. It uploads that bitmap as a mipmapped, edge-clamped
 * Texture, registers it with the current window's texture service, and wraps it in a SpriteNode
 * colored with the chosen color. The texture service must be available before build is called, or
 * no node is made.
 */
package com.live.joystick.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.live.joystick.log.Log2;

public class TextNodes {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String text = "";
        private int width = 100;
        private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        private boolean antiAlias = true;
        private Color2 color = Color2.DEFAULT_COLOR;
        private int textSize = 12;
        /**
         * Passed to StaticLayout as the line spacing multiplier and the extra spacing added
         * between lines.
         */
        private int spacingMultiplier = 1;
        private int spacingAdd = 1;
        private boolean includePad = true;
        private boolean wrap = true;

        private Builder() {}

        public Builder setText(final String text) {
            this.text = text;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setAntiAlias(boolean aa) {
            this.antiAlias = aa;
            return this;
        }

        public Builder setColor(Color2 color) {
            this.color = color;
            return this;
        }

        /**
         * Without wrapping the text stays on one line, as wide as it measures, up to the width.
         */
        public Builder setWrap(boolean wrap) {
            this.wrap = wrap;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Returns null instead of throwing: renderNode reports its own failures as null, and any
         * exception it raises is logged with its message.
         */
        public SpriteNode build() {
            SpriteNode spriteNode = null;
            try {
                spriteNode = renderNode();
            } catch (Exception e) {
                Log2.error("JKComplexNativeTextNode", e.getMessage());
            }
            return spriteNode;
        }

        private SpriteNode renderNode() {
            final String TAG = "JKComplexNativeTextNode";
            SpriteNode spriteNode = null;
            if (text == null || text.length() == 0) {
                Log2.error(TAG, "invalid text");
                return null;
            }
            // The texture service is looked up by name on the current window.
            RenderWindow window = RenderWindow.currentWindow();
            TextureService textureService = (TextureService) window.getService("SERVICE_TEXTURE");
            if (textureService == null) {
                Log2.error(TAG, "texture service is not ready yet");
                return null;
            }
            final TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(antiAlias);
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.WHITE); // Text is drawn white; the node is tinted with the builder's color afterwards
            // With wrap off, the layout width is the measured text width rounded up and capped at
            // width: text measuring 62.3 px with a width of 100 gives 63, while text measuring 140
            // px gives 100 and still breaks across lines.
            int layoutWidth = wrap ? width : Math.min(width, (int) Math.ceil(textPaint.measureText(text)));
            StaticLayout staticLayout = new StaticLayout(text, textPaint, layoutWidth, alignment, spacingMultiplier, spacingAdd, includePad);
            // The bitmap is sized to the laid-out text, so its height grows with the number of
            // lines.
            Bitmap bitmap = Bitmap.createBitmap(staticLayout.getWidth(), staticLayout.getHeight(), Bitmap.Config.ARGB_4444);
            bitmap.setHasAlpha(true);
            Canvas canvas = new Canvas(bitmap);
            // Clearing with PorterDuff CLEAR makes every pixel fully transparent, so only the
            // glyphs carry alpha.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            staticLayout.draw(canvas);
            Texture texture = Texture.builder()
                    .setBitmap(bitmap)
                    .setMipmap(true)
                    .setWrapS(GLES20.GL_CLAMP_TO_EDGE)
                    .setWrapT(GLES20.GL_CLAMP_TO_EDGE)
                    .build();
            if (texture != null) {
                // The texture is keyed by the hex hash of the text, so equal strings produce the
                // same key in the service.
                String textureId = Integer.toHexString(text.hashCode());
                textureService.putTexture(textureId, texture);
                TextureFrame textureFrame = TextureFrame.create(textureId, texture);
                spriteNode = SpriteNode.createFromFrame(textureFrame);
                spriteNode.fillColors(color);
            } else {
                Log2.error(TAG, "cannot create texture");
                // The bitmap is freed here only when no texture was made from it.
                bitmap.recycle();
            }
            return spriteNode;
        }
    }
}
