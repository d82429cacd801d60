/*
 * Builds a loading-screen node: the atlas frame "loading_bg.png" from the given folder, with the
 * localized "string_loading" text added on top at the node's origin. Returns null if the atlas,
 * the frame, the render window or its i18n service is missing.
 */
package com.live.game.games.widget;

import com.live.game.event.GameManager;
import com.live.game.games.AssetLoader;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.I18nService;
import com.live.joystick.core.Node;
import com.live.joystick.core.RenderWindow;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;

import java.util.Locale;

public class AtlasSprite extends Node {
    private AtlasSprite() {
        super();
    }

    public static AtlasSprite create(String atlas) {
        return create(atlas, "images/");
    }

    public static AtlasSprite create(String atlas, String imageFolder) {
        Atlas icons = AssetLoader.loadAtlas(atlas);
        if(icons == null) {
            return null;
        }
        // A null or empty folder falls back to "images/".
        String folder = imageFolder == null || imageFolder.length() <= 0 ? "images/" : imageFolder;
        TextureFrame background = icons.getFrame(String.format(Locale.ENGLISH, "%sloading_bg.png", folder));
        if(background == null) {
            return null;
        }
        RenderWindow window = GameManager.getInstance().getRenderWindow();
        if(window == null) {
            return null;
        }
        // The translator is looked up from the render window by the service key, and the text uses
        // GameManager's current language.
        I18nService i18n = (I18nService) window.getService("SERVICE_I18N");
        if(i18n == null) {
            return null;
        }

        String loading = i18n.translate(GameManager.getInstance().getLanguage(), "string_loading");

        SpriteNode bg = SpriteNode.createFromFrame(background);

        AtlasSprite sprite = new AtlasSprite();
        sprite.addChild(bg);

        SimpleTextNode textNode = new SimpleTextNode();
        textNode.setText(loading);
        textNode.setColor(Color2.WHITE);
        // Drawn at 44 and scaled by 0.5, so it appears at size 22.
        textNode.setFontSize(22 * 2);
        textNode.setScale(0.5f, 0.5f);
        sprite.addChild(textNode);
        return sprite;
    }
}
