/*
 * Static helpers that reach the render window's services through the GameManager singleton to
 * translate text and load atlases and textures. Each one looks up the current render window, then
 * the named service, and returns an empty string or null when either is missing. The language,
 * context and window all come from shared GameManager state, so these calls give results only
 * after that state is set.
 */
package com.live.game.games;

import com.live.game.event.GameManager;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.AtlasService;
import com.live.joystick.core.I18nService;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.Texture;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.core.TextureService;
import com.live.joystick.log.Log2;

public class AssetLoader {

    public static String localize(String key) {
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        // With no render window the result is an empty string and nothing is logged; only a
        // missing service is logged.
        if (renderer == null) return "";
        I18nService service = (I18nService) renderer.getService("SERVICE_I18N");
        if (service == null) {
            Log2.error("GameAssetLoader", "I18n service unavailable");
            return "";
        }
        return service.translate(GameManager.getInstance().getLanguage(), key);
    }

    /**
     * Same lookups as localize, but args are passed to the service's formatted translation of key.
     */
    public static String localizeFormat(String key, Object... args) {
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        if (renderer == null) return "";
        I18nService service = (I18nService) renderer.getService("SERVICE_I18N");
        if (service == null) {
            Log2.error("GameAssetLoader", "I18n service unavailable");
            return "";
        }
        return service.translateFormat(GameManager.getInstance().getLanguage(), key, args);
    }

    public static Atlas loadAtlas(String path) {
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        if (renderer == null) return null;
        AtlasService service = (AtlasService) renderer.getService("SERVICE_ATLAS");
        if (service == null) {
            Log2.error("GameAssetLoader", "Atlas service unavailable");
            return null;
        }
        // Loading needs the GameManager context as well as the path.
        return service.loadAtlas(GameManager.getInstance().getContext(), path);
    }

    public static TextureFrame loadTexture(String path) {
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        if (renderer == null) return null;
        TextureService service = (TextureService) renderer.getService("SERVICE_TEXTURE");
        if (service == null) {
            Log2.error("GameAssetLoader", "Texture service unavailable");
            return null;
        }
        //加载纹理
        Texture texture = service.getOrLoad(path);
        // A null texture from the service is logged with the path, and no frame is built.
        if (texture == null) {
            Log2.error("GameAssetLoader", "unable to load texture:", path);
            return null;
        }
        return TextureFrame.create(path, texture);
    }
}
