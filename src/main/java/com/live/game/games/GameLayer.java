/*
 * Base scene node for a game layer that records the view size and then builds itself in a fixed
 * order: sprites, event registration, then saved preferences from GameManager.
 */
package com.live.game.games;

import android.content.SharedPreferences;

import com.live.game.event.EventHandler;
import com.live.game.event.GameManager;
import com.live.joystick.core.Node;
import com.live.joystick.core.RenderWindow;

public abstract class GameLayer extends Node implements EventHandler {
    protected float width;
    protected float height;
    protected float halfWidth;
    protected float halfHeight;

    public GameLayer() {
        // Size comes first so the hooks can use it; they run from this constructor before subclass
        // field initializers, so they must not rely on those fields.
        initScreenSize();
        createSprites();
        registerEvents();
        applyPreferences(GameManager.getInstance().getPreferences());
    }

    private void initScreenSize() {
        RenderWindow renderer = GameManager.getInstance().getRenderWindow();
        // With no render window all four sizes stay 0; otherwise 1080 wide gives 540.
        if (renderer != null) {
            width = renderer.getViewWidth();
            height = renderer.getViewHeight();
            halfWidth = width / 2;
            halfHeight = height / 2;
        }
    }

    protected abstract void applyPreferences(SharedPreferences prefs);

    protected abstract void registerEvents();

    protected abstract void createSprites();
}
