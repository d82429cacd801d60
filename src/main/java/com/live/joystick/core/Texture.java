/*
 * Wraps an OpenGL ES 2.0 texture name with its size, target and sampling settings. Textures are
 * created from a bitmap through TextureBuilder or, for defaultTexture, from a fixed 2x2 pixel
 * table cached in the window's texture service. Every GL call here needs a current GL context on
 * the calling thread. activate or activateUnit binds a texture and records the unit for getUnit,
 * and dispose frees it. TextureParams bundles the settings that TextureService passes into the
 * builder.
 */
package com.live.joystick.core;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.MathUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Texture implements Disposable{
    /**
     * These are shared mutable instances: changing a field affects every later load that uses
     * them.
     */
    public static TextureParams defaultParams=TextureParams.createDefault();
    public static TextureParams linearParams=TextureParams.createLinear();

    private int id;
    private int width;
    private int height;
    private int unit;
    private int unitIndex;
    private int wrapS;
    private int wrapT;
    private int magFilter;
    private int minFilter;
    private boolean powerOfTwo;
    private int target;
    private boolean mipmap;

    Texture(){

    }

    @Override
    public void dispose() {
        // Zeroing id makes a second dispose do nothing.
        if (id!= 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            id = 0;
        }
    }

    public void activate(){
        activateUnit(GLES20.GL_TEXTURE0);
    }

    public void activateUnit(int textureUnit){
        this.unit=textureUnit;
        // Stores the unit as an index, so GL_TEXTURE3 gives 3, which getUnit returns.
        this.unitIndex=this.unit-GLES20.GL_TEXTURE0;
        GLES20.glActiveTexture(this.unit);
        bindTexture();
    }

    public void bindTexture(){
        GLES20.glBindTexture(target, id);
    }

    public int getUnit(){
        return this.unitIndex;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    static public TextureBuilder builder(){
        return new TextureBuilder();
    }

    static public Texture defaultTexture(){
        RenderWindow window=RenderWindow.currentWindow();
        if(window==null)
            return null;
        TextureService service=(TextureService) window.getService("SERVICE_TEXTURE");
        Texture techTexture=null;
        if(service!=null){
            // Cached under a fixed key, so the table is uploaded once while the service holds it;
            // without a service it is rebuilt on every call.
            techTexture=service.getTexture("jk_default_texture_12F0E6D");
            if(techTexture!=null)
                return techTexture;
        }

        byte colors[]=new byte[]{
                (byte)-1, (byte)0, (byte)-1, (byte)127, (byte)127, (byte)127,
                (byte)-1, (byte)-1, (byte)-1, (byte)-1, (byte)0, (byte)-1
        };

        // Twelve bytes make 2x2 pixels of three RGB bytes each.
        int width=2,height=2;
        ByteBuffer data=ByteBuffer.allocate(colors.length).order(ByteOrder.nativeOrder());
        data.put(colors).position(0);
        // Each row is 6 bytes, not a multiple of the default 4-byte unpack alignment, so the
        // alignment is set to 1 next.
        int[] genTextures=new int[1];

        // byte-aligned pixel rows
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);


        // generate a texture name
        GLES20.glGenTextures(1, genTextures, 0);

        // create texture in video memory
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, genTextures[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, width, height, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, data);

        // setup texture parameters for filtering and wrapping
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        // REPEAT is allowed because 2x2 is a power of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        techTexture=new Texture();
        techTexture.id=genTextures[0];
        techTexture.target=GLES20.GL_TEXTURE_2D;
        techTexture.unit=GLES20.GL_TEXTURE0;
        techTexture.width=width;
        techTexture.height=height;
        techTexture.powerOfTwo=true;
        techTexture.minFilter=GLES20.GL_NEAREST;
        techTexture.magFilter=GLES20.GL_NEAREST;
        techTexture.wrapS=GLES20.GL_REPEAT;
        techTexture.wrapT=GLES20.GL_REPEAT;
        techTexture.mipmap=false;

        if(service!=null)
            service.putTexture("jk_default_texture_12F0E6D",techTexture);

        return techTexture;
    }

    static public class TextureBuilder{
        private int target=GLES20.GL_TEXTURE_2D;
        private int minFilter=GLES20.GL_NEAREST;
        private int magFilter=GLES20.GL_NEAREST;
        private int wrapS=GLES20.GL_CLAMP_TO_EDGE;
        private int wrapT=GLES20.GL_CLAMP_TO_EDGE;
        private boolean mipmap;
        private Bitmap bitmap;
        private boolean recycle;

        private TextureBuilder(){

        }

        public TextureBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public TextureBuilder setTarget(int target) {
            this.target = target;
            return this;
        }

        public TextureBuilder setMinFilter(int minFilter) {
            this.minFilter = minFilter;
            return this;
        }

        public TextureBuilder setMagFilter(int magFilter) {
            this.magFilter = magFilter;
            return this;
        }

        public TextureBuilder setWrapS(int wrapS) {
            this.wrapS = wrapS;
            return this;
        }

        public TextureBuilder setWrapT(int wrapT) {
            this.wrapT = wrapT;
            return this;
        }

        public TextureBuilder setMipmap(boolean mipmap) {
            this.mipmap = mipmap;
            return this;
        }

        public TextureBuilder setRecycle(boolean recycle) {
            this.recycle = recycle;
            return this;
        }

        /**
         * Checks run in order: null bitmap, a size above GL_MAX_TEXTURE_SIZE, then an unsupported
         * target. Each one logs and returns null without creating a texture.
         */
        public Texture build(){
            if(bitmap==null){
                Log2.error("JKTexture","generate texture with null bitmap");
                return null;
            }
            int maxSize[]=new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE,maxSize,0);
            if(bitmap.getWidth()>maxSize[0]||bitmap.getHeight()>maxSize[0]){
                Log2.error("JKTexture","cannot generate texture from bitmap, oversize, the limitation is",maxSize[0]);
                return null;
            }
            if(target!=GLES20.GL_TEXTURE_2D&&target!=GLES20.GL_TEXTURE_CUBE_MAP){
                Log2.error("JKTexture","unsupported texture target:",target,"GL_TEXTURE_2D or GL_TEXTURE_CUBE_MAP only");
                return null;
            }

            boolean powerOfTwo=true;
            // OpenGL ES 2.0 allows non-power-of-two textures only with CLAMP_TO_EDGE and no
            // mipmaps, so both are forced. The warning appears only when the caller asked for
            // something else; for example, a 100x64 bitmap ends up clamped with no mipmap.
            if(MathUtils.isNotPowerOfTwo(bitmap.getWidth())||MathUtils.isNotPowerOfTwo(bitmap.getHeight())){
                if(wrapS!=GLES20.GL_CLAMP_TO_EDGE||wrapT!=GLES20.GL_CLAMP_TO_EDGE||mipmap)
                    Log2.warn("JKTexture","bitmap:",bitmap,"size is not a power of 2, no mipmap and only CLAMP_TO_EDGE");

                wrapS=GLES20.GL_CLAMP_TO_EDGE;
                wrapT=GLES20.GL_CLAMP_TO_EDGE;
                mipmap=false;
                powerOfTwo=false;
            }

            // byte-aligned pixel rows
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);

            int[] genTextures=new int[1];
            // generate a texture name
            GLES20.glGenTextures(1, genTextures, 0);

            // create texture in video memory
            GLES20.glBindTexture(target, genTextures[0]);

            // Parameters are set on the texture bound just above, before the upload.
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrapS);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrapT);

            if(target==GLES20.GL_TEXTURE_CUBE_MAP){
                // The same bitmap goes to all six faces; the face targets run consecutively from
                // POSITIVE_X.
                for(int face=0;face<6;face++)
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_CUBE_MAP_POSITIVE_X+face,0,bitmap,0);
            }else
                GLUtils.texImage2D(target,0,bitmap,0);

            // Mipmaps are generated from the level-0 image just uploaded, so this must follow the
            // upload.
            if(mipmap)
                GLES20.glGenerateMipmap(target);

            // unbind
            GLES20.glBindTexture(target, 0);

            Texture texture=new Texture();
            texture.id=genTextures[0];
            texture.target=target;
            texture.width=bitmap.getWidth();
            texture.height=bitmap.getHeight();
            texture.wrapS=wrapS;
            texture.wrapT=wrapT;
            texture.mipmap=mipmap;
            texture.powerOfTwo=powerOfTwo;

            // Recycling happens after the upload, so the caller must not use the bitmap
            // afterwards.
            if(recycle)
                bitmap.recycle();

            return texture;
        }
    }

    static public class TextureParams {
        public int unit;
        public int wrapS;
        public int wrapT;
        public boolean mipmap;
        public int magFilter;
        public int minFilter;
        public int target;
        public boolean recycle;

        static public TextureParams createDefault(){
            TextureParams textureParams=new TextureParams();
            textureParams.wrapS=GLES20.GL_CLAMP_TO_EDGE;
            textureParams.wrapT=GLES20.GL_CLAMP_TO_EDGE;
            textureParams.mipmap=false;
            textureParams.magFilter=GLES20.GL_NEAREST;
            textureParams.minFilter=GLES20.GL_NEAREST;
            textureParams.target=GLES20.GL_TEXTURE_2D;
            textureParams.unit=GLES20.GL_TEXTURE0;
            textureParams.recycle=true;
            return textureParams;
        }

        /**
         * Starts from the defaults and adds mipmaps with linear filters; non-power-of-two bitmaps
         * still lose the mipmaps in build.
         */
        static private TextureParams createLinear(){
            TextureParams textureParams=createDefault();
            textureParams.mipmap=true;
            textureParams.magFilter=GLES20.GL_LINEAR;
            textureParams.minFilter=GLES20.GL_LINEAR;
            return textureParams;
        }
    }


}
