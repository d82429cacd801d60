/*
 * Keeps vertex data as interleaved floats in a growable direct FloatBuffer and mirrors it into one
 * GL array buffer. Callers append float runs with pushData, call upload to bind and re-send the
 * data when it is marked dirty, then bind each attribute by shader location; rewind restarts
 * writing for the next batch. The nested builder checks the usage and the initial data source,
 * creates the GL buffer and fixes the attribute layout. The FloatBuffer's write position doubles
 * as the count of floats in use.
 */
package com.live.joystick.core;

import android.opengl.GLES20;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.GlUtils;
import com.live.joystick.tween.MathUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 数组缓冲区
 * naive array buffer
 * ---------------------------------
 * v0_x v0_y v0_z | color0 | u0 v0
 * v1_x v1_y v1_z | color1 | u1 v1
 * v2_x v2_y v2_z | color2 | u2 v2
 * v3_x v3_y v3_z | color3 | u3 v3
 * ... .... .... | ... ... ..
 * vn_x vn_y vn_z | colorn | un vn
 * --------------------------------
 */
public class ArrayBuffer implements Disposable {
    private int glHandle;
    private FloatBuffer floatBuffer;
    private int usage;
    private boolean dirty;
    /// vertex vattrib data
    private int positionSize;
    private int positionOffset;
    private int colorSize;
    private int colorOffset;
    private int texCoordSize;
    private int texCoordOffset;
    private int tailSize;
    private int spareSize;

    private String name;

    private ArrayBuffer() {
    }

    public int getCount() {
        // Vertices are counted from written floats, not from capacity: with stride 9, a position
        // of 36 gives 4 vertices.
        return getStride() == 0 ? 0 : floatBuffer.position() / getStride();
    }

