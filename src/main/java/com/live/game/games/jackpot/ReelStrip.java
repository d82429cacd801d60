/*
 * One slot-machine reel: a circular strip of 128 random symbols scrolled past five ReelSymbolNode
 * children, which cover three visible rows of 121 units plus two more. startSpin stores three
 * result symbols and starts a state machine that updateSelf drives each frame: a start delay, an
 * eased run-up, a linear run and an eased stop. Each phase moves stripOffset, and layoutNodes maps
 * that offset to node positions and strip indices. The results are written into the strip just
 * before the stop phase, at the indices the stopped reel will show. setupLayout gives each reel
 * its own x position, delay and run length, so the reels stop one after another.
 */
package com.live.game.games.jackpot;

import com.live.game.model.bean.slotmachine.SMBetType;
import com.live.joystick.core.Node;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.Easing;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 老虎机单列滚筒
 */
public class ReelStrip extends Node {

    /**
     * Pool for random strip fills, where repetition sets frequency: 11 of the 43 entries are
     * watermelon, and Free, Wild and Jackpot appear once each.
     */
    private static final SMBetType[] symbolOrder = new SMBetType[]{
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineWaterMelon,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineGrape,
            SMBetType.kSlotMachineOrange,
            SMBetType.kSlotMachineOrange,
            SMBetType.kSlotMachineOrange,
            SMBetType.kSlotMachineOrange,
            SMBetType.kSlotMachineOrange,
            SMBetType.kSlotMachineOrange,
            SMBetType.kSlotMachineOrange,
            SMBetType.kSlotMachineDatePalm,
            SMBetType.kSlotMachineDatePalm,
            SMBetType.kSlotMachineDatePalm,
            SMBetType.kSlotMachineDatePalm,
            SMBetType.kSlotMachineDatePalm,
            SMBetType.kSlotMachineDatePalm,
            SMBetType.kSlotMachineMangosteen,
            SMBetType.kSlotMachineMangosteen,
            SMBetType.kSlotMachineMangosteen,
            SMBetType.kSlotMachineMangosteen,
            SMBetType.kSlotMachineDurian,
            SMBetType.kSlotMachineDurian,
            SMBetType.kSlotMachineDurian,
            SMBetType.kSlotMachineFree,
            SMBetType.kSlotMachineWild,
            SMBetType.kSlotMachineJackpot
    };

    private float bounceStart; // 结束阶段1
    private float bounceMid; // 结束阶段2
    private float bounceEnd; // 结束阶段3
    private float spinTarget; // 最终卷轴坐标

    private float spinSpeed = 1.0f;
    private Easing easeInCurve = new Easing.EaseInBack(1.0f);
    private Easing easeOutCurve = new Easing.EaseOutBack(1.0f);

    /**
     * Circular strip; symbolIndexAt wraps indices into 0..127, and each node shows the entry at
     * its index.
     */
    private final SMBetType[] stripSymbols = new SMBetType[128];

    private int state = 0; // 0-空闲，1开始，2-阶段1，3-阶段2，4-阶段3

    private float stateTime = 0.0f; // 状态延时时间
    private float phaseDuration = 0.0f; // 开始阶段1延时
    private float stripOffset = 0.0f; // 卷轴坐标
    /**
     * stripOffset at the start of the current spin; updateSelf adds each phase's offset to it.
     */
    private float baseOffset = 0.0f;

    private final List<ReelSymbolNode> symbolNodes = new ArrayList<>();
    private final SMBetType[] stopResult = new SMBetType[3];

    /**
     * 开启旋转
     */
    public void startSpin(SMBetType symbol0, SMBetType symbol1, SMBetType symbol2) {
        // A call made mid-spin drops the partial travel by returning to the offset the previous
        // spin started from.
        if (state != 0) {
            stripOffset = baseOffset; // 重置卷轴坐标
        }

        // Re-randomises the strip except for the entries the nodes currently show, so the visible
        // symbols do not jump when the spin starts.
        fillSymbols(true);

        state = 1; // 转为开始阶段
        stateTime = 0.0f;
        baseOffset = stripOffset;
        stopResult[0] = symbol0;
        stopResult[1] = symbol1;
        stopResult[2] = symbol2;
    }

    /**
     * 加速结束旋转
     */
    public void stopSpin() {
        if (state == 4 || state == 0) {
            return;
        }

        // Setting the phase-3 timer to its full length makes the next update clamp it, place the
        // strip at bounceMid, write the results and enter the stop phase. For reel 0 the strip
        // jumps to 2057 units past the start offset.
        state = 3;
        stateTime = spinSpeed;
    }

