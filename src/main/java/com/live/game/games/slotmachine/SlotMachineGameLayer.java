/*
 * Builds the slot machine scene, turns button, key and toggle input into spin requests sent
 * through SlotMachineNetwork, and hands the server's results to a PhaseCoordinator that drives the
 * reels and win effects. Shared state lives in the SlotMachineState singleton. jackpotEnabled
 * marks a spin in flight from startSpin until onNotify, an error or a failed balance check clears
 * it. ready is flipped by the auto toggle so that onComplete chains the next spin, and freeCount
 * forces further spins without a balance check. EventBus events deliver room entry, bet and intro
 * responses, jackpot broadcasts and connection loss. Other players' jackpot wins are queued and
 * shown one at a time from updateSelf, while the player's own win waits in pendingJackpot until
 * its effect ends.
 */
package com.live.game.games.slotmachine;

import android.content.SharedPreferences;

import com.google.protobuf.ByteString;
import com.live.game.GameAppListener;
import com.live.game.MCRole;
import com.live.game.R;
import com.live.game.event.EventBus;
import com.live.game.event.GameManager;
import com.live.game.games.GameLayer;
import com.live.game.games.MCGameId;
import com.live.game.games.sicbo2.ImageButton;
import com.live.game.games.sicbo2.MusicButton;
import com.live.game.games.jackpot.AutoStopButton;
import com.live.game.games.jackpot.PhaseCoordinator;
import com.live.game.games.jackpot.WinCounterNode;
import com.live.game.games.jackpot.TwinEffect;
import com.live.game.games.jackpot.CoinBurstEffect;
import com.live.game.games.jackpot.FreeSpinsCounter;
import com.live.game.games.jackpot.JackpotReachTips;
import com.live.game.games.jackpot.JackpotPanel;
import com.live.game.games.jackpot.JackpotCounter;
import com.live.game.games.jackpot.JackpotEffect;
import com.live.game.games.jackpot.JackpotWinner;
import com.live.game.games.jackpot.JackpotWinBanner;
import com.live.game.games.jackpot.PayLineView;
import com.live.game.games.jackpot.ReelGroup;
import com.live.game.games.jackpot.BetStepper;
import com.live.game.games.jackpot.PulseEffect;
import com.live.game.games.jackpot.FreeSpinNode;
import com.live.game.games.jackpot.JackpotIcon;
import com.live.game.games.widget.AtlasButton;
import com.live.game.games.slotmachine.data.SlotMachineNetwork;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.game.games.slotmachine.ui.SlotMachineAssets;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.game.model.convert.SlotMachineConverter;
import com.live.game.model.bean.EnterRoomData;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.PlayerInfo;
import com.live.game.model.bean.slotmachine.SlotMachineBetRsp;
import com.live.game.model.bean.slotmachine.BetWinItemInfo;
import com.live.game.model.bean.slotmachine.JackpotWinnerBrd;
import com.live.game.model.bean.slotmachine.JackpotIntroduceRsp;
import com.live.game.model.bean.slotmachine.JackpotPoolStateBrd;
import com.live.game.model.bean.slotmachine.JackpotPoolWinnerInfo;
import com.live.game.model.bean.slotmachine.SMBetType;
import com.live.game.model.bean.slotmachine.SlotMachineInitState;
import com.live.game.model.bean.slotmachine.SlotMachineSelector;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.network.NetworkMessage;
import com.live.joystick.ui.JoystickButton;
import com.live.joystick.ui.KeyNode;
import com.live.joystick.ui.LabelNode;
import com.live.joystick.core.Pointer;
import com.live.joystick.log.Log2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance serves as the callback target for its own widgets: the auto toggle calls onToggled,
 * the PhaseCoordinator calls onNotify and onComplete, the joystick buttons call onTouch, and the
 * jackpot KeyNode goes through filter.
 */
