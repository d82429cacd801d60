/*
 * Wraps a single game id integer fixed at construction.
 */
package com.ixnoria.live.ui.audio;

public class GameId {

    private int gameId;

    public GameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }
}
