/*
 * Sets the current window's clear color to transparent when this state is entered, so the scene
 * draws over whatever lies behind it; exiting does nothing.
 */
package com.live.game.games.scene;

import com.live.joystick.core.Color2;
import com.live.joystick.core.FocusState;
import com.live.joystick.core.RenderWindow;

public class GameSessionVC extends FocusState{

    @Override
    public void onEnter() {
        RenderWindow.currentWindow().setClearColor(Color2.TRANSPARENT);
        RenderWindow.currentWindow().getViewWidth();
        RenderWindow.currentWindow().getViewHeight();
    }

    @Override
    public void onExit() {

    }
}
