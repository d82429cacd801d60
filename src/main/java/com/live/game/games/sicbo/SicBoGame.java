/*
 * Builds the sic bo scene on the single-player controller: a background layer, an overlay sprite
 * that starts hidden, and a back button that reports the game end to GameManager. It then
 * registers itself with SicBoNetworkWrapper and calls initGame. Pausing shows the overlay and
 * disables the background layer, and resuming reverses both. Releasing resources also drops the
 * shared SicBoState, so the next session starts with empty round, history and bet data.
 */
package com.live.game.games.sicbo;

import com.live.game.event.GameManager;
import com.live.game.games.SinglePlayerGameVC;
import com.live.game.games.widget.AtlasButton;
import com.live.game.games.widget.AtlasSprite;
import com.live.game.games.sicbo.data.SicBoNetworkWrapper;
import com.live.game.games.sicbo.data.SicBoState;

public class SicBoGame extends SinglePlayerGameVC {

    private AtlasSprite atlasSprite;
    private SicBoGameLayer background;

    /**
     * Reports success without reading the config bytes, so game setup never stops at this step.
     */
    @Override
    protected boolean parseGameConfig(byte[] data) {
        return true;
    }

    @Override
    protected boolean parseGameState(byte[] data) {
        return true;
    }

    @Override
    protected void onCreateScene() {
        disableSwipeBack(false);
        background = new SicBoGameLayer();
        getScene().addChild(background);

        // When the ui atlas fails to load this stays null, and onPause and onResume then change
        // nothing.
        atlasSprite = AtlasSprite.create("1005/atlas/ui.json");
        if (atlasSprite != null) {
            atlasSprite.setPosition(375, 310);
            atlasSprite.setVisible(false);
            getScene().addChild(atlasSprite);
        }
        AtlasButton btnBack = AtlasButton.create("1005/atlas/ui.json");
        if (btnBack != null) {
            // The y value is the 620-unit scene height minus the button height minus an 8-unit
            // gap; with a 60-unit button, for example, y is 552.
            btnBack.setPosition(9, 620 - AtlasButton.height - 8);
            getScene().addChild(btnBack);
            btnBack.setClickListener(new AtlasButton.ClickListener() {
                @Override
                public void onClick(AtlasButton node) {
                    GameManager.getInstance().notifyGameEnd();
                }
            });
        }
        // The wrapper keeps only a weak reference, so any send made before this call, or after
        // this game is collected, is logged and dropped.
        SicBoNetworkWrapper.setListener(this);
        initGame();
    }

    @Override
    protected void releaseResources() {
        // The superclass release runs first, and only then is the shared state discarded.
        super.releaseResources();
        SicBoState.reset();
    }

    @Override
    protected void onPause() {
        // The background layer is toggled only inside this check, so without the overlay it stays
        // enabled during a pause.
        if (atlasSprite != null) {
            atlasSprite.setVisible(true);
            if (background != null)
                background.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        if (atlasSprite != null) {
            atlasSprite.setVisible(false);
            if (background != null)
                background.setEnabled(true);
        }
    }
}
