/*
 * Plane game reusing the fish game rules, reporting the Plane1004 code.
 */
package com.live.game.logic;

import com.live.game.games.MCGameId;

public class PlaneLogic extends FishGame {
    @Override
    public int getGameId() {
        return MCGameId.Plane1004.code;
    }
}
