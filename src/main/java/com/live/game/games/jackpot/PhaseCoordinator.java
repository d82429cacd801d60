/*
 * Runs the sequence of animations after each spin as a timed state machine driven by updateSelf
 * and by effect-finished callbacks. onBetResult stores the server result, adjusts the shown score
 * and starts the reels in state 1. After three seconds, winning pay lines flash in state 2.
 * Effects such as jackpot, big win and free spins are then queued in state 3 and played one at a
 * time in state 4, each started from onFinished when the previous one ends. States 5, 6 and 8
 * handle free-spin counts, the final line display and a short closing delay. The Listener is then
 * told onNotify (at most once per result) and onComplete. Builder wires the effect nodes and
 * registers the coordinator as their listener.
 */
package com.live.game.games.jackpot;

import com.live.game.event.EventBus;
import com.live.game.event.GameManager;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.game.games.widget.AtlasButton;
import com.live.game.model.bean.slotmachine.BetWinItemInfo;
import com.live.game.model.bean.slotmachine.SMBetType;
import com.live.game.model.bean.slotmachine.SlotMachineBetRsp;
import com.live.game.network.MCGameError;
import com.live.joystick.core.Callback;
import com.live.joystick.core.Node;
import com.live.joystick.log.Log2;
import com.live.joystick.ui.LabelNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 盘面动画逻辑
 */
public class PhaseCoordinator extends Node implements ReelEffectNode.EffectListener {

    public interface Listener {
        /**
         * 通知效果完成
         */
        void onNotify();

        /**
         * 完成
         */
        void onComplete();
    }

    private Listener listener;

    // children
    private ReelGroup reelGroup;
    private PayLineView payLines;
    private LabelNode balanceDisplay;
    private TwinEffect bonusPanel;
    private WinCounterNode bigWinPanel;
    private DelayEffect freeSpinPanel;
    private FreeSpinNode freeAddPanel;
    private JackpotEffect jackpotPanel;
    private PulseEffect bonusBetPanel;

    /**
     * Effects still waiting to play, in the order queueWinAnimations adds them. onFinished starts
     * and removes the head each time an effect completes.
     */
    private List<Callback> pendingEffects;

    private SlotMachineBetRsp lastResult;
    /**
     * 0 idle, 1 reels spinning, 2 pay-line flash, 3 queue effects, 4 wait for an effect callback,
     * 5 free-spin check, 6 choose the final display, 7 cycling win lines, 8 closing delay. States
     * 4 and 7 have no case in updateSelf, so only a callback, reset or a new result moves them on.
     */
    private int state;
    private float timer;
    /**
     * Guards notifyFinished so onNotify fires at most once between two results.
     */
    private boolean notified;

    private PhaseCoordinator() {
        pendingEffects = new CopyOnWriteArrayList<>();
    }

    public void setListener(Listener value) {
        this.listener = value;
    }

    /**
     * Failed responses and results without reel data are ignored and leave any running sequence
     * untouched. A valid one resets all effects before starting.
     */
    public void onBetResult(SlotMachineBetRsp rsp) {
        if (rsp == null || rsp.error != MCGameError.Ok.code) {
            Log2.error("PhaseCoordinator","invalid SlotMachineBetRsp",rsp);
            return;
        }

        if (rsp.graphResult == null || rsp.graphResult.isEmpty()) {
            return;
        }

        reset();
        lastResult = rsp;

        // With no win, the server balance is shown immediately.
        if (this.totalBonusPoints() <= 0) {
            GameManager.getInstance().setScore(rsp.balance);
        } else if (!rsp.freeBet){
            // A win on a paid spin shows the score less SlotMachineState's getTotalBet();
            // the server balance is applied only in onFinished. A free spin with a win leaves the
            // score unchanged until then.
            long score = GameManager.getInstance().getScore() - SlotMachineState.getInstance().getTotalBet();
            GameManager.getInstance().setScore(score);
        }

        state = 1;
        timer = 0;
        notified = false;

        // Clears notified before the reels start, so this result's sequence can notify again.
        reelGroup.applyResults(rsp.graphResult);

        SicBoSound.getInstance().playEffect(19);
        if (rsp.freeBet && rsp.freeCount == 0) {
            EventBus.dispatch("EVENT_UPDATE_FREE_SPIN_NUMBER", 1);
        } else if (!rsp.freeBet) {
            int bonusFreeCount = rsp.bonusFreeCount;
        }
    }

