/*
 * Shows text as a row of sprite glyphs from a fixed charset: the builder maps each charset
 * character to the frame at the same index, setText reuses or creates one glyph per character,
 * sizes each from its frame and sums the width, and layoutGlyphs positions the glyphs along X by
 * alignment. The label reports the text's width and height as its own offsets.
 */
package com.live.joystick.ui;

import android.util.SparseIntArray;

import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.log.Log2;

import java.util.ArrayList;
import java.util.List;

/**
 * 精灵标签 - 继承自 Node 组合 SpriteNode
 */
public class LabelNode extends Node {

    private List<SpriteNode> glyphs = new ArrayList<>();
    /**
     * Maps a character to its frame index; characters missing here get an empty glyph.
     */
    private SparseIntArray frameIndex = new SparseIntArray();
    private Color2 tint = Color2.fromRgbInt(0xffffff);
    private float textHeight;
    private float textWidth;
    private String text;
    private float spacing;
    private boolean centered;
    /**
     * 0 centers the row on the label, 1 starts it at the label and 2 ends it there; any other
     * value puts every glyph at 0.
     */
    private int alignment = 0;
    private List<TextureFrame> frames = new ArrayList<>();

    public static class LabelBuilder {
        private List<TextureFrame> frames;
        private SparseIntArray charIndex;
        private boolean centered;
        private String charset;
        private Color2 tint;
        private float spacing;
        private int alignment;
        private boolean visible = true;

        public LabelBuilder setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        public LabelBuilder setFrames(List<TextureFrame> frames) {
            this.frames = frames;
            return this;
        }

        public LabelBuilder setCentered(boolean centered) {
            this.centered = centered;
            return this;
        }

        public LabelBuilder setSpacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public LabelBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public LabelBuilder setAlignment(int alignment) {
            this.alignment = alignment;
            return this;
        }

        public LabelNode build() {
            // Each failure logs and returns null instead of a label, so callers must check the
            // result.
            if (this.charset == null || this.charset.length() == 0) {
                Log2.error("JKUISpriteLabel", "invalid charset");
                return null;
            }
            if (this.frames == null || this.frames.isEmpty()) {
                Log2.error("JKUISpriteLabel", "invalid frame list");
                return null;
            } else if (this.frames.size() < this.charset.length()) {
                Log2.error("JKUISpriteLabel", "frame list shorter than charset");
                return null;
            } else {
                this.charIndex = new SparseIntArray();
                for (int i = 0; i < this.charset.length(); i++) {
                    char character = this.charset.charAt(i);
                    // A character repeated in the charset keeps its last index.
                    this.charIndex.put(character, i);
                }
                LabelNode label = new LabelNode();
                label.frames = this.frames;
                label.frameIndex = this.charIndex;
                label.centered = this.centered;
                label.alignment = this.alignment;
                label.spacing = this.spacing;
                label.setVisible(this.visible);
                // setTint ignores null, so a label built without a tint keeps the white default.
                label.setTint(this.tint);
                return label;
            }
        }
    }

    private LabelNode() {
        super();
    }

    public void setAlignment(int alignment) {
        if (this.alignment != alignment) {
            this.alignment = alignment;
            layoutGlyphs();
        }
    }

    public void setSpacing(float spacing) {
        // Width and positions pick up the new spacing only on the next setText with different
        // text; setAlignment reuses the stored width.
        this.spacing = spacing;
    }

    @Override
    public float getOffsetX() {
        // Returns the text extent, so the label's size is that of its current text.
        return this.textWidth;
    }

    @Override
    public float getOffsetY() {
        return this.textHeight;
    }

