/*
 * Builds a toggle made of a two-frame indicator sprite, an "AUTO" label and a touch area whose key
 * filter is the switch itself. A touch on key 0 flips the on flag, shows frame 1 when on and frame
 * 0 when off, and reports the new state to the listener. setOn changes the flag and frame without
 * notifying anyone.
 */
package com.live.game.games.cannon;

import com.live.game.games.AssetLoader;
import com.live.game.games.fish.FishGameConfig;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.KeyNode;

import java.util.ArrayList;
import java.util.List;

public class AutoFireSwitch extends Node implements KeyNode.KeyFilter {

    public interface AutoFireListener {

        void onChanged(boolean on);
    }

    private boolean on;
    private SpriteNode indicator;
    private AutoFireListener listener;

    private AutoFireSwitch() {
    }

    public void setListener(AutoFireListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the UI atlas cannot be loaded, so callers must check the result before
     * adding it to a scene.
     */
    public static AutoFireSwitch create() {
        Atlas atlas = AssetLoader.loadAtlas(FishGameConfig.uiAtlasPath);
        if (null == atlas) {
            return null;
        }
        AutoFireSwitch afs = new AutoFireSwitch();
        List<TextureFrame> frameList = new ArrayList<>(2);
        frameList.add(atlas.getFrame("images/button/ppy_xuan_a.png"));
        frameList.add(atlas.getFrame("images/button/ppy_xuan_b.png"));
        SpriteNode si = SpriteNode.createFromFrames(frameList);
        si.setPosition(si.getOffsetX()/2, si.getOffsetY()/2);
        afs.indicator = si;
        afs.addChild(si);

        SimpleTextNode st = new SimpleTextNode();
        st.setText("AUTO");
        st.setColor(Color2.WHITE);
        st.setPosition(si.getOffsetX() + st.getOffsetX() + 8f, si.getOffsetY()/2f);
        st.setFontSize(56);
        st.setScale(0.5f, 0.5f);
        afs.addChild(st);

        // The 140 by 36 touch area registers only key 0, which is the one key that filter reacts
        // to.
        KeyNode kn = new KeyNode(140f, 36f);
        kn.addKey(0);
        kn.setPosition(kn.getOffsetX()/2, kn.getOffsetY()/2);
        kn.setKeyFilter(afs);
        afs.addChild(kn);
        return afs;
    }

    @Override
    public boolean filter(KeyNode keyNode, Pointer pointer, int key) {
        // Only key 0 toggles and returns true. Any other key returns false and leaves the state
        // untouched.
        if (key == 0) {
            on = !on;
            indicator.showFrame(on ? 1 : 0);
            if (null != listener) {
                listener.onChanged(on);
            }
            return true;
        }
        return false;
    }

    /**
     * Unlike a touch, this does not call the listener, so code that syncs the state from outside
     * gets no echo back.
     */
    public void setOn(boolean on) {
        this.on = on;
        indicator.showFrame(this.on ? 1 : 0);
    }
}
