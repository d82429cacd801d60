/*
 * Builds the sic bo table scene and drives one round at a time from events delivered by EventBus.
 * createSprites creates the widgets once, and onEvent routes the events. ENTER_ROOM clears the
 * screen and then applies the odds config and the table snapshot. BET_RESULT matches server
 * replies to locally sent bets through the nanoTime-keyed maps pendingBets and repeatBets.
 * NETWORK_NOTIFY handles the round notices: bet start, wait for award, user bet and award. The
 * SicBoState singleton is shared by every handler and holds the ready flag that gates bet-area
 * clicks, the confirmed bets used for repeat betting, and the result history.
 */
package com.live.game.games.sicbo;

import android.content.SharedPreferences;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.live.game.MCRole;
import com.live.game.R;
import com.live.game.event.EventBus;
import com.live.game.event.GameManager;
import com.live.game.games.GameLayer;
import com.live.game.games.MCGameId;
import com.live.game.games.sicbo.data.SicBoNetworkWrapper;
import com.live.game.games.sicbo.data.SicBoState;
import com.live.game.games.sicbo.stats.SicBoSound;
import com.live.game.games.sicbo.stats.SicBoViews;
import com.live.game.games.sicbo2.BetAreaButton;
import com.live.game.games.sicbo2.BetCountdown;
import com.live.game.games.sicbo2.BetRecordList;
import com.live.game.games.sicbo2.BonusLabel;
import com.live.game.games.sicbo2.DiceShaker;
import com.live.game.games.sicbo2.DiceView;
import com.live.game.games.sicbo2.HistoryPanel;
import com.live.game.games.sicbo2.ImageButton;
import com.live.game.games.sicbo2.MusicButton;
import com.live.game.games.sicbo2.PlayerSeat;
import com.live.game.games.sicbo2.RecommendPanel;
import com.live.game.games.sicbo2.ReadyCountdown;
import com.live.game.games.sicbo2.ResultAnimation;
import com.live.game.games.sicbo2.TopFiveBoard;
import com.live.game.games.sicbo2.UserCountLabel;
import com.live.game.model.convert.RoomParser;
import com.live.game.model.bean.BetBatchResult;
import com.live.game.model.bean.BetItem;
import com.live.game.model.bean.BetResultReply;
import com.live.game.model.bean.EnterRoomData;
import com.live.game.model.bean.g1000.AwardNotice;
import com.live.game.model.bean.g1000.AwardResult;
import com.live.game.model.bean.g1000.BetArea;
import com.live.game.model.bean.g1000.BetConfig;
import com.live.game.model.bean.g1000.BetStartNotice;
import com.live.game.model.bean.g1000.RoomConfig;
import com.live.game.model.bean.g1000.RoomState;
import com.live.game.model.bean.g1000.SicTableStatus;
import com.live.game.model.bean.g1000.TopFiveEntry;
import com.live.game.model.bean.g1000.UserBetNotice;
import com.live.game.model.bean.g1000.UserNumNotice;
import com.live.game.model.bean.g1000.WaitAwardNotice;
import com.live.game.network.MCGameError;
import com.live.game.network.MCStatusCode;
import com.live.game.network.NetworkMessage;
import com.live.joystick.action.TimedAction;
import com.live.joystick.core.Node;
import com.live.joystick.log.Log2;
import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 骰宝游戏图层
 *
 */
