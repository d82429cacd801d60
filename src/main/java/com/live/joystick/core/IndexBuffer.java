/*
 * Holds 16-bit element indices in a native-order direct ShortBuffer and mirrors them into a GL
 * element array buffer. The ShortBuffer's position is the index count: pushIndices appends at it,
 * growing storage when needed, and rewind sets it back to zero. Either change sets dirty, and the
 * next bind uploads the indices written so far. Instances come from Builder and dispose frees
 * their GL handle; like every GLES20 call, these need a current GL context on the calling thread.
 */
package com.live.joystick.core;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.GlUtils;
import com.live.joystick.tween.MathUtils;

public class IndexBuffer implements Disposable {
    /**
     * Position marks the end of the written indices; storage past it is never uploaded.
     */
    private ShortBuffer buffer;
    private int handle;
    /**
     * Set whenever the CPU copy changes and cleared once bind has uploaded it.
     */
    private boolean dirty;
    private int usage;
    private int primitive;
    private String name;

    private IndexBuffer() {}

    public int getIndexCount() {
        return buffer.position();
    }

    /**
     * Uploads position * 2 bytes, two per short, so six indices send 12 bytes. Position is moved
     * to 0 because glBufferData reads from the buffer's current position, then restored so later
     * pushes keep appending after the existing indices.
     */
    public void bind() {
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, handle);
        if (dirty) {
            final int position = buffer.position();
            ((Buffer) buffer).position(0);
            GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER,
                    position * 2,
                    buffer, usage);
            ((Buffer) buffer).position(position);
            dirty = false;
        }
    }

    public void draw(int offset) {
        bind();
        GLES20.glDrawElements(offset, buffer.position(), GLES20.GL_UNSIGNED_SHORT, 0);
    }

    /**
     * Returns false and writes nothing for a null or empty array, a negative offset or count, or a
     * range past the array's end; a count of zero with a valid array is accepted and only marks
     * the buffer dirty.
     */
    public boolean pushIndices(short[] indices, int offset, int count) {
        if (indices == null || indices.length == 0) {
            final String TAG = "JKIndexBuffer";
            Log2.error(TAG, "pushing an empty array");
            return false;
        }
        if (offset < 0 || count < 0) {
            final String TAG = "JKIndexBuffer";
            Log2.error(TAG, "invalid offset of length");
            return false;
        }
        if (offset + count > indices.length) {
            final String TAG = "JKIndexBuffer";
            Log2.error(TAG, "offset will cause overflow");
            return false;
        }
        // First try to grow buffer
        if (buffer.capacity() - buffer.position() < count) {
            // The new size comes from MathUtils.growCapacity given the current capacity and the
            // needed total; for example, capacity 4, position 3 and count 2 ask for at least 5.
            final int requestCapacity = buffer.position() + count;
            ShortBuffer newBuffer = ByteBuffer.allocateDirect(2
                    * MathUtils.growCapacity(buffer.capacity(), requestCapacity))
                    .order(ByteOrder.nativeOrder()).asShortBuffer();
            final int pos = buffer.position();
            // copy the indices written so far, not the unused tail
            ((Buffer) buffer).flip();
            // After flip, limit equals the old position and position is 0, so put copies exactly
            // the written indices into the start of the new buffer.
            newBuffer.put(buffer);
            ((Buffer) newBuffer).position(pos);
            // Position pos in the new buffer keeps getIndexCount unchanged before the append
            // below.
            buffer = newBuffer;
        }

        buffer.put(indices, offset, count);
        dirty = true;
        return true;
    }

    /**
     * Sets the index count to zero so later pushes overwrite from the start; dirty makes the next
     * bind upload the new, shorter contents.
     */
    public void rewind() {
        ((Buffer) buffer).rewind();
        dirty = true;
    }

    @Override
    public void dispose() {
        if (name != null && name.length() > 0) {
            final String TAG = "JKIndexBuffer";
            Log2.debug(TAG, "JKIndexBuffer{name='" + name + "',capacity=", buffer.capacity() + "}");
        }
        // Zeroing the handle makes a second dispose skip glDeleteBuffers; the CPU-side ShortBuffer
        // is left as it is.
        if (handle != 0) {
            int[] buffers = {handle};
            GLES20.glDeleteBuffers(1, buffers, 0);
            handle = 0;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String name;
        /**
         * Defaults are the static-draw usage hint and triangle primitives, used when the setters
         * are not called.
         */
        private int usage = GLES20.GL_STATIC_DRAW;
        private int capacity;
        private short[] indices;
        private int primitive = GLES20.GL_TRIANGLES;

        private Builder() {}

        public Builder setCapacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder setPrimitive(int primitive) {
            this.primitive = primitive;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        /**
         * Returns null after logging when neither a positive capacity nor indices are given, or
         * when GlUtils rejects the primitive or usage; these checks run before any GL buffer is
         * generated.
         */
        public IndexBuffer build() {
            IndexBuffer indexBuffer = null;
            if (capacity <= 0 && (indices == null || indices.length == 0)) {
                final String TAG = "JKIndexBuffer";
                Log2.error(TAG, "invalid capacity:", capacity, "and/or indices data:", indices);
                return null;
            }
            if (!GlUtils.isPrimitiveMode(primitive)) {
                final String TAG = "JKIndexBuffer";
                Log2.error(TAG, "invalid drawing primitive:", primitive);
                return null;
            }
            if (!GlUtils.isBufferUsage(usage)) {
                final String TAG = "JKIndexBuffer";
                Log2.error(TAG, "invalid usage:", usage);
                return null;
            }
            int[] buffers = new int[1];
            GLES20.glGenBuffers(1, buffers, 0);
            ShortBuffer shortBuffer = null;
            // With initial indices the storage is sized to exactly them and uploaded at once, then
            // position is left at the end so getIndexCount reports them while dirty stays false.
            if (indices != null && indices.length > 0) {
                shortBuffer = ByteBuffer.allocateDirect(indices.length * 2)
                        .order(ByteOrder.nativeOrder()).asShortBuffer();
                ((Buffer) shortBuffer.put(indices)).position(0);
                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffers[0]);
                GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, shortBuffer.capacity() * 2, shortBuffer, usage);
                // Unbinding leaves no element buffer bound once build returns.
                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
                ((Buffer) shortBuffer).position(indices.length);
            } else {
                // Without indices only CPU storage of capacity shorts (capacity * 2 bytes) is
                // made; GL data is first sent by a bind after the buffer is marked dirty.
                shortBuffer = ByteBuffer.allocateDirect(capacity * 2)
                    .order(ByteOrder.nativeOrder()).asShortBuffer();
            }

            indexBuffer = new IndexBuffer();
            indexBuffer.handle = buffers[0];
            indexBuffer.buffer = shortBuffer;
            indexBuffer.primitive = primitive;
            indexBuffer.usage = usage;
            indexBuffer.name = name;

            return indexBuffer;
        }
    } // end builder
}
