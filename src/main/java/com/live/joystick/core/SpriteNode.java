/*
 * Draws a textured quad whose pixel size comes from its offset and whose texture region comes from
 * a list of frames, optionally animated by looping through them. The first frame added is shown
 * and sizes the quad. Showing a frame writes its UVs and, when no texture is held, looks the
 * texture up by frame name in the window's texture service. updateSelf steps the animation by
 * elapsed time, and drawSelf transforms the four corners and submits them, with blend state and
 * shader, as one pooled render command. updateVertices and the texture lookup both need a current
 * RenderWindow; without one they leave state unchanged.
 */
package com.live.joystick.core;

import android.opengl.GLES20;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.GlUtils;

import java.util.ArrayList;
import java.util.List;

public class SpriteNode extends Node{
    public static SpriteNode create(){
        return new SpriteNode();
    }

    public static SpriteNode createFromFrame(TextureFrame frame){
        SpriteNode nativeSprite=new SpriteNode();
        nativeSprite.addFrame(frame);
        return nativeSprite;
    }

    public static SpriteNode createFromFrames(List<TextureFrame> frames){
        SpriteNode nativeSprite=new SpriteNode();
        nativeSprite.addFrames(frames);
        return nativeSprite;
    }

    /**
     * The texture is set before addFrame, so applyFrame finds it and skips the lookup by name.
     */
    public static SpriteNode createFromTexture(String name,Texture texture){
        TextureFrame frame=TextureFrame.create(name,texture);
        SpriteNode nativeSprite=new SpriteNode();
        nativeSprite.texture=texture;
        nativeSprite.addFrame(frame);
        return nativeSprite;
    }


    protected Texture texture;

    protected ShaderProgram effect;

    //renderer properties
    protected float[]   positions=new float[36];    //vertices to send to GPU
    /**
     * positions holds four vertices of nine floats each: x,y,z at 0-2, colour at 3-6, u,v at 7-8.
     * transformed is the copy with the matrix applied, reused on every draw.
     */
    protected float[]   transformed=new float[36];
    /**
     * Two triangles, 0-1-2 and 0-2-3, cover the quad.
     */
    protected short[]   indices=new short[6];	    //indices to send to GPU --- ordered in which we render data to screen

    protected float[]   bounds=new float[8]; //x,y of the four corners

    protected boolean   blendEnabled=true;

    /**
     * GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the usual blend for premultiplied-alpha colours.
     */
    protected int       srcBlend=GLES20.GL_ONE;
    protected int       dstBlend=GLES20.GL_ONE_MINUS_SRC_ALPHA;
    protected int       blendEquation=GLES20.GL_FUNC_ADD;
    protected Color2 blend=Color2.WHITE;


    public SpriteNode(){
        initBlend();
    }

    protected void initBlend(){
        fillColors(blend);
    }


    /**
     * Replacing an effect releases the previous one, so the node owns any shader given to it.
     */
    public void setEffect(ShaderProgram effect) {
        if(this.effect!=null)
            GlUtils.release(this.effect);
        this.effect = effect;
    }

    @Override
    public void release() {
        super.release();
        GlUtils.release(effect);
        this.effect=null;
    }

    @Override
    public void setOffsetX(float offsetX) {
        super.setOffsetX(offsetX);
        updateVertices();
    }

    @Override
    public void setOffsetY(float offsetY) {
        super.setOffsetY(offsetY);
        updateVertices();
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        super.setOffset(offsetX, offsetY);
        updateVertices();
    }

    public void fillColors(Color2 color){
        for(int i=0;i<4;i++){
            // Colour starts at float 3 of each nine-float vertex.
            color.writeTo(positions,i*9+3);
        }
    }

    public void setBlendEnabled(boolean blendEnabled) {
        this.blendEnabled = blendEnabled;
    }

    public boolean isBlendEnabled() {
        return blendEnabled;
    }

    public void setBlendFunc(int src,int dst){
        // Both factors must be valid, or neither is changed.
        if(GlUtils.isValidBlendSrcFactor(src) && GlUtils.isValidBlendDstFactor(dst)){
            srcBlend=src;
            dstBlend=dst;
        }else {
            Log2.error("JKSpriteNode","invalid src/dst blend factor:",src,dst);
        }
    }

    public void setSrcBlend(int src){
        if(GlUtils.isValidBlendSrcFactor(src)){
            srcBlend=src;
        }else {
            Log2.error("JKSpriteNode","invalid src blend factor:",src);
        }
    }


    protected void updateVertices(){
        RenderWindow window=RenderWindow.currentWindow();
        if(window==null)
            return;
        float sx,sy;
        // In perspective mode the pixel size is scaled to the -1..1 view range with y negated:
        // offsetX 100 on a 400-wide view gives sx 0.5 and corners at ±0.25. Otherwise the pixel
        // size is used as is.
        sx= isPerspective() ? 2.0f*getOffsetX()/window.getViewWidth() : getOffsetX();
        sy= isPerspective() ? -2.0f*getOffsetY()/window.getViewHeight() : getOffsetY();
        // Corners in order are (-x,-y), (-x,+y), (+x,+y), (+x,-y), centred on the origin; only the
        // position slots are written.
        positions[0]=-0.5f*sx;
        positions[1]=-0.5f*sy;
        positions[2]=0.0f;
        positions[9]=-0.5f*sx;
        positions[10]=0.5f*sy;
        positions[11]=0.0f;
        positions[18]=0.5f*sx;
        positions[19]=0.50f*sy;
        positions[20]=0.0f;
        positions[27]=0.5f*sx;
        positions[28]=-0.5f*sy;
        positions[29]=0.0f;
    }