public class SlotMachineGameLayer extends GameLayer
        implements AutoStopButton.AutoToggleListener, PhaseCoordinator.Listener,
                   JoystickButton.OnTouchListener, KeyNode.KeyFilter {

    /** 构建游戏界面内的舞台布局（背景、动画、控制按钮等） */
    @Override
    protected void createSprites() {
        // Most factory results are null-checked before use, here and in every later method. A
        // widget that fails to load is then left out of the scene instead of failing the layer.
        addChild(SlotMachineAssets.createJigsawDi());

        jackpotStateView = JackpotEffect.create();
        if (jackpotStateView != null) addChild(jackpotStateView);

        betRankView = WinCounterNode.create();
        if (betRankView != null) addChild(betRankView);

        addChild(SlotMachineAssets.createBgMask());

        this.timesLabel = SlotMachineAssets.createGoldDigits();
        if (timesLabel != null) {
            timesLabel.setPosition(223, 510);
            timesLabel.setText("0");
            addChild(this.timesLabel);
        }

        this.betLabel = SlotMachineAssets.createGoldDigits();
        if (betLabel != null) {
            betLabel.setPosition(398, 510);
            // betLabel is written only here. refreshButtons puts the total bet into timesLabel
            // instead.
            betLabel.setText(Integer.toString(21));
            addChild(this.betLabel);
        }

        this.winLabel = SlotMachineAssets.createGoldDigits();
        if (winLabel != null) {
            winLabel.setPosition(590, 510);
            // winLabel is later handed to the PhaseCoordinator as its balance display, so later
            // changes to it come from there.
            winLabel.setText(AtlasButton.formatGrouped(0));
            addChild(winLabel);
        }

        this.jackpotPool = JackpotCounter.create();
        if (jackpotPool != null) {
            jackpotPool.setPosition(375, 66);
            // Starts by snapping to 0. refreshJackpot later either snaps with a forced refresh or
            // animates toward the new value.
            jackpotPool.setValueImmediately(0);
            addChild(jackpotPool);
        }
        // A 280x110 touch area placed over the jackpot counter. Its id 2020 is one of the ids that
        // filter() answers by opening the jackpot intro.
        KeyNode key = new KeyNode(280, 110);
        key.setId(2020);
        key.setPosition(375, 55);
        key.setKeyFilter(this);
        addChild(key);

        this.jackpotBar = JackpotReachTips.create();
        if (jackpotBar != null) {
            jackpotBar.setPosition(375, 98.5f);
            addChild(jackpotBar);
        }

        freeSpinBar = FreeSpinsCounter.create();
        if (freeSpinBar != null) addChild(freeSpinBar);

        this.jackpotTip = JackpotWinner.create();
        if (jackpotTip != null) {
            jackpotTip.setVisible(false);
            jackpotTip.setListener(this);
            addChild(jackpotTip);
        }

        spinButton = BetStepper.create();
        if (spinButton != null) {
            spinButton.setPosition(313, 582);
            spinButton.setListener(this);
            addChild(spinButton);
        }

        autoButton = AutoStopButton.create();
        if (autoButton != null) {
            autoButton.setPosition(507.5f, 587.5f);
            autoButton.setListener(this);
            addChild(autoButton);
        }

        // id 2000 is routed by onTouch to startSpin. The button starts disabled, and
        // refreshButtons enables it once no spin is in flight and no free spins remain.
        betUpButton = SlotMachineAssets.createSpinAnimation();
        if (betUpButton != null) {
            betUpButton.setId(2000);
            betUpButton.setPosition(637, 585.5f);
            betUpButton.setTouchListener(this);
            addChild(betUpButton);
            betUpButton.setEnabled(false);
        }

        // Shares betUpButton's position and starts hidden. refreshButtons shows it only while a
        // manual spin waits for its result, so it covers the start button during that time. id
        // 2001 is routed to stopAutoBet.
        betDownButton = SlotMachineAssets.createSpinFrame();
        if (betDownButton != null) {
            betDownButton.setId(2001);
            betDownButton.setPosition(637, 585.5f);
            betDownButton.setTouchListener(this);
            addChild(betDownButton);
            betDownButton.setVisible(false);
        }

        this.winnerBoard = JackpotIcon.create();
        if (winnerBoard != null) {
            addChild(winnerBoard);
        }

        this.jackpotWinLayer = JackpotWinBanner.create();
        if (jackpotWinLayer != null) {
            jackpotWinLayer.setVisible(false);
            addChild(jackpotWinLayer);
        }

        this.reelPanel = ReelGroup.create();
        if (reelPanel != null) {
            addChild(reelPanel);
        }

        this.payLinePanel = PayLineView.create();
        if (payLinePanel != null) {
            addChild(payLinePanel);
        }

        this.symbolPanel = PulseEffect.create();
        if (symbolPanel != null) {
            addChild(symbolPanel);
        }

        this.bonusPanel = TwinEffect.create();
        if (bonusPanel != null) {
            addChild(bonusPanel);
        }

        this.wildPanel = FreeSpinNode.create();
        if (wildPanel != null) {
            addChild(wildPanel);
        }

        this.effectPanel = CoinBurstEffect.create();
        if (effectPanel != null) {
            addChild(effectPanel);
        }

        // The coordinator receives the panels created above, including any that came back null. It
        // is reset before each spin, gets each successful bet response, and reports back through
        // onNotify and onComplete.
        this.betController = PhaseCoordinator.builder()
                .setJackpotPanel(jackpotStateView)
                .setBigWinPanel(betRankView)
                .setBalanceDisplay(winLabel)
                .setReelGroup(reelPanel)
                .setPayLines(payLinePanel)
                .setBonusPanel(bonusPanel)
                .setBonusBetPanel(symbolPanel)
                .setFreeAddPanel(wildPanel)
                .build();
        if (betController != null) {
            addChild(betController);
            betController.setListener(this);
        }

        this.jackpotIntro = JackpotPanel.create();
        if (jackpotIntro != null) {
            addChild(jackpotIntro);
        }

        // close button is only shown to the anchor
        if (GameManager.getInstance().getRole() == MCRole.Anchor.code) {
            ImageButton button = ImageButton.loadFromAtlas("images/icon_guanbi.png", "1007/atlas/ui.json");
            button.setPosition(35, 41);
            button.setListener(new ImageButton.ImageButtonListener() {
                @Override
                public void onClick() {
                    GameManager.getInstance().notifyGameEnd();
                }
            });
            addChild(button);
        }

        {
            ImageButton button = ImageButton.loadFromAtlas("images/icon_guize.png", "1007/atlas/ui.json");
            button.setListener(new ImageButton.ImageButtonListener() {
                @Override
                public void onClick() {
                    // The game id lets the host show this game's rules.
                    GameManager.getInstance().notifyGameInfo(MCGameId.Slots1007.code);
                }
            });
            button.setPosition(35, 151);
            addChild(button);
        }

        {
            musicButton = MusicButton.loadFromAtlas("images/icon_yinyue.png", "1007/atlas/ui.json");
            // musicOn starts false. On a click, the sound and icon are set to the current value
            // before the flag flips. On the first click that means setSoundEnabled(false) and
            // refreshIcon(false), then musicOn becomes true and notifyMusicChange(true) is sent.
            musicButton.setListener(new MusicButton.MusicButtonListener() {
                @Override
                public void onClick() {
                    SicBoSound.getInstance().setSoundEnabled(musicOn);
                    musicButton.refreshIcon(musicOn, "1007/atlas/ui.json");
                    musicOn = !musicOn;
                    GameManager.getInstance().notifyMusicChange(musicOn);
                }
            });
            musicButton.setPosition(35, 98);
            addChild(musicButton);
        }

    }

    /**
     * Empty: the stored bet rank is read in restoreBetRank and written in onTouch directly through
     * GameManager's preferences.
     */
    @Override
    protected void applyPreferences(SharedPreferences preferences) {
    }

    @Override
    protected void registerEvents() {
        // Each name registered here has a matching branch in onEvent. An event without
        // registration would never reach it.
        EventBus.register("ENTER_ROOM", this);
        EventBus.register("GAME_CHANNEL", this);
        EventBus.register("NETWORK_NOTIFY", this);
        EventBus.register("CONNECTION_LOST", this);
        EventBus.register("EVENT_JACKPOT_WIN_EFFECT_END", this);
    }

    /**
     * 余额不足, 显示错误提示信息
     * @param requiredCoin 当前投注选中的金额
     */
    private void onInsufficientCoin(long requiredCoin) {
        // Reports a failed settlement with the required amount narrowed to int, then clears the
        // in-flight flag so refreshButtons can enable the start button again.
        GameManager.getInstance().notifyBetSettled((int) requiredCoin, MCStatusCode.NotEnoughCoin.code);
        SlotMachineState.getInstance().setJackpotEnabled(false);
        refreshButtons();
    }

    /**
     * 刷新 jackpot 信息, 比如 jackpot value
     * @param force true 强制刷新
     */
    private void refreshJackpot(boolean force) {
        // force snaps the counter to the current points. Otherwise it animates only while
        // jackpotReady is true. jackpotReady is false from the player's own jackpot win until
        // EVENT_JACKPOT_WIN_EFFECT_END, so during that effect non-forced refreshes leave the
        // counter at its old value.
        if (jackpotBar != null) {
            jackpotBar.refresh();
        }

        long points = SlotMachineState.getInstance().getJackpotPoints();

        if (jackpotPool != null) {
            if (force) {
                jackpotPool.setValueImmediately(points);
            } else if (jackpotReady) {
                jackpotPool.setTargetValue(points);
            }

            // The counter is visible only while isAutoMode is true, which onJackpotStateChanged
            // sets from the broadcast's jackpotSwitch.
            jackpotPool.setVisible(SlotMachineState.getInstance().isAutoMode());
        }
    }

    /**
     * 刷新界面上 UI 的显示值
     */
    private void refreshButtons() {
        // jackpotEnabled state is true after user press spin
        // while result has not been received
        boolean isDialogShow = !manualStopped && SlotMachineState.getInstance().isJackpotEnabled()
                && !SlotMachineState.getInstance().isReady()
                && SlotMachineState.getInstance().getFreeCount() <= 0;
        // Example: with auto on (ready true), or after stopAutoBet set manualStopped, the stop
        // button stays hidden even while a spin is in flight.
        if (betDownButton != null) betDownButton.setVisible(isDialogShow);

        if (betUpButton != null) {
            // Start is enabled only when no spin is in flight and no free spins are left. Free
            // spins are started by the code itself, through onComplete and ENTER_ROOM.
            if (!SlotMachineState.getInstance().isJackpotEnabled() && SlotMachineState.getInstance().getFreeCount() <= 0) {
                betUpButton.setEnabled(true);
            } else {
                betUpButton.setEnabled(false);
            }
        }

        if (spinButton != null) spinButton.refresh();
        if (autoButton != null) autoButton.refresh();

        // The total bet for the current index goes to timesLabel, formatted with grouping.
        long score = SlotMachineState.getInstance().getTotalBet();
        if (timesLabel != null) {
            timesLabel.setText(AtlasButton.formatGrouped(score));
        }
    }

    @Override
    public void updateSelf(float delta) {
        // Frame deltas add up until they pass one second. The timer then resets to 0 and any
        // overshoot is lost: 0.6 + 0.6 = 1.2 gives 0, not 0.2. So a queued broadcast gets at most
        // one chance to show per interval.
        elapsedTime += delta;
        if (elapsedTime > 1) {
            showNextWinner();
            elapsedTime = 0;
        }
    }

    @Override
    public void onToggled(boolean hasFocus) {
        // hasFocus is not used; clearResults flips ready whatever the widget reports. If ready has
        // just become true and nothing is running, a spin starts at once. Turning auto off leaves
        // the current spin running, and onComplete then stops chaining.
        clearResults();

        if (!SlotMachineState.getInstance().isJackpotEnabled() &&
            SlotMachineState.getInstance().getFreeCount() <= 0 && SlotMachineState.getInstance().isReady()) {
            startSpin();
        }
    }

    @Override
    public boolean filter(KeyNode node, Pointer pointer, int action) {
        // Only action 0 is handled. Every other action returns false.
        if (action != 0) {
            return false;
        }

        // 2020 is the KeyNode id assigned in createSprites. Either id is reported as handled, even
        // when the intro does not open.
        if (node.getId() == 2020 || node.getId() == 2021) {
            // jackpot
            if (SlotMachineState.getInstance().isAutoMode()) {
                if (jackpotIntro != null) {
                    // A settle request goes out before the intro opens, so the intro can be
                    // refreshed when the JackpotIntroduceRsp response arrives.
                    SlotMachineNetwork.sendSettleRequest();
                    jackpotIntro.show();
                }
            } else {
                Log2.warn(TAG, "\u65e0\u6548\u7684\u6e38\u620f\u72b6\u6001, \u6216 jackpot \u5df2\u88ab\u7981\u7528");
            }
            return true;
        }

        return false;
    }

    @Override
    public void onTouch(final JoystickButton button) {
        // Checked before the in-flight guard below, because stopping is only meaningful while a
        // spin is in flight and would otherwise be rejected with the waiting toast.
        if (button.getId() == 2001) {
            stopAutoBet(); // stop auto spin
            return;
        }

        // While a result is pending, every other button only shows a toast.
        if (SlotMachineState.getInstance().isJackpotEnabled()) {
            GameManager.getInstance().showToastRes(R.string.string_fruit_waiting_result);
            return;
        }

        int id = button.getId();
        // Bet-level changes are refused while auto (ready) is on, so the stake cannot change
        // between chained spins.
        if (id == 2010 || id == 2011) {
            if (SlotMachineState.getInstance().isReady()) {
                GameManager.getInstance().showToastRes(R.string.string_auto_betting_manual_warning);
                return;
            }
        }

        switch (id) {
            // Clearing manualStopped lets refreshButtons show the stop button again for this
            // manual spin. Spins started by onComplete do not clear it.
            case 2000: {
                // 获取自由 spin 状态
                if (SlotMachineState.getInstance().getFreeCount() > 0) {
                    Log2.error(TAG, "\u8fd8\u6709 free spin \u5269\u4f59, \u4e0d\u5e94\u8be5\u6539\u53d8 spin \u6309\u94ae\u72b6\u6001, \u8bf7\u68c0\u67e5\u4ee3\u7801");
                } else {
                    manualStopped = false;
                    startSpin();
                }
            }
            break;
            case 2010: // PLUS下注筹码等级
                SlotMachineState.getInstance().incrementIndex();
                break;
            case 2011: // MINUS下注筹码等级
                SlotMachineState.getInstance().decrementIndex();
                break;
        }

        // After a bet-level change the jackpot counter is forced to snap instead of animating. The
        // new index is stored under PREF_USER_BETTING_RANK, which restoreBetRank reads back on the
        // next room entry.
        if (id == 2010 || id == 2011) {
            refreshButtons();
            refreshJackpot(true);

            if (freeSpinBar != null) freeSpinBar.playFreeAddAnimation();

            // 刷新 jackpot indicator 显示
            if (jackpotTip != null) jackpotTip.refresh();

            // 保存用户当前选中的倍率等级
            SharedPreferences pref = GameManager.getInstance().getPreferences();
            if (pref != null) {
                int rank = SlotMachineState.getInstance().getIndex();
                // apply() queues the write asynchronously, so the touch handler does not wait for
                // storage.
                pref.edit().putInt("PREF_USER_BETTING_RANK", rank).apply();
            }

            if (jackpotStateView != null) jackpotStateView.reset();
        }
    }

    /**
     * Set by stopAutoBet once the coordinator accepts a stop. It keeps the stop button hidden
     * until the next press on the start button (id 2000) clears it.
     */
    private boolean manualStopped = false;

    /**
     * Flips the ready flag that onToggled and onComplete use to chain spins, then refreshes both
     * controls so they show the new mode.
     */
    private void clearResults() {
        SlotMachineState.getInstance().toggleReady();
        SlotMachineState.getInstance().isReady();

        if (autoButton != null) {
            autoButton.refresh();
        }
        if (spinButton != null) {
            spinButton.refresh();
        }
    }

    private void startSpin() {
        // The checks run in order: host listener, socket, then balance for paid spins only.
        // Example: total bet 500 with a score of 300 goes to onInsufficientCoin(500), and a total
        // bet of 0 shows the no-bet toast. Free spins skip both balance checks.
        GameAppListener gameAppListener = GameManager.getInstance().getListener();
        if (gameAppListener == null) {
            return;
        }
        if (!gameAppListener.onGameGetSocketState()) {
            Log2.error(TAG, "\u7f51\u7edc\u5f02\u5e38, \u65e0\u6cd5\u4e0b\u6ce8");
            // Without a socket, no request is sent and a reconnect is asked for instead.
            reconnect();
            return;
        }
        if (SlotMachineState.getInstance().getFreeCount() <= 0) {
            long required = SlotMachineState.getInstance().getTotalBet();
            long coin = GameManager.getInstance().getScore();
            if (required > coin) { // out of the total coin
                Log2.error(TAG, "\u8bd5\u56fe\u5f00\u59cb\u4e00\u5c40\u6e38\u620f\u5931\u8d25,\u4f59\u989d\u4e0d\u8db3,\u9700\u8981:", required, "\u6301\u6709:", coin);
                onInsufficientCoin(required);
                return;
            } else if (required <= 0) {
                GameManager.getInstance().showToastRes(R.string.string_fruit_failed_no_bet);
                return;
            }
        }
        Log2.info(TAG, "\u53d1\u8d77\u4e0b\u6ce8\u8bf7\u6c42");
        // The coordinator is reset and the spin marked as in flight before the request goes out.
        // That way any touch arriving while the request is outstanding already sees jackpotEnabled
        // and is rejected.
        betController.reset();
        setAutoSpin(true);
        SlotMachineNetwork.sendSpinRequest();
        refreshButtons();
    }

    /**
     * Does nothing when no spin is in flight. If the coordinator's stopSpin returns false, the
     * stop is not accepted and no state changes, not even the button refresh.
     */
    private void stopAutoBet() {
        // if not started, return, do nothing
        if (!SlotMachineState.getInstance().isJackpotEnabled()) {
            return;
        }

        if (betController != null) {
            if (!betController.stopSpin()) {
                return;
            }

            manualStopped = true;

            if (betDownButton != null) {
                betDownButton.setVisible(false);
            }
        }
        refreshButtons();
    }

    /**
     * A request to clear the in-flight flag is ignored while ready (auto) is on, so the start
     * button stays disabled between chained spins. Setting the flag always applies, and the start
     * button's enabled state is kept as its inverse.
     */
    private void setAutoSpin(boolean enabled) {
        if (!enabled && SlotMachineState.getInstance().isReady()) {
            Log2.error(TAG, "\u5f53\u524d\u5904\u4e8e\u81ea\u52a8\u6a21\u5f0f, \u7ee7\u7eed\u7b49\u5f85");
        } else {
            SlotMachineState.getInstance().setJackpotEnabled(enabled);

            if (betUpButton != null) {
                betUpButton.setEnabled(!SlotMachineState.getInstance().isJackpotEnabled());
            }
        }
    }

    /**
     * A stored rank of 0 or more takes precedence over the one passed in. Any result outside the
     * rank list falls back to 0. Example: stored 7 with 5 ranks leads to index 0.
     */
    private void restoreBetRank(int rank) {
        List<Long> betRanks = SlotMachineState.getInstance().getBetRanks();

        // 试图从本地化数据中获取当前选中的倍率等级
        SharedPreferences pref = GameManager.getInstance().getPreferences();
        int selected = pref.getInt("PREF_USER_BETTING_RANK", -1);
        if (selected >= 0) {
            rank = selected; //优先使用本地存储的用户选中的倍率等级
        }

        if (rank < 0 || rank >= betRanks.size()) {
            rank = 0; //使用默认的倍率等级
        }

        SlotMachineState.getInstance().setIndex(rank);
    }

    @Override
    public void onNotify() {
        // 如果存在还在进行的 free spin, 则不中止
        if (SlotMachineState.getInstance().getFreeCount() > 0) {
            return;
        }

        setAutoSpin(false); // 中止 auto spin

        refreshButtons();
    }

    @Override
    public void onComplete() {
        if (checkFreeSpin()) {
            return;
        }

        if (SlotMachineState.getInstance().isReady()) {
            startSpin();
        }
    }

    /**
     * 检测是否有 free spin 正在进行
     */
    private boolean checkFreeSpin() {
        int cnt = SlotMachineState.getInstance().getFreeCount();
        if (cnt > 0) {
            startSpin();
            return true;
        }
        return false;
    }

    private void onBetRsp(ByteString data) {
        // Flow: parse, handle an error and return, report the round to the host, apply the server
        // state, pass the response to the coordinator, then look for a jackpot win.
        SlotMachineBetRsp response = SlotMachineConverter.parseSlotResult(data);
        if (response == null) {
            Log2.error(TAG, "invalid bet rsp", data);
            return;
        }

        // Every error clears the in-flight flag. Insufficient balance also reports a second
        // settlement with the total bet. NotInRoom and unknown errors ask for a reconnect, while
        // rpc and redis errors are only logged.
        if (response.error != MCGameError.Ok.code) {
            GameManager.getInstance().notifyBetSettled(0, response.error);
            SlotMachineState.getInstance().setJackpotEnabled(false);
            refreshButtons();

            if (response.error == MCGameError.InsufficientBalance.code) {
                onInsufficientCoin(SlotMachineState.getInstance().getTotalBet());
            } else if (response.error == MCGameError.Rpc.code) {
                // 服务器 rpc 错误
                Log2.error(TAG, "\u670d\u52a1\u5668 rpc \u9519\u8bef");
            } else if (response.error == MCGameError.Redis.code) {
                // 服务器 redis 错误
                Log2.error(TAG, "\u670d\u52a1\u5668 redis \u9519\u8bef");
            } else if (response.error == MCGameError.NotInRoom.code) {
                // not in room
                Log2.error(TAG, "\u670d\u52a1\u5668 not in room \u9519\u8bef");
                reconnect();
            } else {
                // 服务器未知错误
                Log2.error(TAG, "\u670d\u52a1\u5668\u672a\u77e5\u9519\u8bef");
                reconnect();
            }

            return;
        }

        // spin 成功
        if (response.freeBet) {
            // During free spins, only the last one (freeCount 0) is reported. The pre-round amount
            // is the balance minus the accumulated free bonus. Example: balance 10,000 and bonus
            // 1,500 give 8,500 before, 10,000 after and 1,500 won.
            if (response.freeCount == 0) {
                // 最后一次 free spin
                long coin = response.balance - response.betFreeBonusPoint;
                long selected = response.balance;
                GameManager.getInstance().notifyRoundResult((int) SlotMachineState.getInstance().getTotalBet(), coin, selected, (int) response.betFreeBonusPoint, MCStatusCode.Ok.code);
            }
        } else {
            // 常规 spin
            long coin = GameManager.getInstance().getScore();
            long selected = response.balance;
            GameManager.getInstance().notifyRoundResult((int) SlotMachineState.getInstance().getTotalBet(), coin, selected, (int) (selected - coin), MCStatusCode.Ok.code);
        }

        // 同步服务端下推过来的状态
        SlotMachineState.getInstance().applyState(response);

        // 更新信息
        if (betController != null) {
            // Runs after applyState, so the coordinator sees the updated state while it plays the
            // result.
            betController.onBetResult(response);
        }

        //
        // 检测是否中了 jackpot
        //
        boolean jpWin = false;
        // Adds up the bonus of every item of jackpot type. Example: items of 300 and 200 give 500.
        // Only a positive total counts as a win.
        long jpValue = 0;
        List<BetWinItemInfo> winItems = response.betWin;
        if (winItems != null && !winItems.isEmpty()) {
            for (BetWinItemInfo itm : winItems) {
                if (itm.betType == SMBetType.kSlotMachineJackpot.code) {
                    jpValue += itm.betBonusPoint;
                }
            }

            if (jpValue > 0) {
                jpWin = true;
            }
        }

        if (jpWin) {
            // The player's own win is not taken from a server broadcast. It is built from local
            // user data, and onJackpotWinBroadcast ignores the player's own uid. It waits in
            // pendingJackpot until the win effect ends, and a second win before then replaces it.
            jackpotReady = false;

            // 中了 JP
            JackpotWinnerBrd broadcast = new JackpotWinnerBrd();
            broadcast.winner = new JackpotPoolWinnerInfo();
            broadcast.winner.winner = new PlayerInfo();
            broadcast.winner.poolType = SlotMachineState.getInstance().resolvePoolType().code;
            broadcast.winner.bounsPoint = jpValue;
            broadcast.winner.winner.uid = GameManager.getInstance().getUserId();
            broadcast.winner.winner.avatar = GameManager.getInstance().getAvatarUrl();
            broadcast.winner.winner.userName = GameManager.getInstance().getUserName();
            pendingJackpot = broadcast;
        }
    }

    private void onJackpotIntroduceRsp(ByteString data) {
        // The response is stored in shared state before the panel and tip are refreshed, because
        // both read it from there.
        JackpotIntroduceRsp introduce = SlotMachineConverter.parseLatestWinners(data);
        if (introduce == null) {
            Log2.error(TAG, "invalid JackpotIntroduceRsp");
            return;
        }

        SlotMachineState.getInstance().setJackpotIntro(introduce);

        if (jackpotIntro != null) {
            jackpotIntro.onWinnersChanged();
        }

        // jackpot indicator tip 显示
        if (jackpotTip != null) {
            jackpotTip.refresh();
        }
    }

    private void onJackpotStateChanged(JackpotPoolStateBrd status) {
        if (status == null) {
            return;
        }

        // The broadcast's jackpotSwitch drives isAutoMode, which decides whether the counter shows
        // and whether the intro may open in filter.
        SlotMachineState.getInstance().setAutoMode(status.jackpotSwitch);
        SlotMachineState.getInstance().setJackpotStates(status.jackpotStates);

        // 如果关闭了 JP, 则关闭 JP 显示图形界面
        if (jackpotIntro != null && !SlotMachineState.getInstance().isAutoMode()) {
            jackpotIntro.setVisible(false);
        }

        // Not forced, so the counter animates toward the new points unless the player's own
        // jackpot effect is still running.
        refreshJackpot(false);
    }

    /**
     * FIFO queue of winners for the banner. Broadcasts are appended at the end, and the player's
     * own win is inserted at the front so it shows next.
     */
    private List<JackpotWinnerBrd> jackpotQueue = new CopyOnWriteArrayList<JackpotWinnerBrd>();
    private JackpotWinnerBrd pendingJackpot;

    /**
     * false from the player's own jackpot win until its effect ends, which also freezes non-forced
     * counter updates.
     */
    private boolean jackpotReady;

    private void onJackpotWinBroadcast(JackpotWinnerBrd broadcast) {
        // Broadcasts without a winner or player are dropped, and so are the player's own wins,
        // which arrive through pendingJackpot instead.
        if (broadcast == null || broadcast.winner == null || broadcast.winner.winner == null) {
            return;
        }

        if (jackpotQueue == null) {
            return;
        }

        // 如果自己中了, 忽略广播信息
        if (broadcast.winner.winner.uid == GameManager.getInstance().getUserId()) {
            return;
        }

        // 广播播放动画
        jackpotQueue.add(broadcast);
    }

    /**
     * Shows one winner at a time. While the banner is visible, the head of the queue waits for a
     * later tick of updateSelf.
     */
    private void showNextWinner() {
        if (jackpotQueue.isEmpty()) {
            return;
        }

        if (jackpotWinLayer == null) {
            return;
        }

        if (jackpotWinLayer.isVisible()) {
            return;
        }

        JackpotWinnerBrd broadcast = jackpotQueue.get(0);
        jackpotQueue.remove(0);

        PlayerInfo player = broadcast.winner.winner;
        jackpotWinLayer.setPoolType(broadcast.winner.poolType);
        jackpotWinLayer.setValue(broadcast.winner.bounsPoint);
        jackpotWinLayer.loadAvatar(player.avatar);
        jackpotWinLayer.setWinnerName(player.userName);
        jackpotWinLayer.show();
    }

    /**
     * Makes the first ENTER_ROOM also play the free-add animation and send a settle request. Later
     * entries skip both.
     */
    private boolean firstEnter = true;

    private void reconnect() {
        // Reconnection is left to whatever handles the RECONNECT event.
        EventBus.dispatch("RECONNECT");
    }

    @Override
    public void onEvent(String event, Object ...args) {
        if ("ENTER_ROOM".equals(event)) {
            if (args != null && args.length > 0 && args[0] instanceof EnterRoomData) {
                EnterRoomData enterRoomData = (EnterRoomData) args[0];
                SlotMachineState.getInstance().setBetRanks(enterRoomData.betRanks);

                List<Long> betRanks = SlotMachineState.getInstance().getBetRanks();
                // The server's first index is range-checked here and again in restoreBetRank,
                // where the stored preference may replace it.
                int rank = SlotMachineState.getInstance().getState().firstBetIndex;
                if (rank >= betRanks.size()) {
                    Log2.error(TAG, "initial betting rank larger than betting rank list size");
                    rank = 0;
                }
                restoreBetRank(rank);

                // Entering a room resets the scene. Auto is turned off (ready false) first, so the
                // following setAutoSpin(false) is not ignored and clears any in-flight flag.
                this.jackpotReady = true;
                if (betController != null) {
                    betController.reset(); // 准备
                }
                SlotMachineState.getInstance().setReady(false); // 改变状态
                setAutoSpin(false);
                refreshButtons();
                refreshJackpot(false);

                int freeSpins = SlotMachineState.getInstance().getFreeCount();
                // Pending free spins resume at once at the server's freeBetIndex. startSpin then
                // skips the balance check, since freeCount is above 0.
                if (freeSpins > 0) {
                    EventBus.dispatch("EVENT_UPDATE_FREE_SPIN_NUMBER", freeSpins);
                    SlotMachineInitState info = SlotMachineState.getInstance().getState();
                    if (info != null) {
                        SlotMachineState.getInstance().setIndex(info.freeBetIndex);
                        refreshButtons();
                        refreshJackpot(false);
                    }

                    startSpin();
                }

                if (firstEnter) {
                    firstEnter = false;

                    if (freeSpinBar != null) freeSpinBar.playFreeAddAnimation();

                    // 第一次入场时, 立刻发送一个结算包
                    SlotMachineNetwork.sendSettleRequest();
                }
            }
        } else if ("GAME_CHANNEL".equals(event)) {
            if (args != null && args.length > 0) {
                if (args[0] instanceof NetworkMessage) {
                    NetworkMessage message = (NetworkMessage) args[0];
                    // Only OK messages are routed by selector, and other selectors are ignored.
                    // Any failed message asks for a reconnect.
                    if (message.flag && message.code == MCGameError.Ok.code) {
                        GameChannel gm = (GameChannel) message.data;
                        if (gm.selector == SlotMachineSelector.kJackpotIntroduceRsp.code) {
                            onJackpotIntroduceRsp(gm.data);
                        } else if (gm.selector == SlotMachineSelector.kSlotMachineBetRsp.code) {
                            onBetRsp(gm.data);
                        }
                    } else {
                        reconnect();
                    }
                }
            }
        } else if ("NETWORK_NOTIFY".equals(event)) {
            if (args != null && args.length > 0) {
                if (args[0] instanceof NetworkMessage) {
                    NetworkMessage message = (NetworkMessage) args[0];
                    if (message.data != null && message.data instanceof GameChannel) {
                        GameChannel gm = (GameChannel) message.data;
                        // Messages tagged for another game are dropped. Messages without a
                        // GameChannel payload still pass.
                        if (gm.gameId != MCGameId.Slots1007.code) {
                            Log2.debug(TAG, "not this game");
                            return;
                        }
                    }
                    // parsedData is dispatched by type. Any other parsed type is ignored.
                    if (message.flag && message.code == MCGameError.Ok.code) {
                        if (message.parsedData != null) {
                            if (message.parsedData instanceof JackpotPoolStateBrd) {
                                onJackpotStateChanged((JackpotPoolStateBrd) message.parsedData);
                            } else if (message.parsedData instanceof JackpotWinnerBrd) { // 收到其他用户推送的 jackpot 中奖信息
                                onJackpotWinBroadcast((JackpotWinnerBrd) message.parsedData);
                                // After another player's win a settle request goes out. Its
                                // JackpotIntroduceRsp refreshes the intro panel and the tip.
                                SlotMachineNetwork.sendSettleRequest();
                            }
                        }
                    }
                }
            }
        } else if ("EVENT_JACKPOT_WIN_EFFECT_END".equals(event)) {
            // The counter may animate again. The held own-win broadcast goes to the front of the
            // queue so the banner shows it next.
            this.jackpotReady = true;
            if (pendingJackpot == null) {
                Log2.error(TAG, "jackpot animation finished, but broadcast entity is missing");
                return;
            }
            jackpotQueue.add(0, pendingJackpot);
            pendingJackpot = null;
        } else if ("CONNECTION_LOST".equals(event)) {
            // A lost connection goes through the same RECONNECT dispatch as failed messages and
            // bet errors.
            reconnect();
        }
    }

    /** 自动 spin 按键 */
    private AutoStopButton autoButton;

    /** spin 按键 */
    private BetStepper spinButton;

    /** JP 奖池 */
    private JackpotCounter jackpotPool;

    /** JP 奖池 提示信息 */
    private JackpotWinner jackpotTip;

    /** JP 进度条 */
    private JackpotReachTips jackpotBar;

    /** free spin bar */
    private FreeSpinsCounter freeSpinBar;

    /** effect panel */
    private CoinBurstEffect effectPanel;

    /** 开始 spin 按钮 */
    private JoystickButton betUpButton;

    /** 停止自动 spin 按钮 */
    private JoystickButton betDownButton;

    /** 中奖公告牌 */
    private JackpotIcon winnerBoard;

    /**
     * Created here and used only through the PhaseCoordinator, which receives it as its reel
     * group.
     */
    private ReelGroup reelPanel;

    /** 滚动符号层 */
    private PulseEffect symbolPanel;

    /** 线条控制层 */
    private PayLineView payLinePanel;

    /**
     * Passed to the coordinator as its bonus panel.
     */
    private TwinEffect bonusPanel;

    /**
     * Passed to the coordinator as its free-add panel.
     */
    private FreeSpinNode wildPanel;

    /** 下注控制器 */
    private PhaseCoordinator betController;

    /** JP 中奖图形界面 */
    private JackpotWinBanner jackpotWinLayer;

    /** JP Intro Layer */
    private JackpotPanel jackpotIntro;

    /** 总下注额度显示 */
    private LabelNode timesLabel;

    /**
     * Shows the fixed value written in createSprites.
     */
    private LabelNode betLabel;

    /** 当前中奖积分 */
    private LabelNode winLabel;

    /** 控制中奖动画的显示时间 */
    private float elapsedTime;

    /**
     * Holds the value the next click applies to the sound before it flips.
     */
    private boolean musicOn = false;

    private MusicButton musicButton;

    /**
     * Passed to the coordinator as its jackpot panel, and reset after each bet-level change in
     * onTouch.
     */
    private JackpotEffect jackpotStateView;
    /**
     * Passed to the coordinator as its big-win panel.
     */
    private WinCounterNode betRankView;


    /**
     * Log tag used by every Log2 call in this class.
     */
    private static final String TAG = "SlotMachineGameLayer";
}
