/*
 * One cell of a reel: a node holding several child sprites. setSymbolType shows the sprite for the
 * current symbol: a six-frame sprite for the fruit types, or multi-frame sprites for Free, Wild
 * and Jackpot, with frames chosen through two static code-to-frame maps. highlight switches to the
 * highlighted look and sets a state that makes updateSelf pulse the visible sprite's scale each
 * frame; resetHighlight stops the pulse and restores the plain look. create must run before
 * setSymbolType, because create builds the static maps; it loads every sprite from one atlas.
 */
package com.live.game.games.jackpot;

import android.opengl.GLES20;
import android.util.SparseIntArray;

import com.live.game.games.AssetLoader;
import com.live.game.model.bean.slotmachine.SMBetType;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 包含图片和高亮样式
 */
public class ReelSymbolNode extends Node {

    private static int STATE_IDLE = 0;
    private static int STATE_HIGHLIGHT = 1;

    /**
     * STATE_IDLE or STATE_HIGHLIGHT; only STATE_HIGHLIGHT lets updateSelf advance stateTimer and
     * scale the sprites.
     */
    private int nodeState = 0;
    private float stateTimer = 0.0f;

    /**
     * Fruit sprite, whose frame index comes from symbolIndexes.
     */
    private SpriteNode normalFrame;
    /**
     * Sprite for Free, Wild and Jackpot, with its frame chosen by specialIndexes; updateSelf
     * pulses it for Free and Wild.
     */
    private SpriteNode wildSprite;
    private SpriteNode jackpotSprite;
    private SpriteNode frameSprite;
    private SpriteNode specialGlow;
    /**
     * Shown only while a fruit symbol is highlighted.
     */
    private SpriteNode idleSprite;

    private SMBetType symbolType;

    /**
     * Built once by initIndexMaps; each maps an SMBetType code to a frame index.
     */
    private static SparseIntArray symbolIndexes;
    private static SparseIntArray specialIndexes;

    /**
     * 设置元素类型
     */
    public void setSymbolType(SMBetType symbolType) {
        // The code is read from symbolType, so symbolType must be non-null, and the maps must
        // already exist, which create ensures.
        this.symbolType = symbolType;
        if (isSpecialSymbol()) {
            // SparseIntArray.get returns 0 for a code it does not hold, so an unmapped type shows
            // frame 0.
            int frameIndex = specialIndexes.get(symbolType.code);
            if (frameSprite != null && specialGlow != null) {
                frameSprite.setVisible(true);
                frameSprite.showFrame(frameIndex);
                specialGlow.setVisible(true);
                specialGlow.showFrame(frameIndex);
            }
            if (wildSprite != null) {
                wildSprite.showFrame(frameIndex);
                wildSprite.setVisible(true);
            }
            if (normalFrame != null) {
                normalFrame.setVisible(false);
            }
        } else {
            int frameIndex = symbolIndexes.get(symbolType.code);
            if (frameSprite != null && specialGlow != null) {
                frameSprite.setVisible(false);
                specialGlow.setVisible(false);
            }
            if (normalFrame != null) {
                normalFrame.showFrame(frameIndex);
                normalFrame.setVisible(true);
            }
            if (wildSprite != null) {
                wildSprite.setVisible(false);
            }
        }
        // Only highlight shows jackpotSprite; this method leaves nodeState and idleSprite as they
        // are.
        if (jackpotSprite != null) {
            jackpotSprite.setVisible(false);
        }
    }

    public SMBetType getSymbolType() {
        return symbolType;
    }

    private boolean isSpecialSymbol() {
        return symbolType == SMBetType.kSlotMachineFree || symbolType == SMBetType.kSlotMachineWild || symbolType == SMBetType.kSlotMachineJackpot;
    }

