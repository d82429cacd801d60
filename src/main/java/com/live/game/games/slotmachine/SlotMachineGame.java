/*
 * Runs the slot machine scene on top of the single-player game base. parseGameConfig and
 * parseGameState turn raw bytes into config and state beans, store them in the SlotMachineState
 * singleton, and return false when conversion yields null. onCreateScene builds the jackpot layer,
 * a hidden overlay panel and a shop button, then registers this object as the network listener for
 * spin and settle messages, and calls initGame last. Pause shows the overlay and disables the
 * layer, and resume reverses both. releaseResources discards the singleton so no data carries into
 * the next session.
 */
package com.live.game.games.slotmachine;

import com.google.protobuf.ByteString;
import com.live.game.games.SinglePlayerGameVC;
import com.live.game.games.slotmachine.data.SlotMachineNetwork;
import com.live.game.games.slotmachine.data.SlotMachineState;
import com.live.game.games.widget.AtlasSprite;
import com.live.game.games.widget.AtlasButton;
import com.live.game.event.GameManager;
import com.live.game.model.bean.slotmachine.SlotMachineConfig;
import com.live.game.model.bean.slotmachine.SlotMachineInitState;
import com.live.game.model.convert.SlotMachineConverter;
import com.live.joystick.log.Log2;

public class SlotMachineGame extends SinglePlayerGameVC {

    private SlotMachineGameLayer jackpotView;
    private AtlasSprite mainPanel;

    @Override
    protected boolean parseGameConfig(byte[] data) {
        SlotMachineConfig config = SlotMachineConverter.parseJackpotConfigs(ByteString.copyFrom(data));
        if (config == null) {
            Log2.error("SlotMachineGameVC", "服务器没有返回有效的游戏配置");
            return false;
        }
        SlotMachineState.getInstance().setConfig(config);
        return true;
    }

    @Override
    protected boolean parseGameState(byte[] data) {
        SlotMachineInitState state = SlotMachineConverter.parseSlotState(ByteString.copyFrom(data));
        if (state == null) {
            Log2.error("SlotMachineGameVC", "服务器没有返回有效的游戏状态");
            return false;
        }
        SlotMachineState.getInstance().setState(state);
        return true;
    }

    @Override
    protected void onCreateScene() {
        setInputEnabled(false);

        jackpotView = new SlotMachineGameLayer();
        getScene().addChild(jackpotView);

        mainPanel = AtlasSprite.create("1007/atlas/ui.json");
        if (mainPanel != null) {
            mainPanel.setPosition(375.0F, 310.0F);
            mainPanel.setVisible(false);
            getScene().addChild(mainPanel);
        }

        AtlasButton shopButton = AtlasButton.create("1007/atlas/ui.json");
        if (shopButton != null) {
            // The y value is 620 minus the button height minus 8, so a button 60 high sits at 552.
            shopButton.setPosition(9.0F, 620.0F - AtlasButton.height - 8.0F);
            getScene().addChild(shopButton);
            shopButton.setClickListener(button -> {
                GameManager.getInstance().requestCoinExchange();
            });
        }

        // The listener is held only as a weak reference, so this object must stay referenced
        // elsewhere for spin and settle requests to be sent.
        SlotMachineNetwork.setListener(this);

        // Runs after the scene nodes and the listener are in place.
        initGame();
    }

    @Override
    protected void releaseResources() {
        // Resetting the singleton drops config, state, jackpot pools and bet ranks, so the next
        // entry starts from a fresh instance.
        super.releaseResources();

        // 释放资源
        SlotMachineState.reset();
    }

    @Override
    protected void onPause() {
        // The jackpot layer is toggled only when the panel loaded, so if the atlas failed, pause
        // and resume change nothing.
        if (mainPanel != null) {
            mainPanel.setVisible(true);
            if (jackpotView != null) {
                jackpotView.setEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        if (mainPanel != null) {
            mainPanel.setVisible(false);
            if (jackpotView != null) {
                jackpotView.setEnabled(true);
            }
        }
    }

}
