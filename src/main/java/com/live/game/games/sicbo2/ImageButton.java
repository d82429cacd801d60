/*
 * Makes a tappable image: a KeyNode sized to an atlas frame takes touch input, and a sprite draws
 * the frame over it. filter turns event 0 into a listener click. The loaders return null when the
 * atlas or the frame is missing.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.KeyNode;

public class ImageButton extends Node implements KeyNode.KeyFilter {
    private ImageButtonListener listener;
    private SpriteNode sprite;

    private ImageButton() {
    }

    public void setListener(ImageButtonListener l) {
        listener = l;
    }

    public static ImageButton load(String path) {
        return loadFromAtlas(path, "1005/atlas/ui.json");
    }

    public static ImageButton loadFromAtlas(String path, String atlasPath) {
        Atlas atlas = AssetLoader.loadAtlas(atlasPath);
        if (atlas == null) {
            return null;
        }

        TextureFrame frame = atlas.getFrame(path);
        if (frame == null) {
            return null;
        }

        ImageButton instance = new ImageButton();

        // The touch area matches the frame size and is added before the sprite.
        KeyNode node = new KeyNode(frame.getFrameWidth(), frame.getFrameHeight());
        instance.addChild(node);
        node.setKeyFilter(instance);

        TextureFrame tex0 = atlas.getFrame(path);
        if (tex0 != null) {
            instance.sprite = SpriteNode.createFromFrame(tex0);
            instance.addChild(instance.sprite);
        }

        return instance;
    }

    @Override
    public boolean filter(KeyNode sender, Pointer ptr, int event) {
        // Only event code 0 fires onClick and is reported as handled; every other event returns
        // false. It returns true even when no listener is set.
        if (event == 0) {
            if (listener != null) {
                listener.onClick();
            }
            return true;
        }

        return false;
    }

    public interface ImageButtonListener {
        void onClick();
    }
}