    public void upload() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, glHandle);
        // The bind happens on every call, so the attribute pointers set afterwards refer to this
        // buffer even when no data changed.
        if (dirty) {
            int pos = floatBuffer.position();
            floatBuffer.position(0);
            // Only the written part is sent, pos floats at 4 bytes each read from index 0; the
            // write position is then restored so later pushes append.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, pos * 4,
                    floatBuffer, usage);
            floatBuffer.position(pos);
            dirty = false;
        }
    }

    public void bindPosition(int location) {
        bindAttrib(location, positionSize, positionOffset);
    }

    public void bindColor(int location) {
        bindAttrib(location, colorSize, colorOffset);
    }

    public void bindTexCoord(int location) {
        bindAttrib(location, texCoordSize, texCoordOffset);
    }

    public int getStride() {
        // Floats per vertex; the position-colour-texture layout gives 3 + 4 + 2 = 9.
        return positionSize + colorSize + texCoordSize + tailSize;
    }

    ///interleaved array buffer attributes
    private void bindAttrib(int location, int size, int offset) {
        // A negative location is ignored rather than passed to GL.
        if (location >= 0) {
            // Stride and offset are converted from floats to bytes: for stride 9 and colour offset
            // 3 this passes 36 and 12.
            GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false,
                    getStride() * 4, offset * 4);
            GLES20.glEnableVertexAttribArray(location);
        }
    }

    public boolean pushData(float[] data, int offset, int length) {
        if (data == null || data.length == 0) {
            Log2.error("JKArrayBuffer", "pushing an empty array");
            return false;
        }
        if (offset < 0 || length < 0) {
            Log2.error("JKArrayBuffer", "invalid offset or length");
            return false;
        }
        if (offset + length > data.length) {
            Log2.error("JKArrayBuffer", "offset will cause overflow");
            return false;
        }
        // A length that is not a whole number of vertices only logs a warning; the floats are
        // still appended.
        if (length % getStride() != 0) {
            Log2.warn("JKArrayBuffer", "push", data.length,
                    " values to array buffer which has stride of:", getStride());
        }
        // Growth happens when the remaining room is smaller than length; the new capacity comes
        // from MathUtils.growCapacity, given the current capacity and the position plus length
        // needed.
        if (floatBuffer.capacity() - floatBuffer.position() < length) {
            final int toCapacity = floatBuffer.position() + length;
            FloatBuffer newBuffer = ByteBuffer.allocateDirect(
                    MathUtils.growCapacity(floatBuffer.capacity(), toCapacity) * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            int pos = floatBuffer.position();
            //只复制已写入的数据
            floatBuffer.flip();
            newBuffer.put(floatBuffer);
            newBuffer.position(pos);
            floatBuffer = newBuffer;
        }
        floatBuffer.put(data, offset, length);
        // Marked dirty so the next upload re-sends the buffer.
        dirty = true;
        return true;
    }

    public void rewind() {
        // Writing restarts at index zero without clearing anything: getCount becomes 0, and later
        // pushes overwrite the older floats.
        floatBuffer.rewind();
        dirty = true;
    }

    @Override
    public void dispose() {
        if (name != null && name.length() > 0) {
            Log2.debug("JKArrayBuffer", "JKArrayBuffer{name='" + name + '\'' +
                    ",capacity=", (floatBuffer.capacity()) + "}");
        }
        // Zeroing the handle makes a second dispose skip glDeleteBuffers; the CPU-side FloatBuffer
        // is left as it is.
        if (glHandle != 0) {
            int[] handles = new int[1];
            handles[0] = glHandle;
            GLES20.glDeleteBuffers(1, handles, 0);
            glHandle = 0;
        }
    }

    /**
     * Default layout: three position floats at offset 0 with static draw usage; colour and texture
     * sizes stay zero unless set.
     */
    public static ArrayBufferBuilder builder() {
        return new ArrayBufferBuilder()
                .setPositionSize(3)
                .setPositionOffset(0)
                .setUsage(GLES20.GL_STATIC_DRAW);
    }

    /**
     * Stride 7: position at floats 0 to 2, colour at 3 to 6.
     */
    public static ArrayBufferBuilder positionColorBuilder() {
        return builder()
                .setPositionSize(3)
                .setPositionOffset(0)
                .setColorSize(4)
                .setColorOffset(3);
    }

    /**
     * Stride 9: position at 0 to 2, colour at 3 to 6, texture coordinates at 7 and 8, matching the
     * interleaved table above.
     */
    public static ArrayBufferBuilder positionColorTexBuilder() {
        return builder()
                .setPositionSize(3)
                .setPositionOffset(0)
                .setColorSize(4)
                .setColorOffset(3)
                .setTexCoordSize(2)
                .setTexCoordOffset(7)
                ;
    }

    public static class ArrayBufferBuilder {
        ///raw option
        protected float[] vertices;
        //capacity option
        protected int capacity;
        protected FloatBuffer buffer;
        ///meta
        protected int usage;
        protected int positionSize;
        protected int positionOffset;
        protected int colorSize;
        protected int colorOffset;
        protected int texCoordSize;
        protected int texCoordOffset;
        protected int tailSize;
        protected int spareSize;
        protected String name;

        public ArrayBufferBuilder setCapacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        public ArrayBufferBuilder setPositionSize(int positionSize) {
            this.positionSize = positionSize;
            return this;
        }

        public ArrayBufferBuilder setPositionOffset(int positionOffset) {
            this.positionOffset = positionOffset;
            return this;
        }

        public ArrayBufferBuilder setColorSize(int colorSize) {
            this.colorSize = colorSize;
            return this;
        }

        public ArrayBufferBuilder setColorOffset(int colorOffset) {
            this.colorOffset = colorOffset;
            return this;
        }

        public ArrayBufferBuilder setTexCoordSize(int texCoordSize) {
            this.texCoordSize = texCoordSize;
            return this;
        }

        public ArrayBufferBuilder setTexCoordOffset(int texCoordOffset) {
            this.texCoordOffset = texCoordOffset;
            return this;
        }

        public ArrayBufferBuilder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public ArrayBuffer build() {
            // Returns null instead of building when GlUtils.isBufferUsage rejects the usage.
            if (!GlUtils.isBufferUsage(usage)) {
                Log2.error("JKArrayBuffer", "invalid vertex buffer usage:", usage);
                return null;
            }
            // With neither a positive capacity nor non-empty vertices, null is returned before any
            // GL object is generated.
            if ((capacity <= 0 && (vertices == null || vertices.length == 0))) {
                Log2.error("JKArrayBuffer", "invalid capacity:", capacity,
                        "and/or invalid vertices data");
                return null;
            }
            //只能用一种方式创建缓冲区
            if (capacity > 0 && (vertices != null && vertices.length > 0)) {
                Log2.error("JKArrayBuffer", "raw or capacity, only one option is allow at a time");
                return null;
            }

            int[] handles = new int[1];
            GLES20.glGenBuffers(1, handles, 0);

            // Capacity path: an empty buffer of capacity floats at position 0; the GL buffer gets
            // no storage until the first upload after a push.
            if (vertices == null || vertices.length == 0) {
                buffer = ByteBuffer.allocateDirect(capacity * 4)
                        .order(ByteOrder.nativeOrder()).asFloatBuffer();
            } else {
                //如果有初始化数据，则需要上传数据并且也刷新以下
                buffer = ByteBuffer.allocateDirect(vertices.length * 4)
                        .order(ByteOrder.nativeOrder()).asFloatBuffer();
                // Rewound to 0 so that glBufferData reads from the start of the vertices.
                buffer.put(vertices).position(0);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, handles[0]);
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER,
                        buffer.capacity() * 4,
                        buffer, usage);
                //停止使用该VBO
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                // With initial vertices, the position ends at the end of the written data.
                buffer.position(buffer.capacity());
            }

            // dirty starts false, so with initial vertices upload only binds until data is pushed
            // or rewound.
            ArrayBuffer arrayBuffer = new ArrayBuffer();
            arrayBuffer.name = name;
            arrayBuffer.glHandle = handles[0];
            arrayBuffer.floatBuffer = buffer;
            arrayBuffer.usage = usage;
            arrayBuffer.positionSize = positionSize;
            arrayBuffer.positionOffset = positionOffset;
            arrayBuffer.colorSize = colorSize;
            arrayBuffer.colorOffset = colorOffset;
            arrayBuffer.texCoordSize = texCoordSize;
            arrayBuffer.texCoordOffset = texCoordOffset;
            arrayBuffer.tailSize = tailSize;
            arrayBuffer.spareSize = spareSize;
            return arrayBuffer;
        }
    }

}
