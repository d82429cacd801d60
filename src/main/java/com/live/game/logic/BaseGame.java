/*
 * Base for game logic that packs a reply into a serialized BetRecord stamped with the current
 * time, this game's id and the message code.
 */
package com.live.game.logic;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.live.game.model.protobuf.BetProto.BetRecord;

public abstract class BaseGame implements GameLogic {
    protected ByteString packMessage(int code, GeneratedMessageV3 reply) {
        BetRecord.Builder builder = BetRecord.newBuilder()
                .setTimestamp(System.currentTimeMillis())
                .setGameId(getGameId())
                .setMessageId(code);
        // A null reply leaves the body unset, so the record carries only the header fields.
        if (reply != null) {
            ByteString bs = reply.toByteString();
            builder.setBody(bs);
        }
        return builder.build().toByteString();
    }
}