    public void setText(String text) {
        // Unchanged text is skipped. Null or empty text hides every glyph and is stored, so the
        // text shown before it is laid out again when set afterwards.
        if (this.text == null || !this.text.equals(text)) {
            SpriteNode glyph;
            hideGlyphs();
            if (text == null || text.length() == 0) {
                this.text = text;
                return;
            }
            this.text = text;
            this.textWidth = 0f;
            this.textHeight = 0f;
            for (int i = 0; i < text.length(); i++) {
                char key = text.charAt(i);
                // Glyphs are pooled: the list only grows, and glyphs beyond the text stay hidden
                // by hideGlyphs.
                if (this.glyphs.size() <= i) {
                    glyph = obtainGlyph();
                    this.glyphs.add(glyph);
                    addChild(glyph);
                } else {
                    glyph = this.glyphs.get(i);
                    glyph.setVisible(true);
                }
                int index = -1;
                // Presence is checked first because get returns 0 for a missing key, which would
                // be mistaken for the first frame.
                if (this.frameIndex.indexOfKey(key) >= 0) {
                    index = this.frameIndex.get(key);
                }
                if (index < 0) {
                    // Unknown characters keep a zero-size glyph that adds nothing to width or
                    // height, though it still takes a spacing gap.
                    glyph.setOffset(0f, 0f);
                } else {
                    glyph.showFrame(this.frameIndex.get(key));
                    glyph.applyFrameSize();
                    if (this.centered) {
                        // Centered labels halve each glyph's offsets, which then count as its
                        // width and height.
                        glyph.setOffset(glyph.getOffsetX() / 2.0f, glyph.getOffsetY() / 2.0f);
                    }
                    this.textWidth += glyph.getOffsetX();
                    if (this.textHeight < glyph.getOffsetY()) {
                        this.textHeight = glyph.getOffsetY();
                    }
                }
            }
            if (text.length() > 1) {
                // Glyph widths 10 and 12 with spacing 2 give textWidth 24.
                this.textWidth += (text.length() - 1) * this.spacing;
            }
            layoutGlyphs();
        }
    }

    private void layoutGlyphs() {
        float offsetX = 0f;
        for (SpriteNode sprite : this.glyphs) {
            // Visible glyphs run contiguously from the start, so the first hidden one ends the
            // text.
            if (!sprite.isVisible()) break;
            float posX = 0f;
            float halfWidth = sprite.getOffsetX() / 2.0f;
            switch (this.alignment) {
                case 0:
                    // With widths 10 and 12, spacing 2 and textWidth 24, positions are -7 and 6
                    // here, 5 and 18 for alignment 1, and -19 and -6 for alignment 2.
                    posX = halfWidth + offsetX - this.textWidth / 2.0f;
                    offsetX += sprite.getOffsetX() + this.spacing;
                    break;
                case 1:
                    posX = halfWidth + offsetX;
                    offsetX += sprite.getOffsetX() + this.spacing;
                    break;
                case 2:
                    posX = -this.textWidth + halfWidth + offsetX;
                    offsetX += sprite.getOffsetX() + this.spacing;
                    break;
            }
            // Only X is set; Y stays wherever the glyph already is.
            sprite.setPositionX(posX);
        }
    }

    private SpriteNode obtainGlyph() {
        SpriteNode sprite = SpriteNode.createFromFrames(this.frames);
        if (sprite != null) {
            // New glyphs take the current tint.
            sprite.fillColors(this.tint);
            // GL_SRC_ALPHA
            sprite.setSrcBlend(770);
        }
        return sprite;
    }

    private void hideGlyphs() {
        for (SpriteNode sprite : this.glyphs) {
            sprite.setVisible(false);
        }
    }

    public void setTint(Color2 tint) {
        if (tint != null) {
            this.tint = tint;
            // Before any glyph exists only the stored tint changes, and obtainGlyph applies it
            // later.
            if (this.frames == null || this.glyphs.isEmpty()) {
                return;
            }
            for (SpriteNode sprite : this.glyphs) {
                sprite.fillColors(tint);
            }
        }
    }

    public static LabelBuilder builder() {
        return new LabelBuilder();
    }
}
