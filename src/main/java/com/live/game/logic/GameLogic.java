/*
 * Contract for a game's rules as run by LocalServer: each list-returning call gives serialized
 * messages that LocalServer pushes to the app, and tick is polled repeatedly from its dispatch
 * thread.
 */
package com.live.game.logic;

import com.google.protobuf.ByteString;
import com.live.game.model.protobuf.BetProto.BetConfig;
import com.live.game.model.protobuf.BetProto.BetRecord;
import com.live.game.network.ResponseCallback;

import java.util.List;

public interface GameLogic {
    int getGameId();

    List<ByteString> fillSnapshot(BetConfig.Builder infoBuilder);

    List<ByteString> onRequest(ResponseCallback listener, int code, byte[] payload);

    List<ByteString> onChannelMessage(ResponseCallback listener, BetRecord record);

    long getBalance();

    void reset();

    /**
     * Minimum gap in milliseconds between tick calls made on the dispatch thread.
     */
    long getTickMillis();

    List<ByteString> tick();
}