    /**
     * 高亮索引
     */
    public void highlight() {
        // Repeat calls are ignored, so the pulse keeps its current phase instead of restarting.
        if (nodeState == STATE_HIGHLIGHT) return;

        nodeState = STATE_HIGHLIGHT;

        if (idleSprite != null) {
            idleSprite.setVisible(!isSpecialSymbol());
        }
        if (normalFrame != null) {
            normalFrame.setVisible(!isSpecialSymbol());
        }
        if (wildSprite != null) {
            wildSprite.setVisible(isSpecialSymbol());
        }

        // A highlighted Jackpot replaces the wild sprite with its own single-frame sprite, which
        // updateSelf then pulses.
        if (symbolType == SMBetType.kSlotMachineJackpot) {
            if (wildSprite != null) {
                wildSprite.setVisible(false);
            }
            if (jackpotSprite != null) {
                jackpotSprite.setVisible(true);
            }
        } else {
            if (jackpotSprite != null) {
                jackpotSprite.setVisible(false);
            }
        }
    }

    public void resetHighlight() {
        nodeState = STATE_IDLE;
        stateTimer = 0.0f;

        if (idleSprite != null) {
            idleSprite.setVisible(false);
        }
        if (normalFrame != null) {
            normalFrame.setVisible(!isSpecialSymbol());
            // Scales go back to 1, undoing whatever point of the pulse the sprite was left at.
            normalFrame.setScale(1.0f, 1.0f);
        }
        if (wildSprite != null) {
            wildSprite.setVisible(isSpecialSymbol());
            wildSprite.setScale(1.0f, 1.0f);
        }
        if (jackpotSprite != null) {
            jackpotSprite.setVisible(false);
        }
    }

    @Override
    public void updateSelf(float deltaTime) {
        if (nodeState == STATE_IDLE) return;

        stateTimer += deltaTime;

        // ratio = 1 - cos(2.5 pi t) swings between 0 and 2 with a 0.8 s period. Linear.ease maps
        // it to 1 + 0.1 x ratio / 2 for special symbols and to 1 + 0.2 x ratio / 2 for fruit. At t
        // = 0.4 s cos is -1 and ratio is 2, so the scale peaks at 1.1 or 1.2; at t = 0 it is 1.
        float ratio = (float) (-Math.cos(stateTimer / 2.0f * Math.PI * 5.0) + 1.0);

        if (isSpecialSymbol()) {
            float scale = Easing.Linear.ease(ratio, 1.0f, 0.1f, 2.0f);
            // Free and Wild pulse wildSprite; frameSprite and specialGlow keep their scale.
            if (symbolType == SMBetType.kSlotMachineJackpot) {
                if (jackpotSprite != null) {
                    jackpotSprite.setScale(scale, scale);
                }
            } else {
                if (wildSprite != null) {
                    wildSprite.setScale(scale, scale);
                }
            }
        } else {
            float scale = Easing.Linear.ease(ratio, 1.0f, 0.2f, 2.0f);
            if (normalFrame != null) {
                normalFrame.setScale(scale, scale);
            }
        }
    }

    private static void initIndexMaps() {
        // The null checks build each map once and share it across all nodes. The indices must
        // match the order in which create adds frames: fruit names 1 to 6, then special names 7 to
        // 9.
        if (symbolIndexes == null) {
            symbolIndexes = new SparseIntArray();
            // watermelon / grape / orange / datePalm / mangosteen / durian
            symbolIndexes.put(SMBetType.kSlotMachineWaterMelon.code, 0);
            symbolIndexes.put(SMBetType.kSlotMachineGrape.code, 1);
            symbolIndexes.put(SMBetType.kSlotMachineOrange.code, 2);
            symbolIndexes.put(SMBetType.kSlotMachineDatePalm.code, 3);
            symbolIndexes.put(SMBetType.kSlotMachineMangosteen.code, 4);
            symbolIndexes.put(SMBetType.kSlotMachineDurian.code, 5);
        }
        if (specialIndexes == null) {
            specialIndexes = new SparseIntArray();
            specialIndexes.put(SMBetType.kSlotMachineFree.code, 0);
            specialIndexes.put(SMBetType.kSlotMachineWild.code, 1);
            specialIndexes.put(SMBetType.kSlotMachineJackpot.code, 2);
        }
    }

