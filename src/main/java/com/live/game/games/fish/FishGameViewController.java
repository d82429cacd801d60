/*
 * Hosts the fish game screen. The constructor points the shared FishGameConfig paths at the given
 * game id. onCreateScene then adds the FishGameLayer, a hidden overlay and a menu bar that asks
 * for coin exchange, registers itself for BulletResult replies and calls initGame. Pause shows the
 * overlay and disables the layer, and resume does the reverse.
 */
package com.live.game.games.fish;

import com.live.game.games.MCGameId;
import com.live.game.games.SinglePlayerGameVC;
import com.live.game.games.fish.logic.BulletResult;
import com.live.game.games.fish.logic.FishConfigParser;
import com.live.game.games.widget.AtlasButton;
import com.live.game.games.widget.AtlasSprite;
import com.live.game.event.GameManager;
import com.live.joystick.log.Log2;

public class FishGameViewController extends SinglePlayerGameVC {
    private FishGameLayer fishLayer;
    private AtlasSprite background;

    private AtlasButton menuBar;

    private MCGameId gameId;

    /**
     * Defaults to Fish1002.
     */
    public FishGameViewController() {
        this(MCGameId.Fish1002);
    }

    public FishGameViewController(MCGameId gameId) {
        super();
        this.gameId = gameId;
        // This has to run before onCreateScene, because the layer and widgets load their assets
        // from the paths set here.
        FishGameConfig.setGameId(gameId);
    }

    @Override
    protected void onCreateScene() {
        fishLayer = new FishGameLayer(gameId);
        this.getScene().addChild(fishLayer);

        background = AtlasSprite.create(FishGameConfig.uiAtlasPath);
        // Pause and resume only act when this overlay was created.
        if (background != null) {
            background.setPosition(getScreenWidth() / 2.f, getScreenHeight() / 2.f);
            background.setVisible(false);
            this.getScene().addChild(background);
        }

        menuBar = AtlasButton.create(FishGameConfig.uiAtlasPath);
        if (menuBar != null) {
            menuBar.setPosition(9.f, getScreenHeight() - AtlasButton.height - 8.f);
            this.getScene().addChild(menuBar);
            menuBar.setClickListener(new AtlasButton.ClickListener() {
                @Override
                public void onClick(AtlasButton button) {
                    GameManager.getInstance().requestCoinExchange();
                }
            });
        }

        BulletResult.setListener(this);

        this.initGame();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Clears the parsed fish config after the base class releases its resources.
        FishConfigParser.clear();
    }

    @Override
    protected boolean parseGameConfig(byte[] data) {
        // Returns true even when the server config fails to load, so the game goes on; the log
        // message says local settings are used then.
        if (!FishConfigParser.load(data)) {
            Log2.error("FishGameViewController", "服务器没有提供可用的游戏配置, 使用本地配置");
        }
        return true;
    }

    @Override
    protected void onPause() {
        if (background != null) {
            this.background.setVisible(true);
            if (fishLayer != null) {
                fishLayer.setEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        if (background != null) {
            background.setVisible(false);
            if (fishLayer != null) {
                fishLayer.setEnabled(true);
            }
        }
    }

    @Override
    protected boolean parseGameState(byte[] data) {
        // State bytes are ignored and always accepted.
        return true;
    }
}