    //x1,y1,x2,y2,x3,y3,x4,y4
    public float[] getBounds(){
        // Built from corners 0 and 2 into the shared array on each call, so a caller holding the
        // array sees it change on the next call.
        bounds[0]=positions[0];
        bounds[1]=positions[1];

        bounds[2]=bounds[0];
        bounds[3]=positions[10];

        bounds[4]=positions[18];
        bounds[5]=bounds[3];

        bounds[6]=bounds[4];
        bounds[7]=bounds[1];

        return bounds;
    }

    protected List<TextureFrame> frames=new ArrayList<>();

    /**
     * frameIndex is -1 until a frame is shown; repeatCount -1 means repeat forever. loopType 0
     * stops, 1 wraps, 2 ping-pongs and 3 stops at the last frame.
     */
    protected int frameIndex=-1;
    protected int loopType;
    protected boolean reversing;
    protected int repeatCount=-1;
    protected float elapsed;
    protected float frameDuration;
    protected float[] frameDurations;
    protected int durationIndex=-1;

    public void addFrame(TextureFrame frame){
        if(frame==null)
            return;
        frames.add(frame);
        ensureFrame();
    }

    public void addFrames(List<TextureFrame> frames){
        if(frames==null||frames.isEmpty())
            return;
        this.frames.addAll(frames);
        ensureFrame();
    }

