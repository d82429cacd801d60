/*
 * Batches colored line primitives into one dynamic vertex buffer and draws them with a built-in
 * position/color shader. drawQuad and drawRect write vertices into a scratch array, transform them
 * on the CPU by the given matrix and pass a RenderState to draw, which appends to the batch.
 * Batched vertices are drawn only when a state change forces a flush or flush is called directly.
 * Instances come only from Builder, which compiles the shader and allocates the buffer, and
 * dispose releases both.
 */
package com.live.joystick.core;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.GlUtils;

public class PrimitiveBatchRenderer implements Disposable {

    private ArrayBuffer vertexBuffer;
    private ShaderProgram shader;

    /**
     * A pooled copy of the state that the buffered vertices were added under; its textureId field
     * holds the GL primitive mode passed to glDrawArrays.
     */
    private RenderState pendingCommand;
    private boolean hasPending;

    private float[] vertexData = new float[128]; // an array hold temp vertices data of a shape (line, rect, ...) vertex require 7 floats (x,y,z,r,g,b,a)

    private PrimitiveBatchRenderer() {
    }

    @Override
    public void dispose() {
        GlUtils.release(shader);
        GlUtils.release(vertexBuffer);
    }

    public void draw(RenderState renderState) {
        // Compares against the previous draw; a change of state flushes the vertices already
        // batched before the new ones are appended, and so does each line loop, which would
        // otherwise join the loop before it.
        if (pendingCommand != null) hasPending = !pendingCommand.isSameState(renderState) || renderState.textureId == GLES20.GL_LINE_LOOP;

        if (hasPending) {
            flush();
        }

        // Takes its own pooled copy because callers such as drawQuad and drawRect recycle their
        // RenderState as soon as draw returns.
        pendingCommand = RenderState.obtain();
        pendingCommand.copyFrom(renderState);

        // count is a float count, for example 2 * 7 for a line of two vertices with seven floats
        // each.
        vertexBuffer.pushData(renderState.vertices, renderState.offset, renderState.count);
    }

    public void flush() {
        // Nothing is drawn when no state is pending, the buffer is empty, or the pending mode
        // value is 0.
        if (pendingCommand == null || vertexBuffer.getCount() == 0 || pendingCommand.textureId == 0) {
            return;
        }

        ShaderProgram shaderToUse = null;

        // set openGL state
        if (pendingCommand.blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(pendingCommand.srcBlend, pendingCommand.dstBlend);
            GLES20.glBlendEquation(pendingCommand.blendEquation);
        } else GLES20.glDisable(GLES20.GL_BLEND);

        // program
        if (pendingCommand.shader == null) shaderToUse = shader;
        else shaderToUse = pendingCommand.shader;
        shaderToUse.use();
        shaderToUse.setUniformFloat("uOpacity", pendingCommand.opacity);

        vertexBuffer.upload();
        vertexBuffer.bindPosition(shaderToUse.getAttribLocation("aPosition"));
        vertexBuffer.bindColor(shaderToUse.getAttribLocation("aColor"));
        // The identity matrix is used because drawQuad and drawRect have already transformed the
        // vertices on the CPU.
        shaderToUse.setUniformMatrix("uMatrix", Matrices.IDENTITY_MATRIX);

        // Line width is set only for the three line modes.
        if (pendingCommand.textureId == GLES20.GL_LINES || pendingCommand.textureId == GLES20.GL_LINE_LOOP || pendingCommand.textureId == GLES20.GL_LINE_STRIP) {
            GLES20.glLineWidth(pendingCommand.lineWidth);
        }
        GLES20.glDrawArrays(pendingCommand.textureId, 0, vertexBuffer.getCount());

        // Rewinding empties the batch, and clearing pendingCommand means the next draw has no
        // previous state to compare against.
        vertexBuffer.rewind();
        GLES20.glUseProgram(0);

        pendingCommand.recycle();
        pendingCommand = null;
        hasPending = false;
        GlUtils.checkGlErrors("JKPrimitiveBatchRenderer");
    }