    /**
     * Only works while the reels spin. Setting the timer to 2.6 leaves 0.4 s before state 1's 3 s
     * wait ends.
     */
    public boolean stopSpin() {
        if (state != 1) {
            return false;
        }

        reelGroup.stopSpin();
        timer = 2.6f;
        return true;
    }

    /**
     * Puts every child effect back to its idle state and drops queued effects, so a new result
     * never inherits animations from the previous one.
     */
    public void reset() {
        state = 0;
        timer = 0;
        reelGroup.reset();
        payLines.reset();
        bonusPanel.stop();
        bigWinPanel.stop();
        freeAddPanel.hide();
        jackpotPanel.reset();
        bonusBetPanel.reset();
        pendingEffects.clear();
        showWin(0);
    }

    @Override
    public void updateSelf(float dt) {
        if (state == 0) {
            return;
        }
        // Without a stored result, all states stay frozen.
        if (lastResult == null) {
            return;
        }

        timer += dt;

        switch (state) {
            case 1: {
                if (timer < 3f) {
                    break;
                }
                timer = 0;

                // No points and no bonus free spins skips the win animations and goes straight to
                // the free-spin check.
                if (this.totalBonusPoints() <= 0 && this.bonusFreeCount() <= 0) {
                    state = 5;
                    break;
                }
                if (this.hasBetWins()) {
                    state = 2;
                    payLines.highlightLines(lastResult.betWin);
                    this.showWin(this.totalBonusPoints());
                    // The bonus panel plays alongside the line flash only for wins that are
                    // neither jackpot nor big win. Its id 1023 makes onFinished ignore its
                    // completion, so it never advances the queue.
                    if (bonusPanel != null && this.isBigWinCandidate()) {
                        bonusPanel.setId(1023);
                        bonusPanel.start(totalBonusPoints());
                        SicBoSound.getInstance().playEffect(20);
                    }
                    break;
                }
                state = 3;
                break;
            }
            case 2: {
                float total = 1f;
                if (timer >= total) {
                    payLines.reset();
                    state = 3;
                }
                break;
            }
            case 3: {
                timer = 0;
                queueWinAnimations();
                // With effects queued, onFinished(null) applies the balance and starts the first
                // one, and state 4 waits for its callback. With none queued, the sequence moves to
                // state 5.
                if (pendingEffects.isEmpty()) {
                    state = 5;
                    break;
                }
                state = 4;
                onFinished(null);
                break;
            }
            case 5: {
                timer = 0;

                EventBus.dispatch("EVENT_UPDATE_FREE_SPIN_NUMBER", lastResult.freeCount);

                // Remaining free spins skip the final line display and go to the closing delay. A
                // free spin with betFreeBonusPoint first plays the bonus-bet panel, whose
                // completion (id 4399) sends the sequence to state 6.
                if (lastResult.freeCount > 0) {
                    state = 8;
                } else if (lastResult.freeBet && lastResult.betFreeBonusPoint > 0) {
                    bonusBetPanel.start(lastResult.betFreeBonusPoint, lastResult.originFreeCount);
                    state = 4;
                } else {
                    state = 6;
                }
                break;
            }
            case 6: {
                timer = 0;

                // When SlotMachineState reports ready, the sequence skips the line display and
                // finishes after the 0.5 s delay.
                if (SlotMachineState.getInstance().isReady()) {
                    state = 8;
                    break;
                }
                // With wins, the reels keep cycling the winning lines. The listener gets onNotify
                // here but not onComplete, because state 7 is never left by updateSelf.
                if (this.hasBetWins()) {
                    state = 7;
                    reelGroup.setBetLines(lastResult.betWin);
                    this.notifyFinished();
                    break;
                }
                // Presetting the timer to the full 0.5 s interval makes state 8 finish on the next
                // frame instead of waiting.
                timer = 0.5f;
                state = 8;
                break;
            }
            case 8: {
                float interval = 0.5f;
                if (timer >= interval) {
                    state = 0;
                    timer = 0;
                    this.notifyFinished();
                    this.finish();
                }
                break;
            }
        }
    }

