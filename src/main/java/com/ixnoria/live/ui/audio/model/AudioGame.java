/*
 * Serializable game entry with an id, a display name and a mutable selected flag; the game
 * adapters map the id to an icon, and the flag drives the check mark in the native game list.
 */
package com.ixnoria.live.ui.audio.model;

import java.io.Serializable;

public class AudioGame implements Serializable {
    private int gameId;
    private String gameName;
    private boolean selected;

    public AudioGame(int id, boolean selected,String gameName) {
        this.gameId = id;
        this.selected = selected;
        this.gameName = gameName;
    }

    public int getGameId() {
        return gameId;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getGameName() {
        return gameName;
    }
}
