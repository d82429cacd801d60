/*
 * Empty type carrying a round's result to GameAppListener.onGameSingleEnd.
 */
package com.live.game;

public class GameResult {

}