    public static ReelSymbolNode create() {
        initIndexMaps();

        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) {
            return null;
        }

        ReelSymbolNode symbolNode = new ReelSymbolNode();

        TextureFrame idleFrame = atlas.getFrame("images/Jigsaw_ui6.png");
        if (idleFrame == null) {
            // A missing frame gives back a node without the remaining sprites rather than null;
            // the null checks in the other methods let such a node accept calls.
            return symbolNode;
        }
        symbolNode.idleSprite = SpriteNode.createFromFrame(idleFrame);
        symbolNode.idleSprite.setVisible(false);
        symbolNode.addChild(symbolNode.idleSprite);

        String[] names = {"1", "2", "3", "4", "5", "6"};

        List<TextureFrame> frames = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            TextureFrame textureFrame = atlas.getFrame(String.format(Locale.ENGLISH, "images/Jigsaw_T%s.png", names[i]));
            if (textureFrame != null) {
                frames.add(textureFrame);
            }
        }

        List<TextureFrame> specialFrames = new ArrayList<>();
        // Frames for wildSprite, in Free, Wild, Jackpot order to match specialIndexes.
        specialFrames.add(atlas.getFrame("images/Jigsaw_T7a.png"));
        specialFrames.add(atlas.getFrame("images/Jigsaw_T8a.png"));
        specialFrames.add(atlas.getFrame("images/Jigsaw_T9a.png"));

        TextureFrame jackpotFrame = atlas.getFrame("images/Jigsaw_T9a1.png");
        if (jackpotFrame == null) {
            return symbolNode;
        }

        List<TextureFrame> specialBFrames = new ArrayList<>();
        List<TextureFrame> specialCFrames = new ArrayList<>();
        String[] specialNames = {"7", "8", "9"};
        String[] specialBNames = {"7b", "8b", "9b"};
        for (int i = 0; i < specialNames.length; i++) {
            TextureFrame textureFrame = atlas.getFrame(String.format(Locale.ENGLISH, "images/Jigsaw_T%s.png", specialNames[i]));
            if (textureFrame != null) {
                specialBFrames.add(textureFrame);
            }

            TextureFrame textureFrameB = atlas.getFrame(String.format(Locale.ENGLISH, "images/Jigsaw_T%s.png", specialBNames[i]));
            if (textureFrameB != null) {
                specialCFrames.add(textureFrameB);
            }
        }

        // setSymbolType sets frameSprite and specialGlow to the same frame index as wildSprite.
        symbolNode.frameSprite = SpriteNode.createFromFrames(specialBFrames);
        if (symbolNode.frameSprite != null) {
            symbolNode.frameSprite.setVisible(false);
            symbolNode.addChild(symbolNode.frameSprite);
        }

        symbolNode.normalFrame = SpriteNode.createFromFrames(frames);
        symbolNode.normalFrame.setSrcBlend(GLES20.GL_SRC_ALPHA);
        symbolNode.addChild(symbolNode.normalFrame);

        symbolNode.wildSprite = SpriteNode.createFromFrames(specialFrames);
        symbolNode.wildSprite.setVisible(false);
        // The pulse in updateSelf scales wildSprite and jackpotSprite about this pivot.
        symbolNode.wildSprite.setPivot(93.5f, 121.0f);
        symbolNode.addChild(symbolNode.wildSprite);

        symbolNode.jackpotSprite = SpriteNode.createFromFrame(jackpotFrame);
        symbolNode.jackpotSprite.setVisible(false);
        symbolNode.jackpotSprite.setPivot(93.5f, 121.0f);
        symbolNode.addChild(symbolNode.jackpotSprite);

        symbolNode.specialGlow = SpriteNode.createFromFrames(specialCFrames);
        if (symbolNode.specialGlow != null) {
            symbolNode.specialGlow.setVisible(false);
            symbolNode.addChild(symbolNode.specialGlow);
        }
        return symbolNode;
    }

}
