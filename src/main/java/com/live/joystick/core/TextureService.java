/*
 * Caches textures by name for a render window, loading a missing one from assets on first request
 * and disposing all of them when the service ends. putTexture stores textures built elsewhere
 * under a name and disposes any different texture already held under it.
 */
package com.live.joystick.core;

import android.graphics.Bitmap;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.AssetLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TextureService extends Stage {
    private Map<String ,Texture> textures;

    TextureService(){
        textures=new ConcurrentHashMap<>();
    }

    public Texture getTexture(String name){
        return textures.get(name);
    }

    public Texture getOrLoad(String name){
        return loadTexture(name,Texture.defaultParams);
    }

    /**
     * Params apply only to the first load of a name; a cached texture is returned whatever params
     * are passed.
     */
    public Texture loadTexture(String name, Texture.TextureParams params){
        Texture texture=textures.get(name);
        if(texture==null){
            Bitmap bitmap = AssetLoader.decodeBitmap(RenderWindow.currentWindow().getContext(), name);
            // A failed decode or build caches nothing, so the next request tries again.
            if(bitmap!=null){
                 texture=Texture.builder()
                        .setTarget(params.target)
                        .setWrapS(params.wrapS)
                        .setWrapT(params.wrapT)
                        .setMipmap(params.mipmap)
                        .setMinFilter(params.minFilter)
                        .setMagFilter(params.magFilter)
                        .setRecycle(params.recycle)
                        .setBitmap(bitmap)
                        .build();

                if(texture!=null)
                    textures.put(name,texture);
            }
        }
        return texture;
    }

    public void putTexture(String name,Texture texture){
        Texture t=textures.get(name);
        // Putting the same instance again does nothing, so it is not disposed while still in use.
        if(t==texture) {
            Log2.debug("JKTextureService","put same texture multiple times");
            return ;
        }
        if(t!=null){
            Log2.error("JKTextureService","already has a texture with same name '"+name+"', releasing old one");
            t.dispose();
        }
        textures.put(name,texture);
    }

    @Override
    public void end() {
        // Disposing deletes each GL texture, so this needs the GL context current.
        for(Map.Entry<String,Texture> e:textures.entrySet())
        {
            e.getValue().dispose();
        }
        textures.clear();
    }

    @Override
    public void begin() {

    }
}
