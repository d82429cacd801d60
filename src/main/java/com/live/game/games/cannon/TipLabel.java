/*
 * Builds a speech-bubble tip: wrapped text on a rounded rectangle sized to the text plus padding.
 * createBuilder gives black text on a white bubble, font 12, width 120, radius 20 and padding 8,
 * but no text, so setText is needed before build. build returns null on any missing input or
 * failed step, releasing the text node if the bubble texture fails.
 */
package com.live.game.games.cannon;

import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.ShapeTextures;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.Texture;
import com.live.joystick.core.TextureService;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.core.TextNodes;

public class TipLabel extends Node {
    public static TipsBubbleBuilder createBuilder() {
        return new TipsBubbleBuilder()
                .setTextColor(Color2.BLACK)
                .setBubbleColor(Color2.WHITE)
                .setFontSize(12)
                .setMaxWidth(120)
                .setCornerRadius(20)
                .setPadding(8, 8);
    }

    public static class TipsBubbleBuilder {
        private String text;
        private int fontSize;
        private int maxWidth;
        private int cornerRadius;
        private int paddingX;
        private int paddingY;
        private Color2 textColor;
        private Color2 bubbleColor;

        public TipsBubbleBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public TipsBubbleBuilder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public TipsBubbleBuilder setTextColor(Color2 textColor) {
            this.textColor = textColor;
            return this;
        }

        public TipsBubbleBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public TipsBubbleBuilder setBubbleColor(Color2 bubbleColor) {
            this.bubbleColor = bubbleColor;
            return this;
        }

        public TipsBubbleBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public TipsBubbleBuilder setPadding(int paddingX, int paddingY) {
            this.paddingX = paddingX;
            this.paddingY = paddingY;
            return this;
        }

        public TipLabel build() {
            // A fresh builder, with font size and width 0, also fails here.
            if (text == null || text.equals("") || maxWidth <= 0 || fontSize <= 0) {
                return null;
            }
            // The texture service comes from the current render window so the bubble texture can
            // be registered by name.
            TextureService service = (TextureService) RenderWindow.currentWindow().getService("SERVICE_TEXTURE");
            if (service == null) {
                return null;
            }
            SpriteNode label = TextNodes.builder()
                    .setText(text)
                    .setColor(textColor)
                    .setTextSize(fontSize)
                    .setWidth(maxWidth)
                    .setWrap(true)
                    .build();
            if (label == null) {
                return null;
            }
            // Padding is added once per axis, not per side: a 100 by 30 text with padding 8, 8
            // makes a 108 by 38 bubble, and the int cast drops fractions.
            int width = (int) (label.getOffsetX() + paddingX);
            int height = (int) (label.getOffsetY() + paddingY);
            Texture texture = ShapeTextures.createRoundRect(
                    width,
                    height,
                    cornerRadius,
                    cornerRadius,
                    bubbleColor
            );
            if (texture == null) {
                label.release();
                return null;
            }
            // The name mixes the text's hash and the current time in milliseconds, so builds of
            // the same text at different times register separate entries.
            TextureFrame frame = TextureFrame.create(
                    "TipsBubbleNode" + Integer.toHexString(text.hashCode()) + Long.toHexString(System.currentTimeMillis()),
                    texture
            );
            service.putTexture(frame.getName(), texture);
            SpriteNode background = SpriteNode.createFromFrame(frame);
            // Text and bubble get the same position, half the text's size, so both are placed
            // around one shared point.
            label.setPosition(label.getOffsetX() / 2, label.getOffsetY() / 2);
            background.setPosition(label.getPositionX(), label.getPositionY());

            TipLabel entry = new TipLabel();
            entry.addChild(background);
            entry.addChild(label);
            // Takes the larger of bubble and text size, which is the bubble unless padding is
            // negative.
            entry.setOffsetX(Math.max(width, label.getOffsetX()));
            entry.setOffsetY(Math.max(height, label.getOffsetY()));
            return entry;
        }
    }

    /**
     * Private so instances come only from the builder.
     */
    private TipLabel() {

    }
}
