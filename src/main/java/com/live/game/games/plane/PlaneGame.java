/*
 * Fish game view controller fixed to the MCGameId.Plane1004 game id.
 */
package com.live.game.games.plane;

import com.live.game.games.MCGameId;
import com.live.game.games.fish.FishGameViewController;

public class PlaneGame extends FishGameViewController {
    public PlaneGame() {
        super(MCGameId.Plane1004);

    }
}
