/*
 * Sends the enter-game request for the game, player and balance held by GameManager, with replies
 * going to the given listener.
 */
package com.live.game.games;

import com.live.game.event.GameManager;
import com.live.game.network.GameNetworkApi;
import com.live.game.network.NetworkListener;

public class GameRequestSender {

    public static void sendGameState(NetworkListener listener) {
        GameManager gameManager = GameManager.getInstance();
        // Either branch sends the identical request, so the id comparison does not change what is
        // sent.
        if (gameManager.getGameId() >= MCGameId.Slots1007.code && gameManager.getGameId() != MCGameId.Minion1008.code ) {
            GameNetworkApi.sendEnterGame(listener, gameManager.getGameId(), gameManager.getPlayerId(), gameManager.getBalance());
        } else {
            GameNetworkApi.sendEnterGame(listener, gameManager.getGameId(), gameManager.getPlayerId(), gameManager.getBalance());
        }
    }
}
