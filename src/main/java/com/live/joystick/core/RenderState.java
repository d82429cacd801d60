/*
 * Carries the parameters of one draw call, defaulting to opacity 1 and source-alpha blending.
 * Instances come from obtain, which reuses recycled objects from a static singly linked free list,
 * and go back through recycle. The list holds at most 1024 objects, and further recycled ones are
 * left to the garbage collector. isSameState and copyFrom work on the same subset of fields.
 */
package com.live.joystick.core;

import android.opengl.GLES20;

public class RenderState {
    public float[] vertices;
    public short[] indices;
    public int offset;
    public int count;
    public int baseVertex;
    public int primitive;
    public int textureId;
    public float lineWidth;
    public int stencilRef;
    public int stencilMask;
    public Texture texture;
    public float opacity;
    public ShaderProgram shader;
    public boolean blendEnabled;
    public int srcBlend;
    public int dstBlend;
    public int blendEquation;

    private static RenderState pool = null;
    private static int poolSize = 0;
    private static final int POOL_SIZE_LIMIT = 1024;
    /**
     * Link to the next free state; meaningful only while this object sits in the pool.
     */
    private RenderState nextPooled;

    /**
     * Obtains a reset state from the pool, or allocates one
     * @return A render state with default values
     */
    public static RenderState obtain() {
        // An empty pool yields a fresh object; otherwise the head is popped and reset, so callers
        // never see values left by an earlier use.
        if (pool == null) {
            return new RenderState();
        }
        RenderState state = pool;
        pool = state.nextPooled;
        --poolSize;
        state.nextPooled = null;
        state.reset();
        return state;
    }

    private RenderState() {
        reset();
    }

    private void reset() {
        vertices = null;
        indices = null;
        offset = 0;
        count = 0;
        baseVertex = 0;
        primitive = 0;
        textureId = 0;
        lineWidth = 0;
        stencilRef = 0;
        stencilMask = 0;
        texture = null;
        opacity = 1;
        shader = null;
        blendEnabled = true;
        srcBlend = GLES20.GL_SRC_ALPHA;
        dstBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        blendEquation = GLES20.GL_FUNC_ADD;
    }

    /**
     * Pushes this object onto the head of the pool; the caller must stop using it, because obtain
     * will hand it out again with its fields reset.
     */
    public final void recycle() {
        if (poolSize < POOL_SIZE_LIMIT) {
            ++poolSize;
            nextPooled = pool;
            pool = this;
        }
    }

    /**
     * Compares only texture, line width, opacity, shader and blend fields, by value or identity;
     * geometry, offsets, primitive and stencil fields are ignored, and floats must match exactly.
     */
    public boolean isSameState(RenderState other) {
        return this.textureId == other.textureId
                && this.lineWidth == other.lineWidth
                && this.texture == other.texture
                && this.opacity == other.opacity
                && this.shader == other.shader
                && this.blendEnabled == other.blendEnabled
                && this.srcBlend == other.srcBlend
                && this.dstBlend == other.dstBlend
                && this.blendEquation == other.blendEquation
            ;
    }

    /**
     * Copies the same fields that isSameState compares, leaving this object's geometry and stencil
     * fields untouched.
     */
    public void copyFrom(RenderState other) {
        this.textureId = other.textureId;
        this.lineWidth = other.lineWidth;
        this.texture = other.texture;
        this.opacity = other.opacity;
        this.shader = other.shader;
        this.blendEnabled = other.blendEnabled;
        this.srcBlend = other.srcBlend;
        this.dstBlend = other.dstBlend;
        this.blendEquation = other.blendEquation;
    }
}
