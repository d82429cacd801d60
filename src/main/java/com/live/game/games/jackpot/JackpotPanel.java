/*
 * Pop-up that explains the jackpot and lists the latest winner of each pool. create lays out a dim
 * mask and a body node that holds a full-area touch catcher, the info board with its help text and
 * close image, and up to four WinnerPanel boards keyed by pool code. show makes the panel visible,
 * restarts the pop-in scale animation that updateSelf runs, loads each board from the slot machine
 * config and then fills in winners from SlotMachineState. onWinnersChanged refreshes only the
 * winners. Touches reach filter, which closes the panel from the background or close area and
 * swallows touches on the info board.
 */
package com.live.game.games.jackpot;

import android.util.SparseArray;

import com.live.game.R;
import com.live.game.games.AssetLoader;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.game.model.bean.slotmachine.JackpotIntroduceRsp;
import com.live.game.model.bean.slotmachine.JackpotPoolItemConfig;
import com.live.game.model.bean.slotmachine.JackpotPoolType;
import com.live.game.model.bean.slotmachine.JackpotPoolWinnerInfo;
import com.live.game.model.bean.slotmachine.SlotMachineConfig;
import com.live.joystick.core.Atlas;
import com.live.joystick.core.Color2;
import com.live.joystick.core.Node;
import com.live.joystick.core.Pointer;
import com.live.joystick.core.SpriteNode;
import com.live.joystick.core.TextNodes;
import com.live.joystick.core.TextureFrame;
import com.live.joystick.tween.Easing;
import com.live.joystick.ui.JoystickButton;
import com.live.joystick.ui.KeyNode;

public class JackpotPanel extends Node implements JoystickButton.OnTouchListener, KeyNode.KeyFilter {
    /**
     * 背景
     */
    private Node body;

    /**
     * 状态: 0-无, 1-弹出中
     */
    private int state;
    /**
     * 背景弹出时间
     */
    private float timer;

    /**
     * key: PoolType.code value: 中奖窗口
     */
    private SparseArray<WinnerPanel> poolViews = new SparseArray<>();

    private JackpotPanel() {
    }

    /**
     * Shows the panel and restarts the pop-in: the body starts at scale 0 and updateSelf grows it
     * over 0.4 s. Every board is reset first, so when the config or the winner list is missing or
     * empty, the boards keep only what their own reset left.
     */
    public void show() {
        setVisible(true);

        timer = 0;
        state = 1;
        if (body != null) body.setScale(0, 0);

        // Iterates by index over the SparseArray keys, so boards for pool codes missing from the
        // config are still reset.
        for (int i = 0; i < poolViews.size(); i++) {
            int key = poolViews.keyAt(i);
            WinnerPanel v = poolViews.get(key);
            v.reset();
        }

        SlotMachineConfig config = SlotMachineState.getInstance().getConfig();
        if (config == null || config.jackpotConfigs == null || config.jackpotConfigs.isEmpty()) {
            return;
        }

        for (JackpotPoolItemConfig item : config.jackpotConfigs) {
            // Config items for pools without a board are skipped. Boards without a config item are
            // left as reset set them.
            WinnerPanel wv = poolViews.get(item.poolType);
            if (wv == null) {
                continue;
            }
            wv.onJackpotInfo(item);
        }

        updateWinners();
    }

    /**
     * 中奖者列表变化了
     */
    public void onWinnersChanged() {
        // 更新赢奖池名单
        updateWinners();
    }

    private void updateWinners() {
        JackpotIntroduceRsp rsp = SlotMachineState.getInstance().getJackpotIntro();
        // With no winner list the boards are left untouched, so winners shown earlier stay until a
        // non-empty list arrives.
        if (rsp == null || rsp.latestWinners == null || rsp.latestWinners.isEmpty()) {
            return;
        }

        for (int i = 0; i < poolViews.size(); i++) {
            int key = poolViews.keyAt(i);
            WinnerPanel v = poolViews.get(key);
            if (v == null) {
                continue;
            }
            // Every board is cleared before any winner is applied, so a pool absent from the new
            // list shows no stale winner.
            v.resetWinner();
        }

        // Entries are applied in list order. Several entries for one pool each reach the same
        // board, and entries for pools without a board are dropped.
        for (JackpotPoolWinnerInfo info : rsp.latestWinners) {
            WinnerPanel wv = poolViews.get(info.poolType);
            if (wv == null) {
                continue;
            }
            wv.showWinner(info);
        }
    }

    @Override
    public void onTouch(JoystickButton b) {
        setVisible(false);
    }