    @Override
    public void onFinished(ReelEffectNode node) {

        GameManager.getInstance().setScore(lastResult.balance);

        if (node != null) {
            if (node.getId() == 1023) {
                return;
            }

            // The bonus-bet panel completes the free-bet bonus path and moves the sequence to the
            // final display, without touching the queue.
            if (node.getId() == 4399) {
                timer = 0;
                state = 6;
                return;
            }

            if (node.getId() == 1024) {
                reelGroup.reset();
            } else if (node.getId() == 2048) {
                EventBus.dispatch("EVENT_UPDATE_FREE_SPIN_NUMBER");
                EventBus.dispatch("EVENT_SHOULD_EXEC_FREE_ADD_ANIMATION");
            }
        }

        // When the last queued effect ends, the sequence moves to the free-spin check.
        if (pendingEffects.isEmpty()) {
            timer = 0;
            state = 5;
            return;
        }

        // Runs the head effect before removing it. Its finish callback later re-enters here to
        // start the next one.
        Callback action = pendingEffects.get(0);
        action.call();
        pendingEffects.remove(0);
    }

    /**
     * Sums the points of every winning item, jackpot items included. It returns 0 when there is no
     * result or no wins.
     */
    private long totalBonusPoints() {
        if (lastResult == null || lastResult.betWin == null || lastResult.betWin.isEmpty()) {
            return 0;
        }

        long sum = 0;
        for (BetWinItemInfo item : lastResult.betWin) {
            sum += item.betBonusPoint;
        }
        return sum;
    }

    private int bonusFreeCount() {
        if (lastResult == null) {
            return 0;
        }
        return lastResult.bonusFreeCount;
    }

    private boolean hasBetWins() {
        if (lastResult == null) {
            return false;
        }
        return (lastResult.betWin != null && !lastResult.betWin.isEmpty());
    }

    /**
     * True for a positive win with no jackpot item and no big-win flag. These are the wins that
     * get the bonus panel in state 1 instead of a queued effect.
     */
    private boolean isBigWinCandidate() {

        long totalPoints = this.totalBonusPoints();
        boolean jackpot = false;

        if (lastResult.betWin != null) {
            for (BetWinItemInfo item : lastResult.betWin) {
                if (item.betType == SMBetType.kSlotMachineJackpot.code) {
                    jackpot = true;
                    break;
                }
            }
        }

        return (totalPoints > 0 && !jackpot && !lastResult.bigWin);
    }

    private void notifyFinished() {
        if (notified || listener == null) {
            return;
        }
        notified = true;
        listener.onNotify();
    }

