/*
 * Renders a string as a sprite by drawing it onto a bitmap with a shared paint, uploading that
 * bitmap as a texture the node owns, and showing it as the sprite's single frame sized to the
 * bitmap. Font size and boldness changes force a rebuild through setText. The static helpers
 * measure or shorten text with the same paint.
 */
package com.live.joystick.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.text.TextPaint;
import android.text.TextUtils;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.GlUtils;

public class SimpleTextNode extends SpriteNode {
    private String text="";
    /**
     * Shared by all instances and by the static helpers, so each use sets the text size first,
     * since another caller may have changed it.
     */
    private static TextPaint paint=new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private int fontSize=12;
    private boolean bold=false;

    public SimpleTextNode(){
        // Text blends with GL_SRC_ALPHA as the source factor instead of the sprite default GL_ONE.
        setSrcBlend(GLES20.GL_SRC_ALPHA);
    }

    @Override
    public void release() {
        super.release();
        // This node builds its own texture in setText, so it frees that texture here as well.
        GlUtils.release(texture);
    }

    public static CharSequence ellipsize(CharSequence text,int fontSize,float maxWidth){
        paint.setTextSize(fontSize);
        return TextUtils.ellipsize(text,paint,maxWidth, TextUtils.TruncateAt.END);
    }

    static public float measureText(String txt,int fontSize){
        paint.setTextSize(fontSize);
        return paint.measureText(txt)+1;
    }

    public void setFontSize(int size){
        if(size<=0) {
            Log2.warn("JKSimpleNativeTextNode", "invalid font size:", size);
            return;
        }
        if(fontSize==size)
            return;
        fontSize=size;
        // Clearing text first gets past the equality check in setText, so the texture is rebuilt
        // at the new size.
        String t=text;
        text="";
        setText(t);
    }

    /**
     * The text is drawn white and tinted with this colour.
     */
    public void setColor(Color2 color){
        fillColors(color);
    }

    public void setBold(boolean bold){
        if(this.bold==bold)
            return;
        this.bold=bold;
        String t=text;
        text="";
        setText(t);
    }

    public void setText(String t){
        if(t==null){
            t="";
        }
        // Text starts empty, so setting empty or null text on a new node builds nothing.
        if (t.equals(text)) {
            return; // nothing to do
        }
        text=t;

        //rebuild texture
        paint.setTextSize(fontSize);
        paint.setColor(0xFFFFFFFF);
        paint.setFakeBoldText(bold);

        // Paint ascent is negative, so its negation is the distance from the top of the bitmap to
        // the baseline.
        float baseline=-paint.ascent();
        // Adds half a font size of padding on each side: at fontSize 20 and a measured width of
        // 100, the bitmap is 120 wide and the text starts at x 10.
        int width=(int)(paint.measureText(text.toString())+fontSize);
        int height = (int)(baseline + paint.descent()+1);
        Bitmap mBitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_4444);
        mBitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        canvas.drawText(text.toString(),fontSize/2.0f, baseline, paint);

        // The old texture is freed before the new one is built; with recycle set, build recycles
        // the bitmap after upload.
        GlUtils.release(texture);

        texture=Texture.builder()
                .setBitmap(mBitmap)
                .setRecycle(true)
                .setWrapS(GLES20.GL_CLAMP_TO_EDGE)
                .setWrapT(GLES20.GL_CLAMP_TO_EDGE).build();

        setOffset(width,height);
        // If build returned null, create returns null and addFrame ignores it. On the first call
        // ensureFrame shows frame 0 and sizes the node; on later calls frameIndex is already 0, so
        // only the texture field is swapped.
        TextureFrame frame=TextureFrame.create("",texture);
        frames.clear();
        addFrame(frame);
    }
}
