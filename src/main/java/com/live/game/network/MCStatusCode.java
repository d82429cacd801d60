/*
 * Maps status codes to named constants: 0 for success, values in the 4000s for room, user, game,
 * coin and server errors, and 5001 and 5002 for connection states.
 */
package com.live.game.network;

public enum MCStatusCode {
    Unknown(-1),
    Ok(0),
    RoomNotExist(4001),
    UserNotExist(4002),
    GameNotExist(4003),
    NotEnoughCoin(4004),
    GameServerError(4005),
    GameReconnect(5001),
    GameConnectionFailure(5002);


    MCStatusCode(int code) {
        this.code = code;
    }

    public int code;

    @Deprecated
    public static MCStatusCode valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Never returns null; any unlisted number, such as 4006, gives Unknown.
     */
    public static MCStatusCode forNumber(int code) {
        switch (code) {
            case 0:
                return Ok;
            case 4001:
                return RoomNotExist;
            case 4002:
                return UserNotExist;
            case 4003:
                return GameNotExist;
            case 4004:
                return NotEnoughCoin;
            case 4005:
                return GameServerError;
            case 5001:
                return GameReconnect;
            case 5002:
                return GameConnectionFailure;
            default:
                return Unknown;
        }
    }

}
