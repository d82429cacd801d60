/*
 * Shows one jackpot pool row: a localized bet threshold, and the last winner's avatar, name and
 * bonus points. onJackpotInfo() drives the threshold label, showWinner() fills in the winner part
 * or clears it, and reset() clears both. Avatars load asynchronously through TextureUtils, and the
 * avatarRequest counter lets only the answer to the newest request be shown. Until an avatar
 * arrives, a placeholder sprite sits in the same spot.
 */
package com.live.game.games.jackpot;

import com.live.game.games.AssetLoader;
import com.live.game.games.TextureUtils;
import com.live.game.model.bean.slotmachine.JackpotPoolItemConfig;
import com.live.game.model.bean.slotmachine.JackpotPoolWinnerInfo;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;

public class WinnerPanel extends Node {

    private int index;
    private SimpleTextNode jackpotLabel;
    private SimpleTextNode nameLabel;
    private SimpleTextNode scoreLabel;
    private SpriteNode winnerAvatar;
    private SpriteNode placeholderAvatar;
    /**
     * A generation counter for avatar loads. Each loadAvatar() and each resetWinner() increments
     * it, and a callback carrying an older value is ignored.
     */
    private int avatarRequest;

    private WinnerPanel() {

    }

    public void onJackpotInfo(JackpotPoolItemConfig jackpotInfo) {
        if (jackpotInfo == null) {
            TextureUtils.setVisible(jackpotLabel, false);
        } else {
            TextureUtils.setVisible(jackpotLabel, true);
            setJackpotThreshold(jackpotInfo.betLimit);
        }
    }

    public void showWinner(JackpotPoolWinnerInfo winnerInfo) {
        // With no winner record, or a record without a winner object, the panel falls back to the
        // cleared state.
        if (winnerInfo == null || winnerInfo.winner == null) {
            resetWinner();
        } else {
            TextureUtils.setVisible(scoreLabel, true);
            TextureUtils.setVisible(nameLabel, true);

            // The placeholder stays on while the new avatar loads, and the previous winner's
            // avatar is hidden at once.
            TextureUtils.setVisible(placeholderAvatar, true);
            TextureUtils.setVisible(winnerAvatar, false);
            loadAvatar(winnerInfo.winner.avatar);
            setWinnerName(winnerInfo.winner.userName);
            setBonusPoint(winnerInfo.bounsPoint);
        }
    }

    public void reset() {
        TextureUtils.setVisible(jackpotLabel, false);
        resetWinner();
    }

    public void resetWinner() {
        // Incrementing here makes any avatar load still in flight stale, so a late image cannot
        // bring back a winner that was just cleared. Example: a load captures 5, resetWinner()
        // moves the counter to 6, and the callback for 5 is dropped.
        avatarRequest++;
        TextureUtils.setVisible(placeholderAvatar, true);

        TextureUtils.setVisible(nameLabel, false);
        TextureUtils.setVisible(scoreLabel, false);

        TextureUtils.setVisible(winnerAvatar, false);
    }

    private void setWinnerName(String winnerName) {
        if (nameLabel == null) {
            return;
        }

        if (winnerName == null || winnerName.length() == 0) {
            nameLabel.setVisible(false);
        } else {
            nameLabel.setVisible(true);

            // Names are shortened to fit 120 units at font size 14, which equals the label's font
            // size of 28 at scale 0.5.
            String text = (String) SimpleTextNode.ellipsize(winnerName, 14, 120);
            float width = SimpleTextNode.measureText(text, 14);

            // The x is 136 plus half the measured width, so a 60-wide name is placed at x 166; y
            // -8 puts the name above the score at y 8.
            nameLabel.setPosition(width / 2.f + 136.f, -8.f);
            TextureUtils.invokeWithText(nameLabel, text);
        }
    }

    private void setBonusPoint(long point) {
        if (scoreLabel == null) {
            return;
        }

        String content = Long.toString(point);
        // The score is placed by the same width rule as the name, but it is not shortened.
        float width = SimpleTextNode.measureText(content, 14);
        scoreLabel.setPosition(width / 2.f + 136.f, 8.f);
        TextureUtils.invokeWithText(scoreLabel, content);
    }


