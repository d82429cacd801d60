/*
 * Maps game error numbers 0 to 5 to named constants, with Unknown, code -1, for anything else.
 */
package com.live.game.network;

public enum MCGameError {
    Unknown(-1),
    Ok(0),
    Rpc(1),
    Redis(2),
    InsufficientBalance(3),
    NotInRoom(4),
    NotBettingPhase(5);

    MCGameError(int code) {
        this.code = code;
    }

    public int code;

    @Deprecated
    public static MCGameError valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Never returns null; any other number, such as 6 or -1, gives Unknown.
     */
    public static MCGameError forNumber(int code) {
        switch (code) {
            case 0:
                return Ok;
            case 1:
                return Rpc;
            case 2:
                return Redis;
            case 3:
                return InsufficientBalance;
            case 4:
                return NotInRoom;
            case 5:
                return NotBettingPhase;
            default:
                return Unknown;
        }
    }
}