    protected void ensureFrame(){
        // Only the first frames added are shown and sized automatically; later additions leave the
        // current frame alone.
        if(frameIndex<0&&!frames.isEmpty()) {
            showFrame(0);
            applyFrameSize();
        }
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getFrameCount(){
        return frames.size();
    }

    public int indexOfFrame(TextureFrame frame){
        if(frame==null)
            return -1;
        return frames.indexOf(frame);
    }

    public void setCurrentFrame(TextureFrame frame){
        int index=indexOfFrame(frame);
        if(index>=0){
            showFrame(index);
        }else{
            Log2.warn("JKSpriteNode","setCurrentFrame failed, cannot find texture frame");
        }
    }

    public void showFrame(int index){
        if(index<0||index>=frames.size()){
            Log2.warn("JKSpriteNode","invalid frame index");
            (new Exception("shit")).printStackTrace();
            return;
        }
        // Re-showing the current frame does nothing, so UVs and texture stay as they are.
        if(index==frameIndex)
            return;
        TextureFrame toShow=frames.get(index);
        if(frameIndex>=0&&frameIndex<frames.size()){
            TextureFrame original=frames.get(frameIndex);
            // A frame with a different non-null name may belong to another texture, so the held
            // texture is dropped and applyFrame looks up the new one by name. A null name keeps
            // the current texture.
            if(toShow.getName()!=null&&!toShow.getName().equals(original.getName()))
                this.texture=null;
        }

        this.frameIndex=index;
        applyFrame(toShow);
    }

    public void applyFrameSize(){
        if(frameIndex<0||frameIndex>=frames.size())
            return;
        TextureFrame toShow=frames.get(frameIndex);
        // Sizes the quad to the current frame in pixels; setOffset then recomputes the vertices.
        this.setOffset(toShow.getFrameWidth(),toShow.getFrameHeight());
    }

    protected void applyFrame(TextureFrame frame){
        // UVs follow the corner order of updateVertices: u0 on corners 0 and 1, u1 on 2 and 3, v0
        // on 0 and 3, v1 on 1 and 2.
        positions[7]=frame.uCoords[0];
        positions[8]=frame.vCoords[0];

        positions[16]=frame.uCoords[0];
        positions[17]=frame.vCoords[1];

        positions[25]=frame.uCoords[1];
        positions[26]=frame.vCoords[1];

        positions[34]=frame.uCoords[1];
        positions[35]=frame.vCoords[0];

        if(texture==null){
            RenderWindow window=RenderWindow.currentWindow();
            if(window==null) {
                Log2.error("JKSpriteNode","window not found");
                return;
            }
            TextureService service=(TextureService) window.getService("SERVICE_TEXTURE");
            if(service==null) {
                Log2.error("JKSpriteNode","service not found");
                return;
            }
            // getOrLoad returns the cached texture, or else decodes the named asset with the
            // default params.
            this.texture=service.getOrLoad(frame.getName());
            if (this.texture==null) {
                Log2.error("JKSpriteNode","cannot find texture named:",frame.getName());
            }
        }
    }

    //loop

    public void setLoopType(int loopType) {
        this.loopType = loopType;
    }

    private void advanceDuration(){
        if(frameDurations==null||frameDurations.length==0)
            return;
        // Per-frame durations follow the same ping-pong as the frames, reading the reversing flag
        // that updateSelf has already updated for this step.
        if(loopType==2){
            if(reversing){
                durationIndex--;
                if(durationIndex<0)
                    durationIndex=frameDurations.length>1?1:0;
            }else{
                durationIndex++;
                if(durationIndex>=frameDurations.length)
                    durationIndex=frameDurations.length>1?frameDurations.length-2:frameDurations.length-1;
            }
        }else {
            durationIndex++;
            if(durationIndex>=frameDurations.length)
                durationIndex=0;
        }
        frameDuration=frameDurations[durationIndex];
    }

    public void setFrameDuration(float frameDuration) {
        if(frameDuration<=0){
            Log2.error("JKSpriteNode","invalid frame duration:",frameDuration);
            return;
        }
        // A fixed duration restarts the per-frame index, so the next advance begins at index 0 if
        // per-frame durations exist.
        durationIndex=-1;
        this.frameDuration = frameDuration;
    }

    public void setRepeatCount(int repeatCount){
        if(repeatCount<-1){
            Log2.error("JKSpriteNode","invalid frame repeat count:",repeatCount);
            return;
        }
        this.repeatCount=repeatCount;
    }

    @Override
    public void updateSelf(float time) {
        // Loop type 0 or a repeat count run down to zero freezes the animation.
        if(loopType==0||repeatCount==0)
            return ;
        if(frames.isEmpty())
            return;
        elapsed+=time;
        if(elapsed<frameDuration)
            return ;
        // Whole durations are removed, but only one frame advances: with a duration of 0.1 and
        // elapsed 0.25, 0.05 remains and the node moves one frame. With the duration left at 0,
        // each update advances one frame.
        while(frameDuration>0&&elapsed>=frameDuration)
            elapsed-=frameDuration;
        int nextFrame=getFrameIndex();
        switch (loopType){
            case 1: nextFrame++; if(nextFrame>=frames.size()) nextFrame=0; break;
            // Ping-pong over three frames runs 0,1,2,1,0,1…; reversing flips at each end, and a
            // single frame stays at 0.
            case 2:
                if(reversing){
                    nextFrame--;
                    if(nextFrame<0) {
                        reversing=false;
                        nextFrame=frames.size()>1?1:0;
                    }
                }else{
                    nextFrame++;
                    if(nextFrame>=frames.size()){
                        reversing=true;
                        nextFrame=frames.size()>1?frames.size()-2:frames.size()-1;
                    }
                }
                break;
            // Clamp: once at the last frame, further steps stay there.
            case 3: nextFrame++; if(nextFrame>=frames.size()) nextFrame=frames.size()-1; break;
            default:
                Log2.warn("JKSpriteNode","unknown looping type:",loopType);
                nextFrame=0;
        }
        showFrame(nextFrame);
        advanceDuration();
        // Reaching the last index counts one repeat unless repeatCount is -1; at zero the node
        // rests on frame 0, or on the last frame for type 3. Three frames, loop 1, repeatCount 2
        // from frame 0: 1, 2 (count 1), 0, 1, 2 (count 0), then back to 0 and frozen.
        if(frameIndex==frames.size()-1){
            if(repeatCount!=-1)
                repeatCount--;
          if(repeatCount==0){
              if(loopType!=3) showFrame(0); else showFrame(frames.size()-1);
          }
        }
    }

    @Override
    public void drawSelf(BatchRenderer renderer, RenderState2 state) {
        indices[0] = (short) 0;
        indices[1] = (short) 1;
        indices[2] = (short) 2;
        indices[3] = (short) 0;
        indices[4] = (short) 2;
        indices[5] = (short) 3;
        //vertices
        for (int i=0;i<4; i++) {
            // Only the position goes through the perspective or flat matrix; colour and UV are
            // copied unchanged.
            if (isPerspective())
                transformPoint(transformed,i*9, positions,i*9, state.perspectiveMatrix);
            else
                transformPoint(transformed,i*9, positions,i*9, state.flatMatrix);
            //colors
            transformed[i*9+3]=positions[i*9+3];
            transformed[i*9+4]=positions[i*9+4];
            transformed[i*9+5]=positions[i*9+5];
            transformed[i*9+6]=positions[i*9+6];
            //uv
            transformed[i*9+7]=positions[i*9+7];
            transformed[i*9+8]=positions[i*9+8];
        }


		// The command is pooled and recycled after submit; its vertices field refers to the
		// transformed array itself, not a copy.
		RenderState command = RenderState.obtain();

        command.textureId = 4;

        command.stencilRef=3;
        command.stencilMask=2;

        command.blendEnabled=isBlendEnabled();

		command.srcBlend=srcBlend;
		command.dstBlend=dstBlend;
        command.blendEquation=blendEquation;

		command.vertices = transformed;
		command.offset = 0;
		command.count = 6 * 6;
		command.baseVertex = 0;

		command.primitive = 6;
		command.indices=indices;

		command.texture=texture;

		command.shader=effect;

		// Opacity comes from state.alpha, separate from the vertex colours.
		command.opacity=state.alpha;
		renderer.submit(command);
		command.recycle();
	}
}
