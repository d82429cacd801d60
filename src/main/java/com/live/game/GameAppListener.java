/*
 * Declares the callbacks the host app implements to hear from a game: round start, bets,
 * settlement, state, end, sound, history and coin exchange, plus requests for images, the socket
 * state and a user's profile dialog. GameManager's notify and request methods invoke most of them
 * on the Activity's UI thread.
 */
package com.live.game;

import java.util.List;

public interface GameAppListener {

    /**
     * 通知本场游戏开始结果
     */
    public void onGameStartResult(long roundId, int result, String errorCode);


    /**
     * 通知本场游戏开始
     */
    public void onGameSingleStart(long roundId);

    /**
     * 通知本场游戏下注结果
     */
    public void onGameBetResult(long roundId, int gameId, long balance, int result);


    /**
     * 通知游戏中状态
     */
    public void onGameInfo(int state);

    /**
     * 通知本场游戏结算
     */
    public void onGameSingleEnd(long roundId, long gemCost, long balance, GameResult result);

    /**
     * 通知游戏结束
     */
    public void onGameEnd();


    /**
     * 控制游戏的sound 开关
     */
    public void onGameMusicChange(boolean sound);

    /**
     * 游戏内更新游戏历史记录
     */
    public void onGameHistory(long roundId, int gameId, List<Integer> items);


    /**
     * 请求银币兑换
     */
    public void onGameCoinExchange(long roundId);

    /**
     * 请求图片
     *
     * @param name 图片名字
     * @param callback 请求结果的回调
     */
    public void onRequestImage(String name, BitmapCallback callback);

    /**
     * 查询目前socket的状态
     *
     * @return socket连接状态
     */
    public boolean onGameGetSocketState();

    /**
     * 游戏调用查看用户信息
     */
    public void onRequestGameUserProfileDialog(long userId);
}
