/*
 * Describes a rectangular region of a source texture in pixels and turns it into the u and v
 * ranges a sprite samples. create covers a whole texture and uses its name for both name and path,
 * while FrameBuilder describes any sub-rectangle, such as a region of an atlas. Both finish with
 * computeCoords, so the UV arrays reflect the fields set at construction.
 */
package com.live.joystick.core;

public class TextureFrame {
    private String path;
    private String name;
    private float sourceWidth;
    private float sourceHeight;
    private float frameWidth;
    private float frameHeight;
    private float offsetX;
    private float offsetY;

    /**
     * Index 0 is the near edge and 1 the far edge; SpriteNode.applyFrame reads them per corner,
     * and they are public, so they can be changed later.
     */
    public float[] vCoords=new float[]{0,1};
    public float[] uCoords=new float[]{0,1};

    private TextureFrame(){

    }

    public String getName() {
        return name;
    }

    public float getFrameWidth() {
        return frameWidth;
    }

    public float getFrameHeight() {
        return frameHeight;
    }

    private void computeCoords(){
        // Insets half a pixel on each side, so the edge samples fall on pixel centres inside the
        // region: a source 256 wide with offsetX 0 and frameWidth 64 gives u from 0.5/256 ≈
        // 0.00195 to 63.5/256 ≈ 0.248.
        uCoords[0] = (offsetX + 0.5f) / sourceWidth;
        uCoords[1] = (offsetX - 0.5f + frameWidth) / sourceWidth;
        vCoords[0] = (offsetY + 0.5f) / sourceHeight;
        vCoords[1] = (offsetY - 0.5f + frameHeight) / sourceHeight;
    }

    static public TextureFrame create(String name,Texture texture){
        // A null texture, such as from a failed build, yields a null frame.
        if(texture==null)
            return null;
        TextureFrame textureFrame=new TextureFrame();
        textureFrame.name=name;
        textureFrame.path=name;
        textureFrame.sourceWidth=texture.getWidth();
        textureFrame.sourceHeight=texture.getHeight();
        textureFrame.frameWidth=textureFrame.sourceWidth;
        textureFrame.frameHeight=textureFrame.sourceHeight;
        textureFrame.offsetX=0;
        textureFrame.offsetY=0;
        textureFrame.computeCoords();
        return textureFrame;
    }

    static public FrameBuilder builder(){
        return new FrameBuilder();
    }

    static public class FrameBuilder{
        private String path;
        private String name;
        private int frameWidth;
        private int frameHeight;
        private int sourceWidth;
        private int sourceHeight;
        private int offsetX;
        private int offsetY;

        private FrameBuilder(){

        }

        public FrameBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public FrameBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public FrameBuilder setFrameWidth(int frameWidth) {
            this.frameWidth = frameWidth;
            return this;
        }

        public FrameBuilder setFrameHeight(int frameHeight) {
            this.frameHeight = frameHeight;
            return this;
        }

        public FrameBuilder setSourceWidth(int sourceWidth) {
            this.sourceWidth = sourceWidth;
            return this;
        }

        public FrameBuilder setSourceHeight(int sourceHeight) {
            this.sourceHeight = sourceHeight;
            return this;
        }

        public FrameBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public FrameBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public TextureFrame build(){
            TextureFrame texturePack=new TextureFrame();
            texturePack.name=name;
            texturePack.path=path;
            // Any field left unset stays 0; a zero source width or height makes computeCoords
            // divide by zero, giving infinite coordinates.
            texturePack.sourceWidth=sourceWidth;
            texturePack.sourceHeight=sourceHeight;
            texturePack.frameWidth=frameWidth;
            texturePack.frameHeight=frameHeight;
            texturePack.offsetX=offsetX;
            texturePack.offsetY=offsetY;
            texturePack.computeCoords();
            return texturePack;
        }
    }
}