    private void finish() {
        timer = 0;
        state = 0;
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Builds the queue in a fixed order: jackpot, then big win, then the free-spin delay and the
     * added-spins display. For example, a jackpot item of 500 plus a line win of 200 with bigWin
     * false and bonusFreeCount 3 queues three effects: the jackpot panel with 500, the delay and
     * the "+3" display.
     */
    private void queueWinAnimations() {
        if (lastResult == null) {
            return;
        }

        boolean jackpot = false;
        long totalPoints = 0;

        if (lastResult.betWin != null) {
            for (BetWinItemInfo item : lastResult.betWin) {
                if (item.betType == SMBetType.kSlotMachineJackpot.code) {
                    jackpot = true;
                    totalPoints += item.betBonusPoint;
                }
            }

            if (jackpot && totalPoints > 0) {
                final long jackpotWin = totalPoints;
                pendingEffects.add(new Callback() {
                    @Override
                    public void call() {
                        SicBoSound.getInstance().playEffect(18);
                        jackpotPanel.start(jackpotWin);
                    }
                });
            }
        }

        long winAmount = totalBonusPoints();
        // A big-win effect is queued only when the bigWin flag is set, and it shows the total of
        // all items.
        if (winAmount > 0 && (jackpot || lastResult.bigWin)) {
            if (lastResult.bigWin) {
                pendingEffects.add(new Callback() {
                    @Override
                    public void call() {
                        SicBoSound.getInstance().playEffect(17);
                        bigWinPanel.start(winAmount);
                    }
                });
            }
        }

        if (lastResult.bonusFreeCount > 0) {
            pendingEffects.add(new Callback() {
                @Override
                public void call() {
                    // The free-spin delay effect has id 1024, so its completion clears the reel
                    // highlights set here.
                    reelGroup.settleReels();
                    freeSpinPanel.start();
                }
            });
            pendingEffects.add(new Callback() {
                @Override
                public void call() {
                    SicBoSound.getInstance().playEffect(21);
                    freeAddPanel.showValue(lastResult.bonusFreeCount);
                }
            });
        }
    }

    private void showWin(long value) {
        String text = AtlasButton.formatGrouped(value);
        balanceDisplay.setText(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder{

        private ReelGroup reelGroup;
        private PayLineView payLines;
        private LabelNode balanceDisplay;
        private TwinEffect bonusPanel;
        private WinCounterNode bigWinPanel;
        private FreeSpinNode freeAddPanel;
        private JackpotEffect jackpotPanel;
        private PulseEffect bonusBetPanel;

        public Builder() {
        }

        public Builder setReelGroup(ReelGroup reelGroup) {
            this.reelGroup = reelGroup;
            return this;
        }

        public Builder setPayLines(PayLineView payLines) {
            this.payLines = payLines;
            return this;
        }

        public Builder setBalanceDisplay(LabelNode balanceDisplay) {
            this.balanceDisplay = balanceDisplay;
            return this;
        }

        public Builder setBonusPanel(TwinEffect bonusPanel) {
            this.bonusPanel = bonusPanel;
            return this;
        }

        public Builder setBigWinPanel(WinCounterNode bigWinPanel) {
            this.bigWinPanel = bigWinPanel;
            return this;
        }

        public Builder setFreeAddPanel(FreeSpinNode freeAddPanel) {
            this.freeAddPanel = freeAddPanel;
            return this;
        }

        public Builder setJackpotPanel(JackpotEffect jackpotPanel) {
            this.jackpotPanel = jackpotPanel;
            return this;
        }

        public Builder setBonusBetPanel(PulseEffect bonusBetPanel) {
            this.bonusBetPanel = bonusBetPanel;
            return this;
        }

        /**
         * Returns null unless every view is supplied. Only the free-spin delay is created here,
         * added as a child and given its id; the other nodes are assumed to be placed in the scene
         * by the caller.
         */
        public PhaseCoordinator build() {
            if(reelGroup == null
                    || payLines == null
                    || balanceDisplay == null
                    || bonusPanel == null
                    || bigWinPanel == null
                    || freeAddPanel == null
                    || jackpotPanel == null
                    || bonusBetPanel == null) {
                return null;
            }

            PhaseCoordinator root = new PhaseCoordinator();
            root.reelGroup = reelGroup;
            root.payLines = payLines;
            root.balanceDisplay = balanceDisplay;

            root.bonusPanel = bonusPanel;
            root.bonusPanel.setListener(root);

            root.bigWinPanel = bigWinPanel;
            root.bigWinPanel.setListener(root);

            root.freeSpinPanel = DelayEffect.create();
            root.freeSpinPanel.setId(1024);
            root.freeSpinPanel.setListener(root);
            root.addChild(root.freeSpinPanel);

            root.freeAddPanel = freeAddPanel;
            // These ids are how onFinished tells the effects apart, so they must stay distinct
            // from 1023 and 4399.
            root.freeAddPanel.setId(2048);
            root.freeAddPanel.setListener(root);

            root.jackpotPanel = jackpotPanel;
            root.jackpotPanel.setListener(root);

            root.bonusBetPanel = bonusBetPanel;
            root.bonusBetPanel.setId(4399);
            root.bonusBetPanel.setListener((ReelEffectNode.EffectListener) root);

            return root;
        }
    }
}
