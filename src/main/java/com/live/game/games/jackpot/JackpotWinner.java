/*
 * Card that shows the latest winner of the currently resolved jackpot pool: a pool badge, the
 * winner's avatar with a placeholder until it loads, and the winner's name. refresh reads the
 * winner list and pool type from SlotMachineState and calls showWinner. showWinner fills the card
 * and starts a 0.3 s QuartOut fade-in, or starts a fade-out that hides the card, and updateSelf
 * runs those fades. Avatar textures arrive through a callback, and avatarKey ensures only the
 * latest request is applied. Touches on the card's key area are passed to the listener set with
 * setListener.
 */
package com.live.game.games.jackpot;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.live.game.R;
import com.live.game.games.AssetLoader;
import com.live.game.games.TextureUtils;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.game.model.bean.slotmachine.JackpotIntroduceRsp;
import com.live.game.model.bean.slotmachine.JackpotPoolType;
import com.live.game.model.bean.slotmachine.JackpotPoolWinnerInfo;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.SimpleTextNode;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.ui.KeyNode;

public class JackpotWinner extends Node implements KeyNode.KeyFilter {
    /**
     * 头像key
     */
    private String avatarKey;

    /**
     * 监听
     */
    private KeyNode.KeyFilter listener;

    /**
     * 奖池标识, 每个奖池一帧
     */
    private SpriteNode poolFrames;
    /**
     * 玩家头像
     */
    private SpriteNode winnerAvatar;
    /**
     * 玩家头像占位符
     */
    private SpriteNode placeholderAvatar;

    /**
     * 玩家名
     */
    private SimpleTextNode winnerName;

    /**
     * 当前状态, 0 无, 1 i, 2 o
     */
    private int state;
    /**
     * 动画已进行时间
     */
    private float timer;

    private JackpotWinner() {
    }

    public void setListener(KeyNode.KeyFilter listener) {
        this.listener = listener;
    }