    /**
     * 设置高亮Node
     *
     * @param index 0-无高亮，1-2列高亮，2-1列高亮，3-0列高亮
     */
    public void highlightNode(int index) {
        if (index <= 0) {
            return;
        }

        // Index 1 maps to node 2, which receives the first startSpin symbol, and index 3 maps to
        // node 0, which receives the third. Values above 3 give a negative node index and are
        // logged.
        int nodeIndex = 3 - index;
        if (nodeIndex < 0 || nodeIndex >= symbolNodes.size()) {
            Log2.error("SingleReelNode", "invalid highlight index");
            return;
        }

        ReelSymbolNode symbolNode = symbolNodes.get(nodeIndex);
        symbolNode.highlight();
    }

    /**
     * 设置所有Free高亮
     */
    public void highlightFreeNodes() {
        for (int i = 0; i < Math.min(3, symbolNodes.size()); i++) {
            ReelSymbolNode symbolNode = symbolNodes.get(i);
            // Resetting first clears any earlier highlight and lets highlight, which ignores nodes
            // that are already highlighted, restart the Free pulse from zero.
            symbolNode.resetHighlight();
            if (symbolNode.getSymbolType() == SMBetType.kSlotMachineFree) {
                symbolNode.highlight();
            }
        }
    }

    /**
     * 清除所有高亮
     */
    public void clearHighlights() {
        for (int i = 0; i < symbolNodes.size(); ++i) {
            symbolNodes.get(i).resetHighlight();
        }
    }

    /**
     * 填充滚筒
     *
     * @param skipShown 是否跳过可视的
     */
    private void fillSymbols(boolean skipShown) {
        // 不满足跳过可视，或者没有显示符号
        List<Integer> shownIndices = new ArrayList<>(symbolNodes.size());
        if (skipShown) {
            for (int index = 0; index < symbolNodes.size(); ++index) {
                int shownIndex = symbolIndexAt(stripOffset, index);
                shownIndices.add(shownIndex);
            }
        }

        for (int i = 0; i < stripSymbols.length; ++i) {
            if (shownIndices.isEmpty() || shownIndices.indexOf(i) < 0) {
                stripSymbols[i] = symbolOrder[MathUtils.randomInt(0, symbolOrder.length)];
            }
        }
    }

    /**
     * 布局Node
     */
    private void layoutNodes() {
        // Java's % keeps the sign of the dividend, so a negative offset gives a negative
        // remainder, which the check below moves into 0..121; for example, -0.0001 becomes about
        // 120.9999.
        float nodeY = stripOffset % 121.0f;
        for (int i = 0; i < symbolNodes.size(); ++i) {
            ReelSymbolNode symbolNode = symbolNodes.get(i);

            if (nodeY < 0) {
                nodeY = (nodeY + 121.0f) % 121.0f;
            }

            // Each node sits 121 units lower in y than the one before it, shifted by the
            // fractional part of the offset, so rows move smoothly between whole-row symbol
            // changes.
            symbolNode.setPositionY(302.5f - 121.0f * i + nodeY);
            int symbolIndex = symbolIndexAt(stripOffset, i);
            symbolNode.setSymbolType(stripSymbols[symbolIndex]);
        }
    }

    /**
     * 获取当前偏移量所在坐标
     *
     * @param offset 滚轮偏移量
     * @param index  Node下标
     * @return 当前坐标内元素下标
     */
    private int symbolIndexAt(float offset, int index) {
        // The cast truncates the row count toward zero and % keeps its sign, so the sum lies
        // between -127 and 131, and one add or subtract of 128 brings it into range. For example,
        // offset 2662 with index 2 gives row 22 plus 2, which is index 24.
        int symbolIndex = (int) (offset / 121.0f) % stripSymbols.length + index;
        if (symbolIndex < 0) {
            symbolIndex += stripSymbols.length;
        } else if (symbolIndex >= stripSymbols.length) {
            symbolIndex -= stripSymbols.length;
        }
        return symbolIndex;
    }

