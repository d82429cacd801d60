package com.live.game.network;

import com.live.game.games.MCGameId;
import com.live.game.model.bean.GameChannelData;
import com.live.game.model.bean.g1000.SicSelector;
import com.live.game.model.bean.g1002.NewFishSelector;
import com.live.game.model.bean.g1003.SlotMachineSelector;
import com.live.game.model.parser.FishParser;
import com.live.game.model.parser.RoomParser;
import com.live.game.model.parser.SlotMachineParser;

/**
 * Maps channel pushes to typed data by game id and selector.
 */
public class ChannelMessageParser {
    public static void sendData(int code, byte[] data) {
        com.live.LiveGameSdk.getInstance().sendData(code, data);
    }

    /**
     * Any unmatched game or selector, or a parser returning null, produces a failure message with
     * code -1 instead of throwing.
     */
    public static NetworkMessage parseChannelMessage(long gameID, GameChannelData message) {
        Object channelData = null;
        if (gameID == MCGameId.SicBo1000.code) {
            if (message.selector == SicSelector.kBeginBet.code) {
                channelData = RoomParser.parseBeginBet(message.data);
            } else if (message.selector == SicSelector.kWaitAward.code) {
                channelData = RoomParser.parseWaitAward(message.data);
            } else if (message.selector == SicSelector.kAwardPrize.code) {
                channelData = RoomParser.parseAwardPrize(message.data);
            } else if (message.selector == SicSelector.kPlayerBet.code) {
                channelData = RoomParser.parsePlayerBet(message.data);
            } else if (message.selector == SicSelector.kUpdateUsrNum.code) {
                channelData = RoomParser.parseUpdateUserNum(message.data);
            }
        } else if (gameID == MCGameId.Fish1002.code || gameID == MCGameId.Plane1004.code) {
            if (message.selector == NewFishSelector.kDolphinBrd.code) {
                channelData = FishParser.parseDolphinBrd(message.data);
            } else if (message.selector == NewFishSelector.kDolphinBetRsp.code) {
                channelData = FishParser.parseDolphinBetRsp(message.data);
            } else if (message.selector == NewFishSelector.kSharkAppearBrd.code) {
                channelData = FishParser.parseSharkAppearBrd(message.data);
            } else if (message.selector == NewFishSelector.kEelBrad.code) {
                channelData = FishParser.parseEelBrd(message.data);
            } else if (message.selector == NewFishSelector.kEelBetRsp.code) {
                channelData = FishParser.parseEelBetRsp(message.data);
            } else if (message.selector == NewFishSelector.kExplosionEelRsp.code) {
                channelData = FishParser.parseExplosionEelRsp(message.data);
            }
        } else if (gameID == MCGameId.Slots1007.code) {
            if (message.selector == SlotMachineSelector.kJackpotChangeBrd.code) {
                channelData = SlotMachineParser.parseJackpotChange(message.data);
            } else if (message.selector == SlotMachineSelector.kJackpotWinnerBrd.code) {
                channelData = SlotMachineParser.parseJackpotWinner(message.data);
            }
        }
        NetworkMessage dummy;
        if (channelData == null) {
            dummy = new NetworkMessage(MCStatusCode.Unknown.code, "unable to parse channel message");
        } else {
            // Keeps the raw channel message as data and the parsed object as parsedData.
            dummy = new NetworkMessage(message, channelData);
        }
        return dummy;
    }
}