public class SicBoGameLayer extends GameLayer implements
        RecommendPanel.RecommendPanelListener, BetAreaButton.BetAreaButtonListener,
        BetCountdown.BetCountdownListener, DiceShaker.DiceShakerListener, PlayerSeat.PlayerSeatListener {

    //上次下注的时间
    private long lastBetTime = 0;

    //正在下注的条目
    private LongSparseArray<BetItem> pendingBets = new LongSparseArray<>();

    //续投记录
    private LongSparseArray<List<BetItem>> repeatBets = new LongSparseArray<>();

    //在等待状态下点击下注区域的上一次提示毫秒数
    private long lastWaitToastTime = -1L;

    //音乐是否打开
    private boolean musicOn = false;

    //显示对局的人信息
    private boolean showPersonInfo;

    //股子
    private DiceView diceView;

    //在线人数
    private UserCountLabel userCountLabel;

    //音乐按钮
    private MusicButton musicButton;

    //下注区域
    private SparseArray<BetAreaButton> betAreas;

    //5个用户
    private TopFiveBoard topFiveBoard;

    //下注记录
    private BetRecordList betRecordList;

    //倒计时
    private BetCountdown betCountdown;

    //准备倒计时
    private ReadyCountdown readyCountdown;

    //股子开盖动画
    private DiceShaker diceShaker;

    //中奖动画
    private ResultAnimation resultAnimation;

    //恭喜获奖
    private BonusLabel bonusLabel;

    //历史记录界面
    private HistoryPanel historyPanel;

    //用于延时执行动作的节点
    private Node touchLayer;

    //推荐面板
    private RecommendPanel recommendPanel;

    /**
     * Builds the scene graph once. Most widget factories are checked for null, and a widget is
     * added only when it was created. Later code relies on these fields, and some methods such as
     * applyRoomState dereference them without a check.
     */
    @Override
    protected void createSprites() {

        // Sound starts enabled here, while musicOn starts false; the music button listener below
        // works from that pair.
        SicBoSound.getInstance().setSoundEnabled(true);

        //游戏场景背景
        addChild(SicBoViews.createBackground());

        //创建股子
        diceView = DiceView.create();
        //设置坐标
        if (diceView != null) {
            // Places the dice at (397, 88) in the layer's coordinate space.
            diceView.setPosition(397.0F, 88.0F);
            addChild(diceView);
        }

        //人数文本
        userCountLabel = UserCountLabel.create();
        if (userCountLabel != null) {
            // Coordinates are written as halved design pixels. For example, 1355/2F gives 677.5
            // and 889/2F gives 444.5.
            userCountLabel.setPosition(1355/2F, 889/2F);
            addChild(userCountLabel);
        }

        // Only a user whose role equals MCRole.Anchor.code gets the close button, and clicking it
        // calls notifyGameEnd.
        if (GameManager.getInstance().getRole() == MCRole.Anchor.code) {
            //主播角色需要有关闭按钮
            ImageButton closeButton = ImageButton.load("images/icon_guanbi.png");
            closeButton.setPosition(310/2, 122/2);
            closeButton.setListener(new ImageButton.ImageButtonListener() {
                @Override
                public void onClick() {
                    GameManager.getInstance().notifyGameEnd();
                }
            });
            addChild(closeButton);
        }

        //音乐按钮
        musicButton = MusicButton.load("images/icon_yinyue.png");
        musicButton.setListener(new MusicButton.MusicButtonListener() {
            @Override
            public void onClick() {
                // The current musicOn is applied to the sound and the icon before it is flipped,
                // and the flipped value is then reported. For example, with musicOn false, the
                // first click disables sound, sets the icon to false, makes musicOn true and calls
                // notifyMusicChange(true).
                SicBoSound.getInstance().setSoundEnabled(musicOn);
                //图标显示
                musicButton.setSoundEnabled(musicOn);
                //切换状态
                musicOn = !musicOn;
                //持久化状态
                GameManager.getInstance().notifyMusicChange(musicOn);
            }
        });
        musicButton.setPosition(310/2F, 879/2F);
        addChild(musicButton);

        //规则按钮
        ImageButton ruleButton = ImageButton.load("images/icon_guize.png");
        ruleButton.setListener(new ImageButton.ImageButtonListener() {
            @Override
            public void onClick() {
                // Asks the framework to show the rules for the SicBo1000 game id.
                GameManager.getInstance().notifyGameInfo(MCGameId.SicBo1000.code);
            }
        });
        ruleButton.setPosition(450/2F, 879/2F);
        addChild(ruleButton);

        //历史记录
        historyPanel = HistoryPanel.create();
        if (historyPanel != null) {
            addChild(historyPanel);
        }

        //下注区域
        betAreas = new SparseArray<>();
        //全部下注区域
        BetAreaButton bigAreaButton = BetAreaButton.create(BetArea.kBetBig.code);
        BetAreaButton smallAreaButton = BetAreaButton.create(BetArea.kBetSmall.code);
        BetAreaButton pantherAreaButton = BetAreaButton.create(BetArea.kBetPanther.code);
        // The three areas are registered only when all three buttons were created. Otherwise
        // betAreas stays empty, and clicks, odds and totals find no button. Keys are BetArea
        // codes, so server betIds index the map directly.
        if (bigAreaButton != null && smallAreaButton != null && pantherAreaButton != null) {
            betAreas.put(BetArea.kBetBig.code, bigAreaButton);
            betAreas.put(BetArea.kBetSmall.code, smallAreaButton);
            betAreas.put(BetArea.kBetPanther.code, pantherAreaButton);
            addChild(bigAreaButton);
            addChild(smallAreaButton);
            addChild(pantherAreaButton);
            //设置监听器
            bigAreaButton.setListener(this);
            smallAreaButton.setListener(this);
            pantherAreaButton.setListener(this);
        }

        //前5名
        topFiveBoard = TopFiveBoard.create();
        if (topFiveBoard != null) {
            addChild(topFiveBoard);
            // This layer is the seat listener, so seat taps arrive at onSeatClicked.
            topFiveBoard.setListener(this);
        }

        //下注记录
        betRecordList = BetRecordList.create();
        if (betRecordList != null) {
            addChild(betRecordList);
        }

        //推荐面板
        recommendPanel = RecommendPanel.create();
        if (recommendPanel != null) {
            recommendPanel.setRepeatListener(this);
            // The repeat-bet panel is enabled only when SicBoState already holds settled bets from
            // an earlier round.
            recommendPanel.setEnabled(SicBoState.getInstance().hasSettledBets());
            addChild(recommendPanel);
        }

        //下注倒计时
        betCountdown = BetCountdown.create();
        if (betCountdown != null) {
            // When the betting countdown ends it calls onFinished(), which disables repeat betting
            // and starts the dice shake.
            betCountdown.setListener(this);
            addChild(betCountdown);
        }

        //准备倒计时
        readyCountdown = ReadyCountdown.create();
        if (readyCountdown != null) {
            addChild(readyCountdown);
        }

        //股子动画
        diceShaker = DiceShaker.create();
        if (diceShaker != null) {
            // When the shaker finishes it calls onFinished(DiceShaker), which sends the
            // apply-award request.
            diceShaker.setListener(this);
            addChild(diceShaker);
        }

        //结果动画
        resultAnimation = ResultAnimation.create();
        if (resultAnimation != null) {
            addChild(resultAnimation);
        }

        //恭喜发财
        bonusLabel = BonusLabel.create();
        if (bonusLabel != null) {
            addChild(bonusLabel);
        }

        //延时动作节点放在最后添加
        touchLayer = new Node();
        addChild(touchLayer);
    }

    /**
     * 清理投注区域
     */
    private void clearBetAreas() {
        // Walks the buttons by index, using keyAt and then get, and resets each one. An empty map
        // does nothing.
        for (int i = 0; i < betAreas.size(); i++) {
            int key = betAreas.keyAt(i);
            BetAreaButton area = betAreas.get(key);
            area.reset();
        }
    }

    /**
     * Returns the widgets to an idle look and clears the ready flag so clicks are refused.
     * ENTER_ROOM calls it before config and state are applied, so nothing from the previous room's
     * round stays on screen. The pendingBets and repeatBets maps are not touched here.
     */
    private void onExitLayer() {
        //未就绪
        SicBoState.getInstance().setReady(false);
        //股子
        if (diceView != null) {
            diceView.reset();
        }
        //房间人数
        if (userCountLabel != null) {
            userCountLabel.reset();
        }
        //历史结果
        if (historyPanel != null) {
            historyPanel.reset();
        }
        //下注记录
        if (betRecordList != null) {
            betRecordList.reset();
        }
        //清理各个下注区域
        clearBetAreas();
        //前五名
        if (topFiveBoard != null) {
            topFiveBoard.hideSeats();
        }
        //下注倒计时
        if (betCountdown != null) {
            betCountdown.hide();
        }
        //准备倒计时
        if (readyCountdown != null) {
            readyCountdown.hide();
        }
        //股子开盖动画
        if (diceShaker != null) {
            diceShaker.show();
        }
        //中奖动画
        if (resultAnimation != null) {
            resultAnimation.reset();
        }
        //恭喜获奖
        if (bonusLabel != null) {
            bonusLabel.hide();
        }
    }


    /**
     * 设置房间游戏参数
     *
     * @param data 游戏参数
     */
    private void applyRoomConfig(RoomConfig data) {
        // Leaves the odds unchanged when the config is missing or empty. An entry whose betId has
        // no button is skipped.
        if (data == null || data.config == null || data.config.isEmpty()) {
            return;
        }

        //遍历规则，然后设置到各个按钮上
        for (int i = 0; i < data.config.size(); i++) {
            BetConfig bc = data.config.get(i);
            BetAreaButton areaButton = betAreas.get(bc.betId);
            if (areaButton != null) {
                areaButton.setOdds(bc);
            }
        }
    }

    /**
     * 从房间状态中恢复游戏UI界面的内容。
     *
     * @param data 房间状态
     */
    private void applyRoomState(RoomState data) {
        // Restores the whole screen from a room snapshot. Counts, seats and history are set first.
        // The area bets are set next, but only when the table is past kSicUnready. The status
        // branch below then starts the matching countdown or animation.
        if (data == null) {
            return;
        }

        //是否开启用户信息显示
        showPersonInfo = data.showPersonInfoOpen;
        //房间人数
        userCountLabel.setValue(data.currentUsrNum);
        //推荐指引
        recommendPanel.restoreBetRank(data.recommendIndex);
        //前5名
        topFiveBoard.updateSeats(data.topFive);
        //历史中奖情况
        SicBoState.getInstance().setHistory(data.history);
        historyPanel.setDice(data.history);
        //重置动画
        resultAnimation.reset();
        //清空各个下注区域
        clearBetAreas();
        //设置状态
        if (data.tableStatus != SicTableStatus.kSicUnready.code) {
            //各个用户下注情况
            for (BetItem item : data.allUsrBet) {
                // betId is a long and is cast to int to key the SparseArray.
                BetAreaButton areaButton = betAreas.get((int) item.betId);
                if (areaButton != null) {
                    // setBetAmount overwrites the area total with everyone's bets.
                    areaButton.setBetAmount(item.betPoint);
                }
            }
            //自己下注情况
            for (BetItem item : data.ownBet) {
                BetAreaButton areaButton = betAreas.get((int) item.betId);
                if (areaButton != null) {
                    // addBet adds the user's own stake on top of the total that was just set.
                    areaButton.addBet(item.betPoint);
                }
            }
        }

        //下注记录
        betRecordList.showBets(data.allUsrBet);

        //决定是否可以进行下注
        SicBoState.getInstance().setReady(false);
        // The snapshot status picks the state to resume. Unready and Award run the ready countdown
        // for leftTime and clear the bet record, and Award also plays effect 0. Bet runs the bet
        // countdown and sets ready. Animation shakes the dice. WaitAward shakes the dice and shows
        // the highest bidder.
        if (data.tableStatus == SicTableStatus.kSicUnready.code) {
            //等待开始
            readyCountdown.startCountdown(data.leftTime);
            betRecordList.reset();
        } else if (data.tableStatus == SicTableStatus.kSicBet.code) {
            //下注中
            SicBoState.getInstance().setReady(true);
            betCountdown.start(data.leftTime);
            GameManager.getInstance().notifySingleStart();
        } else if (data.tableStatus == SicTableStatus.kSicAnimation.code) {
            Log2.warn("SicBoGameLayer", "骰钟开盖动画, 来自进房间结果, 桌子状态是 SicAnimation");
            //进入游戏房间直接播放开盖动画
            diceView.startShake();
        } else if (data.tableStatus == SicTableStatus.kSicWaitAward.code) {
            Log2.warn("SicBoGameLayer", "骰钟开盖动画, 来自进房间结果, 桌子状态是 SicWaitAward");
            diceView.startShake();
            // The shaker receives the whole RoomState.
            diceShaker.showHighestBid(data);
        } else if (data.tableStatus == SicTableStatus.kSicAward.code) {
            SicBoSound.getInstance().playEffect(0);

            //准备倒计时
            readyCountdown.startCountdown(data.leftTime);
            betRecordList.reset();
        }
    }

    /**
     * 更新当前房间在线人数
     *
     * @param data 推送消息
     */
    private void applyUserNum(UserNumNotice data) {
        // Ignores a null notice and updates the label only when it exists.
        if (data == null) {
            return;
        }

        if (userCountLabel != null) {
            userCountLabel.setValue(data.usrNum);
        }
    }

    /**
     * 设置用户下注推送
     *
     * @param data 通知
     */
    private void applyUserBet(UserBetNotice data) {
        if (data == null) {
            return;
        }

        //随机一部分筹码数据
        long betPoint = data.usrBet == 0?MathUtils.randomInt(1, 10) * 10:data.usrBet;

        //添加到下注记录里面
        if (data.uid == GameManager.getInstance().getUserId()) {
            //0是自己
            betRecordList.moveChips(0, data.betId, betPoint);
        } else {
            //不是自己的，则在前5里面找寻是否有匹配的玩家记录
            PlayerSeat seat = topFiveBoard.findByUid(data.uid);
            if (seat != null) {
                betRecordList.moveChips(seat.getSeatIndex() + 1, data.betId, betPoint);
            } else {
                //其他
                betRecordList.moveChips(6, data.betId, betPoint);
            }
        }

        //设置区域总下注
        BetAreaButton areaButton = betAreas.get(data.betId);
        if (areaButton != null) {
            // The area total is replaced with the pushed sum rather than added to, so repeated or
            // late notices still show the server's figure.
            areaButton.setBetAmount(data.betAreaSum);
        }

        //播放金币音效
        SicBoSound.getInstance().playEffect(8);
    }

    /**
     * 处理开奖推送
     *
     * @param data 开奖推送
     */
    private void applyAward(final AwardNotice data) {
        // An award with no bonus area is ignored entirely. This guard also ensures that get(0)
        // below has an element.
        if (data == null || data.result == null ||
                data.result.bonusArea == null || data.result.bonusArea.isEmpty()) {
            return;
        }

        //停止正在播放的音效
        SicBoSound.getInstance().stopTrackedStreams();
        //播放开始动画音效
        SicBoSound.getInstance().playEffect(4);

        //余额异常时记录日志
        if (data.latestBalance <= 0) {
            Log2.warn("SicBoGameLayer", "handleAwardPrizeBrd, latestBalance:", data.latestBalance);
        }

        //已开奖
        if (diceView != null) {
            diceView.showResult(data.result);
        }

        //当前高亮哪个区域
        int bonusArea = data.result.bonusArea.get(0);
        BetAreaButton areaButton = betAreas.get(bonusArea);
        if (areaButton != null) {
            areaButton.setHighlighted(true);
        }

        //播放移动动画
        if (resultAnimation != null) {
            resultAnimation.showDice(data.result);
            // The steps run in sequence. The result animation finishes, then
            // betRecordList.showResult animates the winnings, then its TimedAction updates the
            // balance, the bonus label and the per-seat gains. The listener is set again each
            // round, replacing the previous one.
            resultAnimation.setListener(new ResultAnimation.ResultAnimationListener() {
                @Override
                public void onFinished() {
                    if (betRecordList == null) {
                        return;
                    }

                    //记录移动赢动画
                    betRecordList.showResult(data, topFiveBoard, new TimedAction() {
                        @Override
                        public void performStep(Node target) {
                            //实时更新余额
                            GameManager.getInstance().setScore(data.latestBalance);

                            //播放恭喜发财
                            if (data.myBonus > 0 && bonusLabel != null) {
                                bonusLabel.showAmount(data.myBonus);
                                //播放恭喜发财音效
                                SicBoSound.getInstance().playEffect(3);
                                //有自己中奖就播放鼓掌音效
                                SicBoSound.getInstance().playEffect(5);
                            }

                            //非自己的在线人数跳转
                            if (data.otherBonus > 0 && userCountLabel != null) {
                                userCountLabel.showGain((int) data.otherBonus);
                            }

                            //中奖前5的名额数字跳动
                            if (data.lastTopFive != null) {
                                for (int i = 0; i < data.lastTopFive.size(); i++) {
                                    TopFiveEntry entry = data.lastTopFive.get(i);
                                    // This user's own entry is skipped here because the user's own
                                    // win is shown by bonusLabel above.
                                    if (entry.totalBonus > 0 && entry.uid != GameManager.getInstance().getUserId()) {
                                        PlayerSeat playerSeat = topFiveBoard.findByUid(entry.uid);
                                        if (playerSeat != null) {
                                            playerSeat.showChipGain((int) entry.totalBonus);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }

        //开奖时间结束后重置界面
        if (touchLayer != null) {
            // Drops any earlier delayed action, so only this award's reset runs.
            touchLayer.clearActions();
            // After data.awardTime this action covers the dice, refreshes the seats from
            // data.topFive and appends this round's result to the history panel as a one-item
            // list. It then either requests a reconnect or starts the ready countdown.
            touchLayer.addAction(new TimedAction(data.awardTime) {
                @Override
                public void performStep(Node target) {
                    //重新开始
                    SicBoSound.getInstance().playEffect(0);
                    if (diceView != null) {
                        diceView.startCover();
                    }
                    if (topFiveBoard != null) {
                        topFiveBoard.updateSeats(data.topFive);
                    }
                    //添加本局结果到历史
                    List<AwardResult> history = new ArrayList<>();
                    history.add(data.result);
                    if (historyPanel != null) {
                        historyPanel.setDice(history);
                    }

                    //需要判断服务器状态
                    if (data.serverStatus != 0) {
                        // A nonzero serverStatus dispatches RECONNECT and skips the ready
                        // countdown for the next round.
                        EventBus.dispatch("RECONNECT");
                        return;
                    }

                    //开启准备倒计时
                    if (readyCountdown != null) {
                        readyCountdown.startCountdown(data.readyTime);
                    }
                }
            });
        }
    }

    /**
     * This is the BetCountdown callback. Betting time is over, so repeat betting is disabled and
     * the shake animation begins.
     */
    @Override
    public void onFinished() {
        Log2.warn("SicBoGameLayer", "骰钟开盖动画, 来自下注倒计时结束");
        //只要下注结束，那么就对推荐面板进行屏蔽吧
        recommendPanel.setEnabled(false);

        //播放开盖动画
        if (diceView != null) {
            diceView.startShake();
        }
    }

    /**
     * This is the DiceShaker callback. It sends the apply-award request, using nanoTime as the
     * local sequence.
     */
    @Override
    public void onFinished(DiceShaker animation) {
        //通知服务器摇骰子结束
        SicBoNetworkWrapper.sendApplyAward(System.nanoTime());
    }

    /**
     * Re-sends the last confirmed bets as one batch. For example, with bets of 100 and 50 the
     * total is 150. A balance of 120 fails and reports NotEnoughCoin, while a balance of 500 sets
     * the shown score to 350 before any reply arrives.
     */
    @Override
    public void onRepeat() {
        //续投，需要上一次有成功下注，没有直接返回
        if (!SicBoState.getInstance().hasSettledBets()) {
            Log2.error("SicBoGameLayer", "repeat disabled");
            return;
        }

        //原样的继续下注
        List<BetItem> bets = SicBoState.getInstance().getConfirmedBets();
        if (bets == null || bets.isEmpty()) {
            Log2.error("SicBoGameLayer", "invalid repeat record");
            return;
        }

        //计算总下注
        long totalBet = 0;
        for (BetItem item : bets) {
            totalBet += item.betPoint;
        }

        //余额不足
        if (totalBet <= 0 || totalBet > GameManager.getInstance().getBalance()) {
            Log2.debug("SicBoGameLayer", "续投余额不足");
            // The long total is cast to int for the framework call.
            GameManager.getInstance().notifyBetSettled((int) totalBet, MCStatusCode.NotEnoughCoin.code);
            return;
        }

        //假设够续投
        long currentBalance = GameManager.getInstance().getBalance() - totalBet;
        GameManager.getInstance().setScore(currentBalance);

        //存好结果
        long repeatSeq = System.nanoTime();
        List<BetItem> itemList = new ArrayList<>(bets);
        repeatBets.put(repeatSeq, itemList);

        //发送数据
        SicBoNetworkWrapper.sendSettlement(repeatSeq, bets);
    }

    /**
     * A click must pass three checks before a single bet is sent: the ready flag, enough balance
     * for the stake, and a 200 ms click throttle. Passing clicks are recorded in pendingBets until
     * BET_RESULT arrives.
     */
    @Override
    public void onAreaClick(BetAreaButton button) {
        //游戏未开始不接受下注
        if (!SicBoState.getInstance().isReady()) {
            long current = System.currentTimeMillis();
            // Limits the waiting toast to one every 3000 ms. For example, clicks at t=1000 and
            // t=2500 show one toast, and a click at t=4100 shows another. The starting value of -1
            // lets the first click show it.
            if (current - lastWaitToastTime > 3000) {
                lastWaitToastTime = current;
                GameManager.getInstance().showToastRes(R.string.string_fruit_waiting_result);
            }
            return;
        }

        //判断余额是否够
        long betPoint = SicBoState.getInstance().getRoundId();
        if (GameManager.getInstance().getBalance() < betPoint) {
            Log2.debug("SicBoGameLayer", "下注余额不足");
            GameManager.getInstance().notifyBetSettled((int) betPoint, MCStatusCode.NotEnoughCoin.code);
            return;
        }

        //频率控制
        long current = System.currentTimeMillis();
        // lastBetTime starts at 0, so the first click passes. It is updated only when a click
        // passes, so a click at 150 ms after the last accepted one is dropped.
        if (current - lastBetTime < 200L) {
            //频率控制
            Log2.debug("SicBoGameLayer", "下注区域点击频率限制");
            return;
        }
        lastBetTime = current;

        BetItem item = new BetItem();
        item.betPoint = betPoint;
        item.betId = button.getBetArea();

        //发送下注信息
        long betSeq = System.nanoTime();
        pendingBets.put(betSeq, item);

        //发送数据
        SicBoNetworkWrapper.sendBet(betSeq, button.getBetArea(), betPoint);
    }

    /**
     * 注册玩法需要的事件
     */
    @Override
    protected void registerEvents() {
        // Subscribes this layer, which receives the events through onEvent.
        EventBus.register("BET_RESULT", this);
        EventBus.register("ENTER_ROOM", this);
        EventBus.register("RECONNECT", this);
        EventBus.register("GAME_CHANNEL", this);
        EventBus.register("NETWORK_NOTIFY", this);
    }

    @Override
    protected void applyPreferences(SharedPreferences sp) {
    }

    /**
     * Tapping a seat asks for the user's profile only when the room snapshot enabled
     * showPersonInfo. The flag stays false until an ENTER_ROOM snapshot sets it.
     */
    @Override
    public void onSeatClicked(PlayerSeat playerSeat) {
        //根据房间是否开启展示用户信息进行展示
        if (!showPersonInfo) {
            return;
        }
        GameManager.getInstance().requestUserProfile(playerSeat.getUid());
    }

    @Override
    public void onEvent(String event, Object... args) {
        if ("ENTER_ROOM".equals(event)) {
            //进入房间
            if (args != null && args.length > 0 && args[0] instanceof EnterRoomData) {
                EnterRoomData roomData = (EnterRoomData) args[0];
                // Both the state and the config are parsed from the raw room data before the
                // screen is touched.
                RoomState roomState = RoomParser.parseTableState(roomData.state);
                RoomConfig roomConfig = RoomParser.parseBetConfig(roomData.config);
                //清屏以后再设置
                onExitLayer();
                applyRoomConfig(roomConfig);
                applyRoomState(roomState);
            }
        } else if ("BET_RESULT".equals(event)) {
            //下注结果
            if (args != null && args.length > 0) {
                long betSeq = 0;
                // A reply is one of three kinds: a single bet result, a repeat-batch result, or a
                // NetworkMessage carrying an error code.
                if (args[0] instanceof BetResultReply) {
                    //正常下注逻辑
                    BetResultReply result = (BetResultReply) args[0];
                    betSeq = result.localSeq;
                    // A reply whose sequence is not pending, for example one from before the last
                    // award cleared the map, changes nothing.
                    BetItem item = pendingBets.get(betSeq);
                    if (item != null) {
                        //标记自己的下注
                        SicBoState.getInstance().placeBet(item);
                        //重复开奖按钮处理
                        recommendPanel.setEnabled(false);
                        BetAreaButton areaButton = betAreas.get((int) item.betId);
                        if (areaButton != null) {
                            areaButton.addBet(item.betPoint);
                        }
                        //通知游戏框架
                        GameManager.getInstance().notifyBetResult(item.betPoint, GameManager.getInstance().getBalance(), MCStatusCode.Ok.code);
                    }
                } else if (args[0] instanceof BetBatchResult) {
                    //续投
                    BetBatchResult result = (BetBatchResult) args[0];
                    betSeq = result.localSeq;
                    List<BetItem> items = repeatBets.get(result.localSeq);
                    if (items != null && !items.isEmpty()) {
                        //处理界面
                        SicBoState.getInstance().carryOverBets();
                        long betTotal = 0;
                        for (BetItem item : items) {
                            //累计下注
                            betTotal += item.betPoint;
                            //更新区域自己的下注
                            BetAreaButton areaButton = betAreas.get((int) item.betId);
                            if (areaButton != null) {
                                areaButton.addBet(item.betPoint);
                            }
                        }
                        //通知游戏框架
                        GameManager.getInstance().notifyBetResult(betTotal, GameManager.getInstance().getBalance(), MCStatusCode.Ok.code);
                    }
                } else if (args[0] instanceof NetworkMessage) {
                    //直接返回错误码吧
                    NetworkMessage message = (NetworkMessage) args[0];
                    if (message.localSeq instanceof Long) {
                        betSeq = (long) message.localSeq;
                    }
                    // A failed bet is reported with amount 0 and the message code. Pending entries
                    // are dropped only if localSeq is a Long.
                    GameManager.getInstance().notifyBetResult(0, GameManager.getInstance().getBalance(), message.code);
                }
                // Both maps are purged by the same sequence. A betSeq of 0 means no sequence was
                // recovered, so nothing is removed.
                if (betSeq != 0) {
                    pendingBets.remove(betSeq);
                    repeatBets.remove(betSeq);
                }
            }
        } else if ("NETWORK_NOTIFY".equals(event)) {
            //网络过来告知
            if (args != null && args.length > 0 && args[0] instanceof NetworkMessage) {
                NetworkMessage message = (NetworkMessage) args[0];
                // Only messages that are flagged, carry MCGameError.Ok and have parsed data are
                // handled, and the parsed class picks the branch.
                if (message.flag && message.code == MCGameError.Ok.code && message.parsedData != null) {
                    if (message.parsedData instanceof UserNumNotice) {
                        applyUserNum((UserNumNotice) message.parsedData);
                    } else if (message.parsedData instanceof BetStartNotice) {
                        // Starts a betting round. It clears the areas and the bet record, hides
                        // the ready countdown, starts the bet countdown, sets ready, and enables
                        // repeat betting if settled bets exist.
                        BetStartNotice data = (BetStartNotice) message.parsedData;
                        Log2.debug("SicBoGameLayer", "收到开始下注通知:", data);
                        //清理下注区域
                        clearBetAreas();
                        //清空下注记录
                        betRecordList.reset();
                        //如果是从等待开始，那么关闭等待计数
                        readyCountdown.hide();
                        //计时开始
                        betCountdown.start(data.betTime);
                        //标记为已经准备好，打开下注区域
                        SicBoState.getInstance().setReady(true);
                        //根据是否有可续投记录启用推荐面板
                        recommendPanel.setEnabled(SicBoState.getInstance().hasSettledBets());
                        //通知游戏框架
                        GameManager.getInstance().notifySingleStart();
                        SicBoSound.getInstance().playEffect(7);
                    } else if (message.parsedData instanceof WaitAwardNotice) {
                        // Closes betting and hides both countdowns. It then starts the shake and
                        // shows the wait-for-award screen.
                        WaitAwardNotice data = (WaitAwardNotice) message.parsedData;
                        Log2.debug("SicBoGameLayer", "收到等待开奖推送:", data);
                        //自己的下注屏蔽掉
                        SicBoState.getInstance().setReady(false);
                        //屏蔽掉等待开始计数
                        readyCountdown.hide();
                        //屏蔽掉下注计时
                        betCountdown.hide();
                        Log2.warn("SicBoGameLayer", "骰钟开盖动画, 来自等待最大下注者开奖推送");
                        diceView.startShake();
                        //开始摇骰子
                        diceShaker.showWaitAward(data);
                        //禁用推荐
                        recommendPanel.setEnabled(false);
                    } else if (message.parsedData instanceof UserBetNotice) {
                        UserBetNotice data = (UserBetNotice) message.parsedData;
                        Log2.debug("SicBoGameLayer", "收到用户下注推送:", data);
                        applyUserBet(data);
                    } else if (message.parsedData instanceof AwardNotice) {
                        //有数据发送过来也就可以关闭下注的那个倒计时了，进入结算动画中
                        betCountdown.hide();

                        AwardNotice data = (AwardNotice) message.parsedData;
                        Log2.debug("SicBoGameLayer", "收到结算推送:", data);

                        SicBoState.getInstance().setReady(false);
                        //摇骰子结束
                        diceShaker.show();
                        //处理推荐指引
                        recommendPanel.setEnabled(false);
                        //设置开奖内容
                        applyAward(data);

                        //清空续注记录
                        pendingBets.clear();
                        // Replies that arrive after this point find no entry and only report their
                        // code.
                        repeatBets.clear();
                        //下注确认
                        SicBoState.getInstance().settle();
                        //添加历史结果
                        SicBoState.getInstance().addHistory(data.result);

                        //结算中奖，交给公共模块处理
                        GameManager.getInstance().notifyBetResult(data.myBonus, data.latestBalance, null);
                    }
                }
            }
        }
    }
}
