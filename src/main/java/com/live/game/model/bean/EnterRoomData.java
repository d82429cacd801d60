/*
 * Serializable reply to entering a room: game id, balance, bet rank values, raw config and state
 * bytes, and an error code.
 */
package com.live.game.model.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public final class EnterRoomData implements Serializable {
    public long gameId;
    public long balance;
    public List<Long> betRanks;
    /**
     * config and state are kept as raw bytes; this class does not parse them.
     */
    public byte[] config;
    public byte[] state;
    public int errorCode;

    @Override
    public String toString() {
        // Arrays.toString prints each byte of config and state in turn, and prints null for a null
        // array.
        return "EnterGameRsp{" +
                "gameId=" + gameId +
                ", balance=" + balance +
                ", betRanks=" + betRanks +
                ", config=" + Arrays.toString(config) +
                ", state=" + Arrays.toString(state) +
                ", errorCode=" + errorCode +
                '}';
    }
}
