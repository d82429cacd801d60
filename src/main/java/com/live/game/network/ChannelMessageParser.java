/*
 * Turns a server channel push into a NetworkMessage by choosing a parser from the game id and then
 * from the message selector. It also forwards raw pushes to the bridge. A message with an
 * unrecognized combination, or one whose parser returns null, becomes an error message instead of
 * being thrown away silently.
 */
package com.live.game.network;

import com.live.game.games.MCGameId;
import com.live.game.model.bean.GameChannel;
import com.live.game.model.bean.g1000.SicSelector;
import com.live.game.model.bean.g1002.NewFishSelector;
import com.live.game.model.bean.slotmachine.SlotMachineSelector;
import com.live.game.model.convert.FishConverter;
import com.live.game.model.convert.RoomParser;
import com.live.game.model.convert.SlotMachineConverter;

public class ChannelMessageParser {
    /**
     * Hands a push code and its payload straight to the bridge singleton's onPush, with no
     * parsing.
     */
    public static void sendData(int code, byte[] data) {
        com.live.GameBridge.getInstance().onPush(code, data);
    }

    /**
     * Tries the selectors as an if-else chain, so at most one parser runs; for example, the
     * SicBo1000 game id with the kPlayerBet selector goes to RoomParser.parseUserBet.
     */
    public static NetworkMessage parseChannelMessage(long gameID, GameChannel message) {
        Object channelData = null;
        if (gameID == MCGameId.SicBo1000.code) {
            if (message.selector == SicSelector.kBeginBet.code) {
                channelData = RoomParser.parseBetTime(message.data);
            } else if (message.selector == SicSelector.kWaitAward.code) {
                channelData = RoomParser.parseBetSum(message.data);
            } else if (message.selector == SicSelector.kAwardPrize.code) {
                channelData = RoomParser.parseSicBoRound(message.data);
            } else if (message.selector == SicSelector.kPlayerBet.code) {
                channelData = RoomParser.parseUserBet(message.data);
            } else if (message.selector == SicSelector.kUpdateUsrNum.code) {
                channelData = RoomParser.parseUserNum(message.data);
            }
        } else if (gameID == MCGameId.Fish1002.code || gameID == MCGameId.Plane1004.code) {
            if (message.selector == NewFishSelector.kDolphinBrd.code) {
                channelData = FishConverter.parseFishSpawn(message.data);
            } else if (message.selector == NewFishSelector.kDolphinBetRsp.code) {
                channelData = FishConverter.parseShotResult(message.data);
            } else if (message.selector == NewFishSelector.kSharkAppearBrd.code) {
                channelData = FishConverter.parseFishPopulation(message.data);
            } else if (message.selector == NewFishSelector.kEelBrad.code) {
                channelData = FishConverter.parseExplosionFish(message.data);
            } else if (message.selector == NewFishSelector.kEelBetRsp.code) {
                channelData = FishConverter.parseFishKill(message.data);
            } else if (message.selector == NewFishSelector.kExplosionEelRsp.code) {
                channelData = FishConverter.parseFishBalance(message.data);
            }
        } else if (gameID == MCGameId.Slots1007.code) {
            if (message.selector == SlotMachineSelector.kJackpotChangeBrd.code) {
                channelData = SlotMachineConverter.parseJackpotStates(message.data);
            } else if (message.selector == SlotMachineSelector.kJackpotWinnerBrd.code) {
                channelData = SlotMachineConverter.parseWinner(message.data);
            }
        }
        NetworkMessage dummy;
        // A null here covers an unknown game id, an unknown selector, and a parser that returned
        // null; the result carries MCStatusCode.Unknown, which is -1, with flag false.
        if (channelData == null) {
            dummy = new NetworkMessage(MCStatusCode.Unknown.code, "unable to parse channel message");
        } else {
            // Keeps the raw channel message as data and the parsed object as parsedData, so
            // listeners can read both.
            dummy = new NetworkMessage(message, channelData);
        }
        return dummy;
    }
}
