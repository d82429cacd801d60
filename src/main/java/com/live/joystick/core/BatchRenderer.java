/*
 * Accumulates vertices and indices from consecutive render states that share GL state into one
 * vertex buffer and one index buffer, and draws them in one call when the state changes or flush
 * is called. submit copies each command into a pooled pending state and appends its data. flush
 * applies blending, shader, texture and uniforms, uploads and draws, then rewinds both buffers for
 * the next batch.
 */
package com.live.joystick.core;

import android.opengl.GLES20;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.GlUtils;

public class BatchRenderer implements Disposable {
    private ArrayBuffer vertexBuffer;
    private IndexBuffer indexBuffer;
    private ShaderProgram shader;
    private RenderState pendingCommand;
    private boolean needsFlush;

    private BatchRenderer() {
    }

    public static BatchRenderer create() {
        // At 9 floats per vertex (position, colour, texture coordinates), the initial 2048 floats
        // hold 227 vertices before pushData grows the buffer.
        ArrayBuffer vertexBuffer = ArrayBuffer.positionColorTexBuilder()
                .setCapacity(2048)
                .setUsage(GLES20.GL_DYNAMIC_DRAW)
                .build();
        if (vertexBuffer == null) {
            Log2.error("JKBatchRenderer", "error while creating array buffer");
            return null;
        }
        IndexBuffer indexBuffer = IndexBuffer.builder()
                .setCapacity(1024)
                .setPrimitive(4)
                .setUsage(GLES20.GL_DYNAMIC_DRAW)
                .build();
        if (indexBuffer == null) {
            Log2.error("JKBatchRenderer", "error while creating index buffer");
            GlUtils.release(vertexBuffer);
            return null;
        }
        ShaderProgram shader = ShaderProgram.builder()
                .setVertexSource("uniform mat4 uMatrix;\nvarying vec2 vTexCoord;\nvarying vec4 vColor;\nattribute vec4 aPosition;\nattribute vec4 aColor;\nattribute vec2 aTexCoord;\n\nvoid main() {\n    vColor = aColor;\n    vTexCoord = aTexCoord;\n    gl_Position = uMatrix * aPosition;\n}")
                .setFragmentSource("precision mediump float;\nvarying vec2 vTexCoord;\nvarying vec4 vColor;\nuniform float uOpacity;\nuniform sampler2D uTexture;\n\nvoid main() {\n    vec4 texColor = texture2D(uTexture, vTexCoord);\n    gl_FragColor = texColor * vColor; \n    gl_FragColor.w *= uOpacity;\n}\n")
                .build();
        // Buffers already built are released on both later failure paths, so nothing stays
        // allocated when create returns null.
        if (shader == null) {
            GlUtils.release(vertexBuffer);
            GlUtils.release(indexBuffer);
            return null;
        }
        BatchRenderer batchRenderer = new BatchRenderer();
        batchRenderer.vertexBuffer = vertexBuffer;
        batchRenderer.indexBuffer = indexBuffer;
        batchRenderer.shader = shader;
        return batchRenderer;
    }

    @Override
    public void dispose() {
        GlUtils.release(vertexBuffer);
        GlUtils.release(indexBuffer);
        GlUtils.release(shader);
    }

    public void submit(RenderState command) {
        // A non-positive stencilRef is rejected, which also keeps the division below from dividing
        // by zero.
        if (command.stencilRef <= 0) {
            Log2.error("JKBatchRenderer", "invalid JKDrawCommand!, check your code");
            return;
        }
        if (pendingCommand != null) {
            // The state is compared with the previous pending command; when it differs, what is
            // queued is drawn before this command's data is added.
            needsFlush = !pendingCommand.isSameState(command);
        }
        if (needsFlush) {
            flush();
        }
        pendingCommand = RenderState.obtain();
        pendingCommand.copyFrom(command);
        vertexBuffer.pushData(command.vertices, command.offset, command.count);
        // Integer arithmetic: with 12 indices queued, stencilRef 6 and stencilMask 4, diff is 12 /
        // 6 * 4 = 8, which is added to each index. The caller's indices array is modified in
        // place.
        int diff = indexBuffer.getIndexCount() / command.stencilRef * command.stencilMask;
        for (int i = 0; i < command.indices.length; i++) {
            command.indices[i] += diff;
        }
        indexBuffer.pushIndices(command.indices, command.baseVertex, command.primitive);
    }


    public void flush() {
        // Nothing is drawn or rewound when there is no pending state, no texture id or no data;
        // queued data then stays for a later flush.
        if (pendingCommand == null || pendingCommand.textureId == 0 ||
                indexBuffer.getIndexCount() == 0 || vertexBuffer.getCount() == 0) {
            return;
        }
        if (pendingCommand.blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(pendingCommand.srcBlend, pendingCommand.dstBlend);
            GLES20.glBlendEquation(pendingCommand.blendEquation);
        } else {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        ShaderProgram shader = pendingCommand.shader == null ? this.shader : pendingCommand.shader;
        // The program is made current first because the uniform setters below apply to the current
        // program.
        shader.use();
        if (pendingCommand.texture != null) {
            pendingCommand.texture.activate();
            shader.setUniformInt("uTexture", pendingCommand.texture.getUnit());
        }
        shader.setUniformFloat("uOpacity", pendingCommand.opacity);
        vertexBuffer.upload();
        vertexBuffer.bindPosition(shader.getAttribLocation("aPosition"));
        vertexBuffer.bindColor(shader.getAttribLocation("aColor"));
        vertexBuffer.bindTexCoord(shader.getAttribLocation("aTexCoord"));
        // An identity matrix means positions pushed by callers reach gl_Position unchanged.
        shader.setUniformMatrix("uMatrix", Matrices.IDENTITY_MATRIX);
        if (shader.getListener() != null) {
            // The listener runs after the built-in uniforms are set, so it can add or override
            // uniforms for this draw.
            shader.getListener().onProgramChanged(shader);
        }
        //开始绘制
        indexBuffer.draw(pendingCommand.textureId);
        //重置管道状态到初始状态
        vertexBuffer.rewind();
        // With the vertex rewind above, both buffers restart at zero, so the next batch overwrites
        // this one's data instead of appending to it.
        indexBuffer.rewind();
        GLES20.glUseProgram(0);
        pendingCommand.recycle();
        pendingCommand = null;
        needsFlush = false;
        GlUtils.checkGlErrors("JKBatchRenderer");
    }

}
