/*
 * Serializable envelope for one game message: game and host ids, two sequence numbers, a selector
 * code and a protobuf ByteString payload.
 */
package com.live.game.model.bean;

import com.google.protobuf.ByteString;

import java.io.Serializable;

public final class GameChannel implements Serializable {

    public long gameId;
    public long hostUid;
    public long seq;
    public long localSeq;
    /**
     * selector is a long, while the selector enums' forNumber takes an int, so the value must be
     * narrowed before lookup.
     */
    public long selector;
    public ByteString data;

    @Override
    public String toString() {
        // localSeq is not printed.
        return "GameChannel{" +
                "gameId=" + gameId +
                ", hostUid=" + hostUid +
                ", seq=" + seq +
                ", selector=" + selector +
                ", data=" + data +
                '}';
    }
}