    @Override
    public void updateSelf(float deltaTime) {
        if (state == 0) return;

        stateTime += deltaTime;

        float offset = 0.0f;
        switch (state) {
            case 1: // 开始旋转
                // Phase 1 only waits out this reel's delay, and it returns before layout, so the
                // strip does not move.
                if (stateTime >= phaseDuration) {
                    state = 2;
                    stateTime = 0.0f;
                }
                return;
            case 2: // 开始阶段一
                // Each timed phase clamps its timer to the phase length, so the equality test that
                // ends the phase holds exactly on the frame that crosses it.
                if (stateTime > 0.4f) {
                    stateTime = 0.4f;
                }
                offset = easeInCurve.ease(stateTime, 0.0f, bounceStart, 0.4f);
                if (stateTime == 0.4f) {
                    state = 3;
                    stateTime = 0.0f;
                }
                break;
            case 3: // 开始阶段二
                if (stateTime > spinSpeed) {
                    stateTime = spinSpeed;
                }
                // Linear run from bounceStart to bounceMid over spinSpeed seconds, about 12 rows
                // per second on each reel: 12 rows in 1.0 s, 18 in 1.5 s and 25 in 2.0 s.
                offset = Easing.Linear.ease(stateTime, bounceStart, bounceMid - bounceStart, spinSpeed);
                if (stateTime == spinSpeed) {
                    state = 4;
                    stateTime = 0.0f;

                    // The results go into the strip at the indices layoutNodes will read at the
                    // final offset; node 0 gets the third symbol and node 2 the first. At this
                    // point the strip is five rows short of the stop, so these entries lie just
                    // past the five entries the nodes show, and no visible symbol changes.
                    float finalOffset = baseOffset + spinTarget;
                    for (int index = 0; index < 3; ++index) {
                        int symbolIndex = symbolIndexAt(finalOffset, index);
                        stripSymbols[symbolIndex] = stopResult[2 - index];
                    }
                }
                break;
            case 4: // 开始阶段三
                if (stateTime > 0.4f) {
                    stateTime = 0.4f;
                }
                // Eased stop over the last five rows. It ends at bounceEnd, which equals
                // spinTarget, so the final layout shows the written results.
                offset = easeOutCurve.ease(stateTime, bounceMid, bounceEnd - bounceMid, 0.4f);
                if (stateTime == 0.4f) {
                    state = 0;
                    stateTime = 0.0f;
                }
                break;
        }

        stripOffset = baseOffset + offset;
        layoutNodes();
    }

    /**
     * 创建node
     *
     * @param listPosition 拉霸的位置下标，暂时有3个拉霸
     */
    public static ReelStrip create(int listPosition) {
        ReelStrip reel = new ReelStrip();

        // 可见区域高度 / 元素高度 + 2
        int symbolCount = (int) (363.0f / Math.max(1.0f, 121.0f) + 2.0f);
        for (int i = 0; i < symbolCount; i++) {
            ReelSymbolNode symbolNode = ReelSymbolNode.create();
            if (symbolNode != null) {
                reel.symbolNodes.add(symbolNode);
                reel.addChild(symbolNode);
            }
        }

        // If any symbol node could not be created, the reel is released and create returns null.
        if (reel.symbolNodes.size() < symbolCount) {
            reel.release();
            reel = null;
        } else {
            reel.state = 0;
            reel.stripOffset = -0.0001f;
            reel.stateTime = 0.0f;

            reel.fillSymbols(false);
            reel.layoutNodes();
            reel.setupLayout(listPosition);
        }

        return reel;
    }

    /**
     * 设置各个拉霸初始位置
     *
     * @param listPosition 拉霸下标
     */
    private void setupLayout(int listPosition) {
        // 位置
        float offsetX = 0;
        if (listPosition == 0) {
            offsetX = -188.0f;
        } else if (listPosition == 2) {
            offsetX = 188.0f;
        }

        setPosition(375 + offsetX, 108.0f);

        // 时间设置
        phaseDuration = 0.1f * listPosition;
        // Later reels wait longer and run longer. Position 0 waits 0 s and runs 1.0 s, for 1.8 s
        // in total with both 0.4 s phases; position 2 waits 0.2 s and runs 2.0 s, for 3.0 s in
        // total.
        spinSpeed = 1.0f + 0.5f * listPosition;
        bounceStart = 5.0f * 121.0f;
        // The cast keeps the linear run to whole rows, so the reel stops aligned to a row. For
        // spinSpeed 1.5, 12.5 x 1.5 = 18.75 becomes 18 rows, giving bounceMid 605 + 2178 = 2783
        // and bounceEnd 3388, which is 28 rows.
        bounceMid = bounceStart + (int) (5.0f / 0.4f * spinSpeed) * 121.0f;
        bounceEnd = bounceMid + bounceStart;
        spinTarget = bounceEnd;
    }

}
