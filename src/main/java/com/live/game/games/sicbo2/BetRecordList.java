/*
 * Animates betting chips on the table, using a pool of ChipMover nodes that fly between seats and
 * bet areas. showBets and moveChips send chips into bet areas. showResult sends losing chips to a
 * collection point and spawns payout chips there. After a delay it sends the winning and payout
 * chips on to each winner's position, then runs the caller's next action. A chip returns to the
 * pool by being hidden in onMoveFinished, and each chip handed out by obtainChip gets a higher
 * z-order than the last, so newer chips draw on top until reset.
 */
package com.live.game.games.sicbo2;

import android.graphics.PointF;

import com.live.game.event.GameManager;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.g1000.AwardNotice;
import com.live.game.model.bean.g1000.BetArea;
import com.live.game.model.bean.g1000.TopFiveEntry;
import com.live.joystick.action.DelayAction;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.ActionSequence;
import com.live.joystick.core.Node;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class BetRecordList extends Node implements ChipMover.OnMoveListener {

    /**
     * Every chip ever created: visible chips are in flight or on the table, and hidden ones are
     * free for obtainChip to reuse.
     */
    private List<ChipMover> chips = new ArrayList<>();
    /**
     * Rises by one for each chip obtained, so later chips draw above earlier ones; reset sets it
     * back to 0.
     */
    private int nextZOrder = 0;

    private BetRecordList() {
    }

    public static BetRecordList create() {
        BetRecordList list = new BetRecordList();
        list.setEnabled(false);

        return list;
    }

    public void reset() {
        nextZOrder = 0;

        for (ChipMover chip : chips) {
            // Calls finish on every pooled chip, whether in use or not.
            chip.finish();
        }
    }

    public void showBets(List<BetItem> bets) {
        if (bets == null || bets.isEmpty()) {
            return;
        }

        for (BetItem item : bets) {
            // Each bet becomes at most 8 chips, split by splitChips into denominations.
            List<ChipMover> items = splitChips((int) item.betId, item.betPoint);
            for (ChipMover mover : items) { //destination position
                // Asked once per chip, so each chip gets its own random scatter inside the area
                // rather than stacking on one point.
                PointF dest = areaPosition((int) item.betId);
                // These moves start from (0, 0) and get no stagger delay, unlike moveChips.
                mover.moveTo(0, 0, dest.x, dest.y);
            }
        }
    }

    public void moveChips(int from, int to, long amount) {
        PointF source = sourcePosition(from);
        // Only case 0 of sourcePosition can yield null, through PlayerSeat.position(); every other
        // case builds a new point.
        if (source == null) {
            Log2.error("ChipLayer", "cannot find source position for from:", from, "to:", to, "amount:", amount);
            return;
        }

        List<ChipMover> items = new ArrayList<>();
        // An exact power of ten becomes a single chip whose frame is log10(amount) - 1: 10 gives
        // 0, 100 gives 1, 1000 gives 2 and 10000 gives 3, the same frames splitChips uses.
        if (amount == 10 || amount == 100 || amount == 1000 || amount == 10000) {
            ChipMover chip = obtainChip((int) Math.log10(amount) - 1);
            if (chip != null) {
                chip.flyMode = to;
                items.add(chip);
            }
        } else {
            // Other amounts are split, for example 250 becomes two frame-1 chips (100 each) and
            // five frame-0 chips (10 each).
            items.addAll(splitChips(to, amount));
        }

        if (items.isEmpty()) {
            Log2.error("ChipLayer", "chip list empty, check your code");
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            PointF dest = areaPosition(to);
            // Launches are staggered 0.06 s apart, so 8 chips span 0.42 s.
            items.get(i).delay = 0.06f * i;
            items.get(i).moveFrom(source.x, source.y, dest.x, dest.y);
        }
    }

    /**
     * 播放奖励动画
     *
     * @param result 开奖结果
     */
    public void showResult(AwardNotice result, TopFiveBoard board, final TimedAction next) {
        if (result == null || result.result == null || result.result.bonusArea == null || result.result.bonusArea.isEmpty()) {
            return;
        }

        if (next == null) {
            return;
        }

        SicBoSound.getInstance().playEffect(0);
        // Only the first bonus area counts as the winning area.
        final int winArea = result.result.bonusArea.get(0);

        // Point 7, (395, 40), is where losing chips gather and where payout chips start.
        PointF lazyPoint = sourcePosition(7);
        if (lazyPoint == null) {
            next.performStep(this);
            return;
        }

        final List<ChipMover> winners = new ArrayList<>();
        for (ChipMover mover : chips) {
            if (!mover.isVisible()) {
                continue;
            }

            // flyMode holds the area the chip was sent to, so chips in the winning area stay and
            // all others leave.
            if (mover.flyMode == winArea) {
                winners.add(mover);
            } else {
                mover.moveToWithSound(lazyPoint.x, lazyPoint.y);
            }
        }

        //处理显示金币堆
        final List<PointF> positions = new ArrayList<>();
        final List<Long> values = new ArrayList<>();
        final List<List<ChipMover>> groups = new ArrayList<>();

        // Each entry in positions is paired with the value at the same index: the own bonus goes
        // to a fixed point, the other audience's bonus goes to point 6, and top-five winners go to
        // their seats.
        long selfBonus = result.myBonus;
        if (selfBonus > 0) {
            PointF pos = new PointF(35, 578);
            positions.add(pos);
            values.add(selfBonus);
        }

        //叠加到前端观众
        if (result.otherBonus > 0) {
            PointF pos = sourcePosition(6);
            positions.add(pos);
            values.add(result.otherBonus);
        }

        if (result.lastTopFive != null && !result.lastTopFive.isEmpty()) {
            for (int i = 0; i < result.lastTopFive.size(); i++) {
                TopFiveEntry entry = result.lastTopFive.get(i);

                if (entry.totalBonus > 0) {
                    //TOP5怎么会是自己呢？
                    if (entry.uid != GameManager.getInstance().getUserId()) {
                        if (board != null && board.findByUid(entry.uid) != null) {
                            // Seat index + 1 lands in the default branch of sourcePosition, so
                            // seat 0 maps to y = 94 and seat 1 to y = 190.
                            PointF pos = sourcePosition(board.findByUid(entry.uid).getSeatIndex() + 1);
                            positions.add(pos);
                            values.add(entry.totalBonus);
                        }
                    }
                }
            }
        }

        if (positions.isEmpty()) {
            next.performStep(this);
            return;
        }

        for (int i = 0; i < positions.size(); i++) {
            List<ChipMover> items = splitChips(winArea, values.get(i));
            if (items == null || items.isEmpty()) {
                // The loop breaks instead of skipping, so groups only ever fills a prefix of
                // positions and groups.get(i) stays paired with positions.get(i) later.
                break;
            }
            groups.add(items);
        }

        if (groups.isEmpty()) {
            next.performStep(this);
            return;
        }

        for (List<ChipMover> group : groups) {
            for (int i = 0; i < group.size(); i++) {
                PointF dest = areaPosition(winArea);
                // Payout chips wait 0.8 s so the losing chips can clear first, then leave the
                // collection point 0.06 s apart.
                group.get(i).delay = 0.8f + 0.06f * i;
                group.get(i).moveFrom(lazyPoint.x, lazyPoint.y, dest.x, dest.y);
            }
        }

        for (int i = 0; i < winners.size(); i++) {
            // Winning chips are dealt round-robin across the groups, so they travel with the
            // payouts: for example, 5 winners and 2 groups gives 3 and 2.
            groups.get(i % groups.size()).add(winners.get(i));
        }

        clearActions();
        ActionSequence chain = new ActionSequence();
        // The timeline is a 2 s wait, then everything flies to its destination, then a 0.7 s wait,
        // then the caller's next action.
        chain.add(new DelayAction(2f));
        chain.add(new TimedAction() {
            @Override
            public void performStep(Node target) {
                SicBoSound.getInstance().playEffect(0);

                for (int i = 0; i < groups.size(); i++) {
                    List<ChipMover> group = groups.get(i);
                    for (int j = 0; j < group.size(); j++) {
                        ChipMover chip = group.get(j);
                        PointF source = positions.get(i);
                        // The delay repeats every 8 chips, so chips past the eighth in a group
                        // leave together with earlier ones.
                        chip.delay = 0.06f * (j % 8);
                        chip.moveToWithSound(source.x, source.y);
                    }
                }
            }
        });
        chain.add(new DelayAction(0.7f));

        chain.add(next);
        addAction(chain);
    }

    private PointF areaPosition(int area) {
        // The area centre is scattered by ±117 horizontally and ±20 vertically; an unmatched area
        // code gives (0, 0) with no scatter.
        float offset = 117f;
        PointF result = new PointF(0f, 0f);

        if (area == BetArea.kBetSmall.code) {
            result.set(247 + MathUtils.randomFloat(-offset, offset), 224 + MathUtils.randomFloat(-20f, 20f));
        } else if (area == BetArea.kBetBig.code) {
            result.set(545 + MathUtils.randomFloat(-offset, offset), 224 + MathUtils.randomFloat(-20f, 20f));
        } else if (area == BetArea.kBetPanther.code) {
            result.set(395 + MathUtils.randomFloat(-offset, offset), 396 + MathUtils.randomFloat(-20f, 20f));
        }
        return result;
    }

    private PointF sourcePosition(int area) {
        PointF source;
        switch (area) {
            case 0: {
                source = PlayerSeat.position();
                break;
            }
            case 6: {
                source = new PointF(693, 444);
                break;
            }
            case 7: {
                source = new PointF(395, 40);
                break;
            }
            default: {
                // Seats sit in a column at x = 47.5, spaced 96 apart: area 1 gives y = 94 and area
                // 2 gives y = 190.
                source = new PointF(47.5f, (area - 1) * 96 + 44 + 50);
                break;
            }
        }
        return source;
    }

    /**
     * Reuses the first hidden chip or else creates one, registers as its listener and adds it as a
     * child; it never returns null. The chip is then reset, shown with the given frame and given
     * the next z-order.
     */
    private ChipMover obtainChip(int frame) {
        ChipMover obj = null;

        if (!chips.isEmpty()) {
            for (ChipMover chip : chips) {
                if (!chip.isVisible()) {
                    obj = chip;
                    break;
                }
            }
        }

        if (obj == null) {
            obj = ChipMover.create();
            obj.setListener(this);

            chips.add(obj);
            addChild(obj);
        }

        obj.reset();
        obj.setVisible(true);
        obj.showFrame(frame);
        obj.setZOrder(nextZOrder++);

        return obj;
    }

    // splits the amount into at most 8 chips, largest denomination first
    private List<ChipMover> splitChips(int area, long remainder) {
        List<ChipMover> list = new ArrayList<>();

        int k = 3;
        int w = 10000;
        // The size check here and the inner break together cap the list at 8 chips; any value left
        // over is dropped, so 90000 yields eight frame-3 chips.
        while (remainder > 0 && list.size() < 8) {
            long delta = remainder / w;
            remainder -= delta * w;

            for (int i = 0; i < delta; i++) {
                ChipMover chip = obtainChip(k);

                if (chip != null) {
                    chip.flyMode = area;
                    list.add(chip);
                }

                if (list.size() >= 8) {
                    break;
                }
            }

            // Each pass moves to the next smaller denomination and its frame index, 10000 with
            // frame 3 down to 10 with frame 0.
            w /= 10;
            k -= 1;
        }

        return list;
    }

    @Override
    public void onMoveFinished(ChipMover mover) {
        // Hiding the chip is what returns it to the pool for obtainChip.
        mover.setZOrder(0);
        mover.setVisible(false);
    }
}
