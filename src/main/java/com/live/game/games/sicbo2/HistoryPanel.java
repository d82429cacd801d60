/*
 * Shows the faces of the latest dice result on a small panel and, when tapped, passes the round's
 * history codes from the shared SicBoState to the GameManager. create builds the panel with three
 * scaled dice sprites and a KeyNode whose events are routed back to the panel's filter method.
 * setDice and reset then show or hide those sprites.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.game.games.sicbo.stats.SicBoViews;
import com.live.game.games.sicbo.data.SicBoState;
import com.live.game.event.GameManager;
import com.live.game.model.bean.g1000.AwardResult;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.KeyNode;

import java.util.ArrayList;
import java.util.List;

public class HistoryPanel extends Node implements KeyNode.KeyFilter {

    /**
     * Three dice sprites added by create from left to right; setDice indexes 0..2 directly.
     */
    private List<SpriteNode> diceSprites = new ArrayList<>();

    private HistoryPanel() {
    }

    /**
     * Only the first entry of awardResults is shown, and null or empty input leaves the current
     * faces as they are. Faces 1..6 map to frames 0..5.
     */
    public void setDice(List<AwardResult> awardResults) {
        if (awardResults == null || awardResults.isEmpty()) {
            return;
        }
        if (diceSprites == null || diceSprites.isEmpty())
            return;
        AwardResult result = awardResults.get(0);
        List<Integer> diceFaces = new ArrayList<>();
        diceFaces.add(result.diceOne);
        diceFaces.add(result.diceTwo);
        diceFaces.add(result.diceThree);
        for (int i = 0; i < 3; i++) {
            SpriteNode sprite = diceSprites.get(i);
            int value = diceFaces.get(i);
            sprite.setVisible(true);
            sprite.showFrame(value - 1);
        }
    }

    /**
     * Hides the dice without changing their frames; setDice makes them visible again.
     */
    public void reset() {
        if (diceSprites == null || diceSprites.isEmpty())
            return;
        for (SpriteNode sprite : diceSprites) {
            sprite.setVisible(false);
        }
    }

    @Override
    public boolean filter(KeyNode key, Pointer pointer, int eventType) {
        if (eventType == 0) {
            List<Integer> historyCodes = SicBoState.getInstance().getHistoryCodes();
            if (historyCodes != null) {
                GameManager.getInstance().notifyHistory(historyCodes);
            }
            return true;
        }
        return false;
    }

    public static HistoryPanel create() {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame background = atlas.getFrame("images/toubao_NEW.png");
        if (background == null) {
            return null;
        }

        SpriteNode backgroundSprite = SpriteNode.createFromFrame(background);
        HistoryPanel m = new HistoryPanel();
        m.addChild(backgroundSprite);

        for (int i = 0; i < 3; i++) {
            SpriteNode diceSprite = SicBoViews.createZFrames();
            diceSprite.setScale(0.8f, 0.8f);
            // Integer arithmetic places the dice at x -45, 0 and 45 (i*90/2 - 45 for i = 0, 1, 2),
            // all at y 17.5.
            diceSprite.setPosition(i * 90 / 2 - 45, 17.5f);
            m.addChild(diceSprite);
            m.diceSprites.add(diceSprite);
        }

        // Touch area of 179 by 119 whose events come back to filter.
        KeyNode keyNode = new KeyNode(179, 119);
        keyNode.setKeyFilter(m);
        m.addChild(keyNode);

        m.setPosition(660.5f, 77.5f);
        return m;
    }
}
