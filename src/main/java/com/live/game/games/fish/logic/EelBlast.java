/*
 * Plain data holder for an eel blast: a fish id, start coordinates and a list of ids.
 */
package com.live.game.games.fish.logic;

import java.util.List;

public class EelBlast {
    public int fishId;
    public float startX;
    public float startY;
    public List<Long> existIds;
}
