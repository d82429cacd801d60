uniform mat4 uMatrix;
attribute vec4 aPosition;
attribute vec4 aColor;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
varying vec4 vColor;

void main() {
    vColor = aColor;
    vTexCoord = aTexCoord;
    gl_Position = uMatrix * aPosition;
}
