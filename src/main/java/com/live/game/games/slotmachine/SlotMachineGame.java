package com.live.game.games.slotmachine;

import com.google.protobuf.ByteString;
import com.live.game.games.SinglePlayerGameVC;
import com.live.game.games.slotmachine.data.SlotMachineNetwork;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.game.games.widget.OverlayPanel;
import com.live.game.games.widget.ShopButton;
import com.live.game.manager.GameManager;
import com.live.game.model.bean.g1003.GameConfig;
import com.live.game.model.bean.g1003.GameState;
import com.live.game.model.parser.GameMessageParser;
import com.live.joystick.log.Log2;

/**
 * Single-player slot machine screen: parses server config and state into the shared
 * SlotMachineState, builds its nodes on enter and shows an overlay while paused.
 */
public class SlotMachineGame extends SinglePlayerGameVC {

    private SlotMachineGameLayer jackpotView;
    private OverlayPanel mainPanel;

    @Override
    protected boolean parseGameConfig(byte[] data) {
        // Returns false when the parser yields no config, and then nothing is stored in
        // SlotMachineState.
        GameConfig config = GameMessageParser.parseConfig(ByteString.copyFrom(data));
        if (config == null) {
            Log2.error("SlotMachineGameVC", "服务器没有返回有效的游戏配置");
            return false;
        }
        SlotMachineState.getInstance().setConfig(config);
        return true;
    }

    @Override
    protected boolean parseGameState(byte[] data) {
        // A null parse result leaves the previously stored state untouched.
        GameState state = GameMessageParser.parseState(ByteString.copyFrom(data));
        if (state == null) {
            Log2.error("SlotMachineGameVC", "服务器没有返回有效的游戏状态");
            return false;
        }
        SlotMachineState.getInstance().setState(state);
        return true;
    }

    @Override
    protected void onEnter() {
        // Input stays off while the layers are built and the game is initialised.
        setInputEnabled(false);

        jackpotView = new SlotMachineGameLayer();
        getRootNode().addChild(jackpotView);

        // The overlay starts hidden and is only shown by onPause; if it fails to load, pause and
        // resume do nothing, including toggling input on the game layer.
        mainPanel = OverlayPanel.load("1007/atlas/ui.json");
        if (mainPanel != null) {
            mainPanel.setPosition(375.0F, 310.0F);
            mainPanel.setVisible(false);
            getRootNode().addChild(mainPanel);
        }

        ShopButton shopButton = ShopButton.load("1007/atlas/ui.json");
        if (shopButton != null) {
            // Anchored near the bottom-left corner: 620 minus the button height minus an 8 margin,
            // in the same coordinate space as the 375/310 panel position.
            shopButton.setPosition(9.0F, 620.0F - ShopButton.buttonHeight - 8.0F);
            getRootNode().addChild(shopButton);
            shopButton.setClickListener(button -> {
                GameManager.getInstance().showStore();
            });
        }

        // Registered before initGame so that any spin or settle request it sends finds a listener;
        // the reference is weak, so this screen is not kept alive by it.
        SlotMachineNetwork.setListener(this);

        initGame();
    }

    @Override
    protected void releaseResources() {
        // Resetting the singleton drops config, state, jackpot pools and timestamps, so the next
        // entry starts from a fresh instance.
        super.releaseResources();

        // 释放资源
        SlotMachineState.reset();
    }

    @Override
    protected void onPause() {
        if (mainPanel != null) {
            mainPanel.setVisible(true);
            if (jackpotView != null) {
                jackpotView.setInputEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        if (mainPanel != null) {
            mainPanel.setVisible(false);
            if (jackpotView != null) {
                jackpotView.setInputEnabled(true);
            }
        }
    }

}
