/*
 * Wraps a linked OpenGL ES 2.0 program id. Builder compiles the vertex and fragment sources, binds
 * any requested attribute locations, links, and returns a ShaderProgram; each failure is logged
 * and yields null. The setUniform methods look up a location by name and write to it, so the
 * program must be current through use() first, since glUniform calls affect the bound program.
 * dispose deletes the program and zeroes its id, so repeated calls do nothing.
 */
package com.live.joystick.core;

import android.opengl.GLES20;
import android.util.SparseArray;

import com.live.joystick.log.Log2;

public class ShaderProgram implements Disposable {

    private int programId;
    /**
     * Only stored and returned in this class.
     */
    private ProgramListener listener;

    private ShaderProgram(){

    }

    @Override
    public void dispose() {
        if(programId!=0){
            GLES20.glDeleteProgram(programId);
            programId = 0;
        }
    }

    public void setListener(ProgramListener listener) {
        this.listener = listener;
    }

    public ProgramListener getListener() {
        return listener;
    }

    /**
     * GL returns -1 for a name that is not an active uniform, which is why the setters below skip
     * negative locations.
     */
    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programId, name);
    }

    public void use() {
        GLES20.glUseProgram(programId);
    }

    public void setUniformInt(String name, int value) {
        int location = getUniformLocation(name);
        if(location>=0) {
            GLES20.glUniform1i(location, value);
        }
    }

    public void setUniformFloat(String name, float value) {
        int location = getUniformLocation(name);
        if(location>=0) {
            GLES20.glUniform1f(location, value);
        }
    }

    public void setUniformMatrix(String name, float[] matrix) {
        int location = getUniformLocation(name);
        if(location>=0) {
            GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
        }
    }

    public static interface ProgramListener{
        public void onProgramChanged(ShaderProgram program);
    }

    public static Builder builder(){
        return new Builder();
    }

    public static final class Builder {

        private String vertexSource;
        private String fragmentSource;

        /**
         * -1 means no precompiled handle was supplied, so build compiles the matching source
         * instead.
         */
        private int vertexShaderHandle = -1;
        private int fragmentShaderHandle = -1;

        /**
         * Keyed by attribute location with the attribute name as value; linkProgram binds every
         * entry before linking.
         */
        private SparseArray<String> attribLocations = new SparseArray<String>();

        private ProgramListener listener;
        /**
         * When false, build deletes the shaders it compiled once linking succeeds.
         */
        private boolean keepShaders;

        private Builder(){

        }

        public Builder setVertexSource(String source) {
            vertexSource = source;
            return this;
        }

        public Builder setFragmentSource(String source) {
            fragmentSource = source;
            return this;
        }

        /**
         * Returns 0 for an unsupported shader type, a failed glCreateShader, or a failed compile;
         * in the last case the info log is written to the log and the shader is deleted first.
         */
        private static int compileShader(String source, int shaderType) {
            if ((shaderType != GLES20.GL_VERTEX_SHADER) && (shaderType != GLES20.GL_FRAGMENT_SHADER)) {
                return 0;
            }

            int handle = 0;
            int[] status = new int[1];

            handle = GLES20.glCreateShader(shaderType);
            if (handle == 0) {
                Log2.error("JKShader", "unable to create shader");
            } else {
                GLES20.glShaderSource(handle, source);
                GLES20.glCompileShader(handle);

                GLES20.glGetShaderiv(handle, GLES20.GL_COMPILE_STATUS, status, 0);
                if (status[0] == 0) {
                    Log2.error("JKShader", "unable to compile shader, status:", status[0], "info:", GLES20.glGetShaderInfoLog(handle));
                    GLES20.glDeleteShader(handle);
                    handle = 0;
                }
            }

            return handle;
        }

        /**
         * Attribute locations are bound before glLinkProgram because bindings take effect only at
         * link time; on a failed link the program is deleted and 0 is returned, while the shaders
         * are left for build to handle.
         */
        private static int linkProgram(int vertexShaderHandle, int fragmentShaderHandle, SparseArray<String> attribLocations) {
            int[] status = new int[1];
            int programHandle = 0;

            programHandle = GLES20.glCreateProgram();
            if (programHandle == 0) {
                Log2.error("JKShader", "unable to create program");
            } else {
                GLES20.glAttachShader(programHandle, vertexShaderHandle);
                GLES20.glAttachShader(programHandle, fragmentShaderHandle);

                if (attribLocations != null && attribLocations.size() > 0) {
                    for (int i = 0; i < attribLocations.size(); i++) {
                        int location = attribLocations.keyAt(i);
                        GLES20.glBindAttribLocation(programHandle, location, attribLocations.get(location));
                    }
                }

                GLES20.glLinkProgram(programHandle);

                GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
                if (status[0] == 0) {
                    Log2.error("JKShader", "unable to link program, status:", status[0], "info:", GLES20.glGetProgramInfoLog(programHandle));
                    GLES20.glDeleteProgram(programHandle);
                    programHandle = 0;
                }
            }

            return programHandle;
        }


        /**
         * A stage counts as supplied when it has non-empty source or a handle other than -1; the
         * vertex shader is compiled before the fragment shader, and a compile failure returns null
         * before linking.
         */
        public ShaderProgram build() {
            ShaderProgram program = null;

            if ((vertexSource != null && !vertexSource.equals("")) || vertexShaderHandle != -1) {
                if ((fragmentSource != null && !fragmentSource.equals("")) || fragmentShaderHandle != -1) {
                    int vertId = -1;
                    if (vertexShaderHandle == -1) {
                        vertId = compileShader(vertexSource, GLES20.GL_VERTEX_SHADER);
                        if (vertId == 0) {
                            GLES20.glDeleteShader(vertId);
                            return program;
                        }
                    }

                    int fragId = -1;
                    if (fragmentShaderHandle == -1) {
                        fragId = compileShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
                        if (fragId == 0) {
                            GLES20.glDeleteShader(fragId);
                            return program;
                        }
                    }

                    // vertId or fragId still at -1 means that stage was not compiled here, so its
                    // supplied handle is used instead.
                    int programId = linkProgram(vertId == -1 ? vertexShaderHandle : vertId, fragId == -1 ? fragmentShaderHandle : fragId, attribLocations);
                    if (programId != 0) {
                        // Deleting a shader still attached to a linked program only flags it, and
                        // GL frees it once the program no longer uses it, so the program keeps
                        // working.
                        if (!keepShaders) {
                            if (vertId != -1) {
                                GLES20.glDeleteShader(vertId);
                            }
                            if (fragId != -1) {
                                GLES20.glDeleteShader(fragId);
                            }
                        }

                        program = new ShaderProgram();
                        program.programId = programId;
                        program.listener = listener;
                    } else {
                        // On a failed link only the shaders compiled by this call are deleted;
                        // supplied handles are left to their owner.
                        if (vertId != -1) {
                            GLES20.glDeleteShader(vertId);
                        }
                        if (fragId != -1) {
                            GLES20.glDeleteShader(fragId);
                        }
                    }

                } else {
                    Log2.error("JKShader", "invalid fragment shader source/name");
                }
            } else {
                Log2.error("JKShader", "invalid vertex shader source/name");
            }

            return program;
        }
    }

}
