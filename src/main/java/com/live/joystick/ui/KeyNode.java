/*
 * Touch area that claims a chosen set of event codes: it tests pointers against a rectangle sized
 * from its offsets, and handleState accepts an event when its code was added with addKey, or when
 * a set filter decides so. If the window is paused at construction, a translucent sprite with the
 * default texture is added to show the area.
 */
package com.live.joystick.ui;

import com.live.joystick.core.Pointer;
import com.live.joystick.core.HitPolygon;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.Texture;

import java.util.HashSet;
import java.util.Set;

/**
 * 按键节点 - 继承自 TouchNode
 */
public class KeyNode extends TouchNode {

    private float[] vertices = new float[8];
    private Set<Integer> keys = new HashSet<>();
    private float[] triangleBuffer = new float[16];
    private HitPolygon hitTester;
    private KeyFilter keyFilter;
    private SpriteNode debugSprite;

    public interface KeyFilter {
        boolean filter(KeyNode node, Pointer p, int event);
    }

    public void setKeyFilter(KeyFilter keyFilter) {
        this.keyFilter = keyFilter;
    }

    public KeyNode(float x, float y) {
        this.hitTester = new HitPolygon(4);
        setOffset(x, y);
        RenderWindow runtime = RenderWindow.currentWindow();
        if (runtime != null && runtime.paused) {
            this.debugSprite = SpriteNode.createFromTexture("debug", Texture.defaultTexture());
            if (this.debugSprite != null) {
                this.debugSprite.setOffset(x, y);
                this.debugSprite.setOpacity(0.3f);
                addChild(this.debugSprite);
            }
        }
    }

    public void addKey(int key) {
        this.keys.add(key);
    }

    // 触摸区域四个顶点 (x, y)，比显示区域略大
    protected void updateVertices() {
        // Same rule as the button's, but from the offsets: offsets 40 by 40 give x -25..25 and y
        // -25..30.
        this.vertices[0] = (getOffsetX() * -0.5f) - 5.0f;
        this.vertices[1] = (getOffsetY() * 0.5f) + 10.0f;
        this.vertices[2] = this.vertices[0];
        this.vertices[3] = (getOffsetY() * -0.5f) - 5.0f;
        this.vertices[4] = (getOffsetX() * 0.5f) + 5.0f;
        this.vertices[5] = this.vertices[3];
        this.vertices[6] = this.vertices[4];
        this.vertices[7] = this.vertices[1];
        // Keeps the debug sprite's offsets equal to the key's.
        if (this.debugSprite != null) {
            this.debugSprite.setOffset(getOffsetX(), getOffsetY());
        }
    }

    @Override
    protected void updateTransform() {
        super.updateTransform();
        updateVertices();
    }

    @Override
    public boolean containsPoint(float x, float y) {
        if (!isEnabled()) {
            return false;
        }
        // Corners are re-transformed on every query, so no dirty flag is kept.
        getWorldMatrix(this.triangleBuffer, 0);
        this.hitTester.transformPoints(this.triangleBuffer, this.vertices, 2, 0, 4);
        return this.hitTester.containsPoint(x, y);
    }

    @Override
    boolean handleState(Pointer p, int event) {
        if (p == null) {
            return false;
        }
        // A set filter replaces the key set entirely; without one, addKey(0) alone claims only
        // presses.
        return this.keyFilter != null ? this.keyFilter.filter(this, p, event) : this.keys.contains(event);
    }
}
