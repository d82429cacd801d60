/*
 * Groups up to three reel strips and forwards spin, stop and highlight commands to each of them.
 * applyResults starts every reel toward its three cell symbols from the server result. setBetLines
 * starts a cycle in which updateSelf highlights one winning line at a time, moving to the next
 * every two seconds. reset and settleReels clear highlights; settleReels then marks the free-spin
 * cells.
 */
package com.live.game.games.jackpot;

import com.live.game.model.bean.slotmachine.BetWinItemInfo;
import com.live.game.model.bean.slotmachine.LineGraphResult;
import com.live.game.model.bean.slotmachine.SMBetType;
import com.live.joystick.core.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮盘
 */
public class ReelGroup extends Node {

    private static final float highlightInterval = 2.0f;

    private List<ReelStrip> reels;
    private List<BetWinItemInfo> betLines;
    private float timer;
    private int state;
    /**
     * The position in betLines of the line currently highlighted.
     */
    private int betIndex;

    private ReelGroup() {
        reels = new ArrayList<>();
        betLines = new ArrayList<>();
    }

    public void applyResults(List<LineGraphResult> resultList) {
        // Needs at least one result per reel; any results beyond the reel count are ignored.
        if (resultList == null || resultList.isEmpty() || resultList.size() < reels.size()) {
            return;
        }

        reset();

        for (int i = 0; i < reels.size(); ++i) {
            LineGraphResult result = resultList.get(i);
            SMBetType betType1 = SMBetType.forNumber(result.cellOne);
            SMBetType betType2 = SMBetType.forNumber(result.cellTwo);
            SMBetType betType3 = SMBetType.forNumber(result.cellThree);
            ReelStrip reel = reels.get(i);
            reel.startSpin(betType1, betType2, betType3);
        }
    }

    public void stopSpin() {
        for (int i = 0; i < reels.size(); ++i) {
            reels.get(i).stopSpin();
        }
    }

    /**
     * Appends to betLines rather than replacing them, and reads winItems.get(0), so the list must
     * be non-empty. The caller passes only non-empty win lists.
     */
    public void setBetLines(List<BetWinItemInfo> winItems) {
        betLines.addAll(winItems);

        state = 1;
        timer = 0;
        betIndex = 0;

        showLine(winItems.get(betIndex).betLineArr, true);
    }

    /**
     * Reel i highlights the row given by entry i. A line that does not have exactly three entries
     * is skipped.
     */
    private void showLine(List<Integer> rowList, boolean firstTime) {
        if (rowList == null || rowList.size() != 3) {
            return;
        }

        for (int i = 0; i < reels.size(); ++i) {
            if (firstTime) {
                reels.get(i).clearHighlights();
            }
            int rowIdx = rowList.get(i);
            reels.get(i).highlightNode(rowIdx);
        }
    }

    public void settleReels() {
        for (int i = 0; i < reels.size(); ++i) {
            reels.get(i).clearHighlights();
            reels.get(i).highlightFreeNodes();
        }
    }

    public void reset() {
        for (int i = 0; i < reels.size(); ++i) {
            reels.get(i).clearHighlights();
        }
        betLines.clear();
        timer = 0;
        betIndex = 0;
        state = 0;
    }

    @Override
    public void updateSelf(float dt) {
        if (state == 0) {
            return;
        }

        timer += dt;
        if (timer > highlightInterval) {
            timer = 0;

            // Cycles with wrap-around, so with three lines the index goes 0, 1, 2, 0 and advances
            // every 2 s. With a single line, nextIdx equals betIndex, so highlights are not
            // cleared before the same line is highlighted again.
            int nextIdx = (betIndex + 1) % betLines.size();
            boolean firstTime = (nextIdx != betIndex);
            betIndex = nextIdx;

            BetWinItemInfo item = betLines.get(betIndex);
            showLine(item.betLineArr, firstTime);
        }
    }

    public static ReelGroup create() {
        ReelGroup root = new ReelGroup();

        // Builds reels 0 to 2 and stops at the first one that fails to create, so the group may
        // hold fewer than three reels.
        for (int i = 0; i < 3; ++i) {
            ReelStrip reel = ReelStrip.create(i);
            if (reel != null) {
                root.addChild(reel);
                root.reels.add(reel);
                continue;
            }
            break;
        }

        return root;
    }
}