    private void setJackpotThreshold(long betLimit) {
        if (jackpotLabel == null) {
            return;
        }

        jackpotLabel.setVisible(true);
        String text = AssetLoader.localizeFormat("string_slots_jackpot_threshold_desc", Long.toString(betLimit));
        SimpleTextNode.measureText(text, 14);
        TextureUtils.invokeWithText(jackpotLabel, text);
    }

    private void loadAvatar(String url) {
        TextureUtils.setVisible(placeholderAvatar, true);
        // The request number is captured before the call so that the callback can compare it with
        // the counter when the texture arrives.
        final int request = ++avatarRequest;
        TextureUtils.loadAvatar(url, false, new TextureUtils.TextureCallback() {
            @Override
            public void onTexture(SpriteNode sprite) {
                if (request == avatarRequest) {
                    setAvatar(sprite);
                }
            }
        });
    }

    private void setAvatar(SpriteNode avatar) {
        // A null texture is ignored, and the placeholder stays shown.
        if (avatar == null)
            return;

        // The previous avatar child is removed before the new one is added, so at most one loaded
        // avatar is attached at a time.
        if (winnerAvatar != null) {
            removeChild(winnerAvatar);
            winnerAvatar = null;
        }

        winnerAvatar = avatar;
        // It uses the same offset and position as the placeholder, so the loaded avatar takes
        // exactly its place.
        winnerAvatar.setOffset(42, 42);
        winnerAvatar.setPosition(95, 0);
        addChild(winnerAvatar);

        if (placeholderAvatar != null) {
            placeholderAvatar.setVisible(false);
        }
    }

    public static WinnerPanel create(int index) {
        // A missing atlas, frame or sprite makes create() return null; the text nodes are built
        // here and need no assets.
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas != null) {
            TextureFrame frame = atlas.getFrame("images/Jigsaw_ui19.png");
            if (frame != null) {
                final SpriteNode backgroundSprite = SpriteNode.createFromFrame(frame);
                if (backgroundSprite != null) {
                    backgroundSprite.setPosition(36, 0);
                    TextureFrame avatarFrame = atlas.getFrame("images/avatar.png");
                    if (avatarFrame != null) {
                        SpriteNode avatarSprite = SpriteNode.createFromFrame(avatarFrame);
                        if (avatarSprite != null) {
                            avatarSprite.setPosition(95, 0);
                            avatarSprite.setOffset(42, 42);

                            SimpleTextNode jackpotThresholdNode = new SimpleTextNode();
                            jackpotThresholdNode.setPosition(-130, 12);
                            jackpotThresholdNode.setFontSize(28);
                            jackpotThresholdNode.setScale(0.5f, 0.5f);

                            SimpleTextNode winnerNameNode = new SimpleTextNode();
                            winnerNameNode.setFontSize(28);
                            winnerNameNode.setScale(0.5f, 0.5f);

                            SimpleTextNode bonusPointsNode = new SimpleTextNode();
                            bonusPointsNode.setFontSize(28);
                            bonusPointsNode.setScale(0.5f, 0.5f);

                            WinnerPanel winnerPoolNode = new WinnerPanel();
                            winnerPoolNode.index = index;
                            winnerPoolNode.jackpotLabel = jackpotThresholdNode;
                            winnerPoolNode.nameLabel = winnerNameNode;
                            winnerPoolNode.scoreLabel = bonusPointsNode;
                            winnerPoolNode.placeholderAvatar = avatarSprite;

                            winnerPoolNode.addChild(backgroundSprite);
                            winnerPoolNode.addChild(jackpotThresholdNode);
                            winnerPoolNode.addChild(winnerNameNode);
                            winnerPoolNode.addChild(bonusPointsNode);
                            winnerPoolNode.addChild(avatarSprite);

                            return winnerPoolNode;
                        }
                    }
                }
            }
        }

        return null;
    }
}
