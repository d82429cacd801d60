precision mediump float;
uniform sampler2D uTexture;
uniform float uOpacity;
uniform float uThreshold;
uniform float uOffset;
varying vec2 vTexCoord;
varying vec4 vColor;

// The background fades in from the left edge as uThreshold falls from 1.1 to -0.1.
void main() {
    vec4 color = texture2D(uTexture, vTexCoord) * vColor;
    float edge = smoothstep(uThreshold - uOffset, uThreshold, vTexCoord.x);
    gl_FragColor = vec4(color.rgb, color.a * edge * uOpacity);
}
