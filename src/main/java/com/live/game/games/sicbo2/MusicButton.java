/*
 * Makes a tappable sound icon that swaps between an on frame and a muted frame. loadFromAtlas
 * builds the button like ImageButton and stores the result in a static field. refreshIcon, also
 * reached through setSoundEnabled, rebuilds the children of that static button rather than of the
 * receiver. filter turns event 0 into a listener click.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.KeyNode;

public class MusicButton extends Node implements KeyNode.KeyFilter {
    /**
     * This is the most recently loaded button; refreshIcon acts on it, not on the object it was
     * called on.
     */
    private static MusicButton instance;
    private MusicButtonListener listener;
    private SpriteNode sprite;

    private MusicButton() {
    }

    public void setListener(MusicButtonListener l) {
        listener = l;
    }

    public static MusicButton load(String path) {
        return loadFromAtlas(path, "1005/atlas/ui.json");
    }

    public static MusicButton loadFromAtlas(String path, String atlasPath) {
        // Cleared first, so a failed load returns null and also leaves this field null.
        instance = null;

        Atlas atlas = AssetLoader.loadAtlas(atlasPath);
        if (atlas == null) {
            return instance;
        }

        TextureFrame frame = atlas.getFrame(path);
        if (frame == null) {
            return instance;
        }

        instance = new MusicButton();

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

    public void refreshIcon(boolean isOn, String atlasPath) {
        // Children are removed before the atlas and frame lookups, so if either is missing the
        // button is left with no sprite and no touch area.
        instance.removeAllChildren();

        Atlas atlas = AssetLoader.loadAtlas(atlasPath);
        if (atlas == null) {
            return;
        }

        final String path;
        if (isOn) {
            path = "images/icon_yinyue.png";
        } else {
            path = "images/icon_yinyuejingyin.png";
        }
        TextureFrame frame = atlas.getFrame(path);
        if (frame == null) {
            return;
        }

        // A new touch area is sized to the chosen frame and added before the sprite, as in
        // loadFromAtlas.
        KeyNode node = new KeyNode(frame.getFrameWidth(), frame.getFrameHeight());
        instance.addChild(node);
        node.setKeyFilter(instance);

        TextureFrame tex0 = atlas.getFrame(path);
        if (tex0 != null) {
            instance.sprite = SpriteNode.createFromFrame(tex0);
            instance.addChild(instance.sprite);
        }
    }

    public void setSoundEnabled(boolean isOn) {
        refreshIcon(isOn, "1005/atlas/ui.json");
    }

    @Override
    public boolean filter(KeyNode sender, Pointer ptr, int event) {
        // Only event 0 fires onClick and returns true; other events return false.
        if (event == 0) {
            if (listener != null) {
                listener.onClick();
            }
            return true;
        }

        return false;
    }

    public interface MusicButtonListener {
        void onClick();
    }
}