    @Override
    public boolean filter(KeyNode kn, Pointer p, int action) {
        int id = kn.getId();
        if (id == R.id.id_jackpot_bg
                || id == R.id.id_jackpot_close) {
            setVisible(false);
            return true;
        }
        // touches on the info board are swallowed without closing
        if (id == R.id.id_jackpot_info) {
            return true;
        }

        // Returning false leaves touches on other nodes unhandled by this panel.
        return false;
    }

    @Override
    public void updateSelf(float dt) {
        if (state == 0) {
            return;
        }

        timer += dt;
        float duration = 0.4f;
        // Clamping the timer makes the last frame land exactly on the end of the ease and lets the
        // equality check below end the animation. For example, timer 0.38 plus dt 0.05 becomes
        // 0.4, which gives the final scale.
        if (timer > duration) {
            timer = duration;
        }
        // BackOut eases the scale from 0 to 1 over 0.4 seconds and can briefly pass 1 before it
        // settles.
        float scale = Easing.BackOut.ease(timer, 0, 1, duration);
        if (body != null) {
            body.setScale(scale, scale);
        }
        if (timer == duration) {
            timer = 0;
            state = 0;
        }
    }

    public static JackpotPanel create() {
        Atlas atlas = AssetLoader.loadAtlas("1007/atlas/ui.json");
        if (atlas == null) return null;

        SpriteNode mask = SlotMachineAssets.createBgMask();
        if (mask == null) return null;
        mask.setPosition(375.0f, 310.0f);

        // info bg
        TextureFrame tfInfoBg = atlas.getFrame("images/Jigsaw_ui15.png");
        if (tfInfoBg == null) return null;
        SpriteNode infoBg = SpriteNode.createFromFrame(tfInfoBg);
        if (infoBg == null) return null;

        // jackpot info text
        String strJp = AssetLoader.localize("string_slots_jackpot_help_jackpot");
        String strThr = AssetLoader.localize("string_slots_jackpot_help_threshold");
        if (strJp == null || strThr == null) return null;
        String txt = strJp + "\n" + strThr;
        SpriteNode jpNode = TextNodes.builder().setText(txt).setColor(Color2.WHITE).setTextSize(16).setWidth(330).setWrap(true).build();
        if (jpNode == null) return null;
        jpNode.setPosition(114.5f, -77.5f);

        TextureFrame tfThr = atlas.getFrame("images/Jigsaw_ui18.png");
        if (tfThr == null) return null;
        SpriteNode thrNode = SpriteNode.createFromFrame(tfThr);
        if (thrNode == null) return null;
        thrNode.setPosition(265.5f, -161.5f);

        JackpotPanel jp = new JackpotPanel();

        // background
        jp.addChild(mask);

        Node pnl = new Node();
        pnl.setPosition(375.0f, 310.0f);
        jp.body = pnl;
        jp.addChild(pnl);

        // event
        KeyNode bgNode = new KeyNode(750.0f, 620.0f);
        bgNode.setId(R.id.id_jackpot_bg);
        bgNode.setKeyFilter(jp);
        pnl.addChild(bgNode);

        // info
        pnl.addChild(infoBg);
        pnl.addChild(jpNode);
        pnl.addChild(thrNode);

        // Sized to the info board frame and given its own id, so filter can swallow touches on the
        // board instead of letting the background close the panel.
        KeyNode infoNode = new KeyNode(tfInfoBg.getFrameWidth(), tfInfoBg.getFrameHeight());
        infoNode.setId(R.id.id_jackpot_info);
        infoNode.setKeyFilter(jp);
        pnl.addChild(infoNode);

        // touching this node hides the panel
        KeyNode thsNode = new KeyNode(tfThr.getFrameWidth(), tfThr.getFrameHeight());
        thsNode.setId(R.id.id_jackpot_close);
        // Placed at the threshold image's position with that frame's size, so the close area
        // covers the image.
        thsNode.setPosition(thrNode.getPositionX(), thrNode.getPositionY());
        thsNode.setKeyFilter(jp);
        pnl.addChild(thsNode);

        // hidden until shown
        jp.setVisible(false);

        // winner boards, top to bottom by pool type
        int[] frameArr = {
                JackpotPoolType.kColossal.code,
                JackpotPoolType.kMega.code,
                JackpotPoolType.kBig.code,
                JackpotPoolType.kMini.code,
        };
        int winnerPnlSize = frameArr.length;
        for (int i = 0; i < winnerPnlSize; i++) {
            // WinnerPanel.create gets the row index. A board that fails to build is skipped, which
            // leaves that pool without an entry in poolViews.
            WinnerPanel wv = WinnerPanel.create(i);
            if (wv == null) continue;
            // Rows are spaced 48 units apart from the top: kColossal at 0, kMega at 48, kBig at 96
            // and kMini at 144.
            wv.setPosition(0, i * 48);
            pnl.addChild(wv);
            jp.poolViews.put(frameArr[i], wv);
        }

        return jp;
    }
}