    /**
     * Draws one line segment from (srcX,srcY) to (dstX,dstY) in GL_LINES mode with alpha blending;
     * the second vertex starts at float 7 of vertexData.
     */
    public void drawQuad(float[] matrix, float srcX, float srcY, float dstX, float dstY, float lineWidth, Color2 color) {
        writeVertex(0, srcX, srcY, color);
        writeVertex(1, dstX, dstY, color);
        Node.transformPoint(vertexData, 0, vertexData, 0, matrix);
        Node.transformPoint(vertexData, 7, vertexData, 7, matrix);

        RenderState renderState;
        renderState = RenderState.obtain();
        renderState.textureId = GLES20.GL_LINES;
        renderState.lineWidth = lineWidth;
        renderState.vertices = vertexData;
        renderState.offset = 0;
        renderState.count = 2 * 7;
        renderState.blendEnabled = true;
        renderState.srcBlend = GLES20.GL_SRC_ALPHA;
        renderState.dstBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        renderState.blendEquation = GLES20.GL_FUNC_ADD;
        renderState.shader = shader;

        draw(renderState);
        renderState.recycle();
    }

    public void drawRect(float[] matrix, RectF rect, float lineWidth, Color2 color) {
        /*
         * The four corners are drawn as a line loop
         */
        writeVertex(0, rect.left, rect.bottom, color);
        // Corners go bottom-left, top-left, top-right, bottom-right, and the line loop closes back
        // to the first one.
        writeVertex(1, rect.left, rect.top, color);
        writeVertex(2, rect.right, rect.top, color);
        writeVertex(3, rect.right, rect.bottom, color);

        for (int i = 0; i < 4; i++) {
            Node.transformPoint(vertexData, i * 7, vertexData, i * 7, matrix);
        }

        RenderState renderState;
        renderState = RenderState.obtain();
        renderState.textureId = GLES20.GL_LINE_LOOP;
        renderState.lineWidth = lineWidth;
        renderState.vertices = vertexData;
        renderState.offset = 0;
        renderState.count = 4 * 7;
        renderState.blendEnabled = true;
        renderState.srcBlend = GLES20.GL_SRC_ALPHA;
        renderState.dstBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        renderState.blendEquation = GLES20.GL_FUNC_ADD;
        renderState.shader = shader;

        draw(renderState);
        renderState.recycle();
    }

    /**
     * offset is a vertex index scaled to seven floats: index 2 writes x, y and z at 14 to 16 and
     * lets Color2 write the colour from 17.
     */
    private void writeVertex(int offset, float x, float y, Color2 color) {
        offset *= 7;
        vertexData[offset] = x;
        vertexData[offset + 1] = y;
        vertexData[offset + 2] = 0;
        color.writeTo(vertexData, offset + 3);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private int verticesCapacity;

        public Builder setVerticesCapacity(int chunks) {
            this.verticesCapacity = chunks;
            return this;
        }

        public PrimitiveBatchRenderer build() {
            PrimitiveBatchRenderer renderer = null;

            // Capacity counts vertices and is multiplied by 7 floats, so 256 allocates 1792
            // floats; any failure here or below is logged and build returns null.
            if (verticesCapacity <= 3) {
                Log2.error("JKPrimitiveBatchRenderer", "verticesCapacity must be greater than", 3);
            } else {
                ShaderProgram shaderProgram = ShaderProgram.builder()
                        .setVertexSource(
                                "uniform mat4 uMatrix;\n" +
                                        "varying vec4 vColor;\n" +
                                        "attribute vec4 aPosition;\n" +
                                        "attribute vec4 aColor;\n" +
                                        "\n" +
                                        "void main() {\n" +
                                        "    gl_Position = uMatrix * aPosition;\n" +
                                        "    vColor = aColor;\n" +
                                        "}"
                        )
                        .setFragmentSource(
                                "precision mediump float;\n" +
                                        "varying vec4 vColor;\n" +
                                        "uniform float uOpacity;\n" +
                                        "\n" +
                                        "void main() {\n" +
                                        "    gl_FragColor = vColor;\n" +
                                        "    gl_FragColor.w *= uOpacity;\n" +
                                        "}\n"
                        ).build();
                if (shaderProgram == null) {
                    Log2.error("JKPrimitiveBatchRenderer", "cannot create shader");
                } else {
                    ArrayBuffer vertexBuffer = ArrayBuffer.positionColorBuilder()
                            .setCapacity(verticesCapacity * 7)
                            .setUsage(GLES20.GL_DYNAMIC_DRAW)
                            .build();
                    if (vertexBuffer == null) {
                        Log2.error("JKPrimitiveBatchRenderer", "error while creating array buffer");
                    } else {
                        renderer = new PrimitiveBatchRenderer();
                        renderer.vertexBuffer = vertexBuffer;
                        renderer.shader = shaderProgram;
                    }
                }
            }

            return renderer;
        }

    }

}