    @Override
    public void updateSelf(float dt) {
        if (state == 0) return;

        timer += dt;
        switch (state) {
            case 1: {
                float duration = 0.3f;
                if (timer > duration) {
                    timer = duration;
                }
                // QuartOut with begin 0 and change 1 raises opacity quickly at first and reaches 1
                // at 0.3 seconds; the clamp above ends it exactly there.
                float opacity = Easing.QuartOut.ease(timer, 0, 1, duration);
                setOpacity(opacity);
                if (timer == duration) {
                    timer = 0;
                    state = 0;
                }
                break;
            }
            case 2: {
                float duration = 0.3f;
                if (timer > duration) {
                    timer = duration;
                }
                // Fades from 1 to 0 whatever the current opacity is, so a card still fading in
                // jumps to full opacity before it fades out.
                float opacity = Easing.QuartOut.ease(timer, 1, -1, duration);
                setOpacity(opacity);
                if (timer == duration) {
                    timer = 0;
                    state = 0;
                    setVisible(false);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 展示中奖者
     *
     * @param prizePoolId 奖池id
     * @param avatar      头像
     * @param name        名称
     */
    public void showWinner(int prizePoolId, String avatar, String name) {
        // Made visible even on the hiding path, so the fade-out in updateSelf can be seen before
        // the card is hidden.
        setVisible(true);
        timer = 0;
        if (prizePoolId <= 0) {
            // just hide it
            state = 2;
            return;
        }

        state = 1;
        loadAvatar(avatar);
        setWinnerName(name);

        // pools
        int poolId = 0;
        if (prizePoolId == JackpotPoolType.kMini.code) {
            poolId = 0;
        } else if (prizePoolId == JackpotPoolType.kBig.code) {
            poolId = 1;
        } else if (prizePoolId == JackpotPoolType.kMega.code) {
            poolId = 2;
        } else if (prizePoolId == JackpotPoolType.kColossal.code) {
            poolId = 3;
        }
        if (poolFrames != null) {
            poolFrames.showFrame(poolId);
        }
    }

    /**
     * 加载头像
     *
     * @param avatar 头像key
     */
    public void loadAvatar(final String avatar) {
        // The placeholder stays up until a texture for this request arrives.
        if (placeholderAvatar != null) {
            placeholderAvatar.setVisible(true);
        }
        if (winnerAvatar != null) {
            winnerAvatar.setVisible(false);
        }

        // 这里需要确保回调后avatarKey对应
        avatarKey = avatar;
        TextureUtils.loadAvatar(avatar, true, new TextureUtils.TextureCallback() {
            @Override
            public void onTexture(SpriteNode sn) {
                // A callback for an earlier request is dropped. For example, after requesting A
                // and then B, A arriving late finds avatarKey set to B and is ignored. A null key
                // never sets an avatar.
                if (avatar != null && avatar.equals(avatarKey)) {
                    setAvatar(sn);
                }
            }
        });
    }

    /**
     * 玩家名
     *
     * @param name 名称
     */
    public void setWinnerName(String name) {
        if (winnerName == null) {
            return;
        }
        // An empty or null name hides the name text instead of drawing an empty string.
        if (name == null || name.length() == 0) {
            winnerName.setVisible(false);
            return;
        }
        winnerName.setVisible(true);
        String text = (String) SimpleTextNode.ellipsize(name, 16, 75.0f);
        TextureUtils.invokeWithText(winnerName, text);
    }

    /**
     * 隐藏
     */
    private void hideWinner() {
        setVisible(false);
        state = 0;
        timer = 0;
    }

    public void refresh() {
        JackpotIntroduceRsp rsp = SlotMachineState.getInstance().getJackpotIntro();
        // With no winner list, or with an Unknown pool, the card is hidden at once without a fade.
        if (rsp == null || rsp.latestWinners == null || rsp.latestWinners.isEmpty()) {
            hideWinner();
            return;
        }

        JackpotPoolType curPoolType = SlotMachineState.getInstance().resolvePoolType();
        if (curPoolType == JackpotPoolType.Unknown) {
            hideWinner();
            return;
        }

        // Shows the first entry for the current pool that has a winner; entries without a winner
        // are passed over.
        for (int i = 0; i < rsp.latestWinners.size(); i++) {
            JackpotPoolWinnerInfo info = rsp.latestWinners.get(i);
            if (info.poolType != curPoolType.code) {
                continue;
            }
            if (info.winner == null) {
                continue;
            }
            showWinner(curPoolType.code, info.winner.avatar, info.winner.userName);
            return;
        }

        // No winner for this pool: a visible card goes through showWinner with Unknown's code and
        // empty strings, which fades it out when that code is zero or less. A hidden card just
        // stays hidden.
        if (isVisible()) {
            showWinner(JackpotPoolType.Unknown.code, "", "");
        } else {
            hideWinner();
        }
    }

    private void setAvatar(SpriteNode sprite) {
        //remove
        if (winnerAvatar != null) {
            // The previous avatar sprite is removed before a new one is added, so only one avatar
            // sprite is a child at a time.
            removeChild(winnerAvatar);
            winnerAvatar = null;
        }

        //add
        if (sprite == null) return;

        sprite.setSrcBlend(GLES20.GL_SRC_ALPHA);
        winnerAvatar = sprite;
        // Uses the same offset and position as the placeholder, so the loaded avatar sits exactly
        // where the placeholder was.
        winnerAvatar.setOffset(73.0f, 73.0f);
        winnerAvatar.setPosition(0.0f, -13.0f);
        winnerAvatar.setZOrder(0);
        addChild(winnerAvatar);

        if (placeholderAvatar != null) {
            placeholderAvatar.setVisible(false);
        }
    }

    @Override
    public boolean filter(KeyNode kn, Pointer p, int action) {
        // Without a listener the touch is left unhandled.
        if (listener != null) {
            return listener.filter(kn, p, action);
        }
        return false;
    }

    public static JackpotWinner create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) return null;

        // main bg
        List<TextureFrame> frames = new ArrayList<>();
        int size = 4;
        for (int i = 0; i < size; i++) {
            char c = "abcd".charAt(i);
            String path = String.format(Locale.ENGLISH, "images/Jigsaw_ui20%s.png", c);
            TextureFrame frame = atlas.getFrame(path);
            // A missing badge frame is skipped rather than failing, which shifts later pools down
            // one frame index. Only an empty list makes create return null.
            if (frame == null) continue;
            frames.add(frame);
        }
        if (frames.isEmpty()) return null;

        SpriteNode poolFrames = SpriteNode.createFromFrames(frames);
        if (poolFrames == null) return null;
        poolFrames.setSrcBlend(GLES20.GL_SRC_ALPHA);
        // Z-orders stack the loaded avatar at 0, the placeholder at 1, the badge at 2 and the name
        // at 3.
        poolFrames.setZOrder(2);

        // avatar
        TextureFrame bgFrame = atlas.getFrame("images/avatar_circular.png");
        if (bgFrame == null) return null;
        SpriteNode avatar = SpriteNode.createFromFrame(bgFrame);
        if (avatar == null) return null;
        avatar.setOffset(73.0f, 73.0f);
        avatar.setPosition(0.0f, -13.0f);
        avatar.setSrcBlend(GLES20.GL_SRC_ALPHA);
        avatar.setZOrder(1);

        // winner name
        SimpleTextNode text = new SimpleTextNode();
        text.setFontSize(32);
        text.setScale(0.5f, 0.5f);
        text.setPosition(0, 32);
        text.setSrcBlend(GLES20.GL_SRC_ALPHA);
        text.setZOrder(3);

        JackpotWinner jw = new JackpotWinner();
        jw.placeholderAvatar = avatar;
        jw.poolFrames = poolFrames;
        jw.winnerName = text;

        KeyNode kn = new KeyNode(125.0f, 110.0f);
        kn.setId(R.id.id_jackpot_winner);
        jw.addChild(kn);
        // The card filters touches on its own key area and forwards them to its listener.
        kn.setKeyFilter(jw);

        jw.addChild(avatar);
        jw.addChild(poolFrames);
        jw.addChild(text);

        jw.setPosition(675.0f, 67.5f);

        return jw;
    }
}
