/*
 * Builds and runs one tappable sic bo betting area (Small, Big or Panther), chosen by an area
 * code. create() loads the shared UI atlas, places the node by code and stacks a hit area, a
 * highlight ring and text labels as children. A KeyNode forwards key events to filter(), which
 * reports a tap through the listener. Callers then update the labels through setOdds, setBetAmount
 * and addBet, and clear them with reset between rounds.
 */
package com.live.game.games.sicbo2;

import com.live.game.games.AssetLoader;
import com.live.game.games.widget.AtlasButton;
import com.live.game.model.bean.g1000.BetArea;
import com.live.game.model.bean.g1000.BetConfig;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.ui.KeyNode;

import java.util.Locale;

/**
 * Acts as the key filter of its own KeyNode, so taps on the 270x156 hit area arrive in filter().
 */
public class BetAreaButton extends Node implements KeyNode.KeyFilter {
    public interface BetAreaButtonListener {
        void onAreaClick(BetAreaButton sender);
    }

    private int betArea;
    private SpriteNode highlight;
    private SimpleTextNode betAmountLabel;
    private SimpleTextNode totalBetLabel;
    private SimpleTextNode oddsLabel;
    private KeyNode chipMover;
    private BetAreaButtonListener areaListener;
    /**
     * Running sum shown by totalBetLabel; only addBet raises it and only reset clears it.
     */
    private long totalBet = 0;

    public void setListener(BetAreaButtonListener listener) {
        areaListener = listener;
    }

    public void setHighlighted(boolean visible) {
        highlight.setVisible(visible);
    }

    public int getBetArea() {
        return betArea;
    }

    /**
     * Shows the odds as an "X" prefix and an integer, so odds 2 give "X2"; a null config leaves
     * the label unchanged.
     */
    public void setOdds(BetConfig binInfo) {
        if (binInfo == null) {
            return;
        }
        if (oddsLabel != null) {
            oddsLabel.setText(String.format(Locale.ENGLISH, "X%d", binInfo.odds));
        }
    }

    /**
     * Replaces the shown amount outright, unlike addBet, which adds to the running total.
     */
    public void setBetAmount(long value) {
        if (betAmountLabel != null) {
            betAmountLabel.setText(AtlasButton.abbreviate(value));
        }
    }

    /**
     * Accumulates, so addBet(100) twice shows the abbreviation of 200 until reset.
     */
    public void addBet(long value) {
        totalBet += value;
        if (totalBetLabel != null) {
            totalBetLabel.setText(AtlasButton.abbreviate(totalBet));
        }
    }

    /**
     * Hides the highlight and puts both amount labels back to "0", matching the state create()
     * leaves.
     */
    public void reset() {
        totalBet = 0;
        if (highlight != null) {
            highlight.setVisible(false);
        }
        if (betAmountLabel != null) {
            betAmountLabel.setText("0");
        }
        if (totalBetLabel != null) {
            totalBetLabel.setText("0");
        }
    }

    /**
     * Key 0 fires the area callback and returns true to consume the event; every other key returns
     * false and is passed on.
     */
    @Override
    public boolean filter(KeyNode sender, Pointer pointer, int key) {
        if (key == 0) {
            if (areaListener != null) {
                areaListener.onAreaClick(this);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns null when the atlas or the ring frame cannot be loaded, so callers must check the
     * result.
     */
    public static BetAreaButton create(int betArea) {
        Atlas atlas = AssetLoader.loadAtlas("1005/atlas/ui.json");
        if (atlas == null) {
            return null;
        }
        TextureFrame frame1 = atlas.getFrame("images/toubao_UI_g.png");
        if (frame1 == null) {
            return null;
        }

        SpriteNode seatRing = SpriteNode.createFromFrame(frame1);
        BetAreaButton area = new BetAreaButton();
        area.betArea = betArea;

        // Only the three known codes get a position; any other code keeps the node's default
        // position.
        if (betArea == BetArea.kBetSmall.code) {
            area.setPosition(247, 224.5f);
        } else if (betArea == BetArea.kBetBig.code) {
            area.setPosition(545, 224.5f);
        } else if (betArea == BetArea.kBetPanther.code) {
            area.setPosition(395, 396.5f);
        }

        area.chipMover = new KeyNode(270, 156);
        area.chipMover.setKeyFilter(area);
        area.addChild(area.chipMover);

        // The ring sprite is the highlight, so setHighlighted just toggles its visibility; it
        // starts hidden.
        area.addChild(seatRing);
        area.highlight = seatRing;
        seatRing.setVisible(false);

        // Labels are drawn at twice the font size and scaled by 0.5, so 40 here appears as 20.
        area.betAmountLabel = new SimpleTextNode();
        area.addChild(area.betAmountLabel);
        area.betAmountLabel.setPositionY(-61);
        area.betAmountLabel.setBold(true);
        area.betAmountLabel.setText("0");
        area.betAmountLabel.setFontSize(40);
        area.betAmountLabel.setScale(0.5f, 0.5f);

        area.totalBetLabel = new SimpleTextNode();
        area.addChild(area.totalBetLabel);
        area.totalBetLabel.setPositionY(62);
        area.totalBetLabel.setColor(Color2.fromRgbInt(0xF2F599));
        area.totalBetLabel.setBold(true);
        area.totalBetLabel.setText("0");
        area.totalBetLabel.setFontSize(40);
        area.totalBetLabel.setScale(0.5f, 0.5f);

        SimpleTextNode symbolLabel = new SimpleTextNode();
        symbolLabel.setBold(true);
        symbolLabel.setColor(Color2.fromRgbInt(0x71C5B4));
        symbolLabel.setFontSize(60);
        symbolLabel.setScale(0.5f, 0.5f);
        symbolLabel.setPosition(-50, -12);
        area.addChild(symbolLabel);

        area.oddsLabel = new SimpleTextNode();
        area.oddsLabel.setBold(true);
        area.oddsLabel.setColor(Color2.fromRgbInt(0x71C5B4));
        area.oddsLabel.setFontSize(60);
        area.oddsLabel.setScale(0.5f, 0.5f);
        area.oddsLabel.setPosition(56, -8);
        area.addChild(area.oddsLabel);

        // Big and Small get an extra hint line under the symbol; Panther instead centres the
        // symbol and moves the odds below it.
        if (betArea == BetArea.kBetBig.code || betArea == BetArea.kBetSmall.code) {
            SimpleTextNode hintLabel = new SimpleTextNode();
            hintLabel.setBold(true);
            hintLabel.setColor(Color2.fromRgbInt(0x71C5B4));
            hintLabel.setFontSize(42);
            hintLabel.setScale(0.5f, 0.5f);
            hintLabel.setText(AssetLoader.localize("string_sicbo_panther_takes_all"));
            hintLabel.setPositionY(26);
            area.addChild(hintLabel);
        } else if (betArea == BetArea.kBetPanther.code) {
            symbolLabel.setFontSize(54);
            symbolLabel.setPosition(0, -16);
            area.oddsLabel.setPosition(0, 30);
        }

        if (betArea == BetArea.kBetBig.code) {
            symbolLabel.setText(AssetLoader.localize("string_sicbo_big"));
        } else if (betArea == BetArea.kBetSmall.code) {
            symbolLabel.setText(AssetLoader.localize("string_sicbo_small"));
        } else if (betArea == BetArea.kBetPanther.code) {
            symbolLabel.setText(AssetLoader.localize("string_sicbo_panther"));
        }

        return area;
    }
}
