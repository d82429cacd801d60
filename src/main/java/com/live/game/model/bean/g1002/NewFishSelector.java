/*
 * Maps fish game message codes 16 to 24 to constants for dolphin, shark, eel and eel explosion
 * broadcasts, requests and replies; any other code gives Unknown.
 */
package com.live.game.model.bean.g1002;

public enum NewFishSelector {
    Unknown(-1),
    kDolphinBrd(16),
    kDolphinBetReq(17),
    kDolphinBetRsp(18),
    kSharkAppearBrd(19),
    kEelBrad(20),
    kEelBetReq(21),
    kEelBetRsp(22),
    kExplosionEelReq(23),
    kExplosionEelRsp(24);

    public int code;

    private NewFishSelector(int code) {
        this.code = code;
    }

    @Deprecated
    public static NewFishSelector valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Codes 16 to 20 also appear in SicTableStatus as table stages, so a bare number means
     * different things depending on which enum decodes it.
     */
    public static NewFishSelector forNumber(int value) {
        switch (value) {
            case 16:
                return kDolphinBrd;
            case 17:
                return kDolphinBetReq;
            case 18:
                return kDolphinBetRsp;
            case 19:
                return kSharkAppearBrd;
            case 20:
                return kEelBrad;
            case 21:
                return kEelBetReq;
            case 22:
                return kEelBetRsp;
            case 23:
                return kExplosionEelReq;
            case 24:
                return kExplosionEelRsp;
            // For example, forNumber(25) returns Unknown, and so does forNumber(-1), because no
            // case lists -1.
            default:
                return Unknown;
        }
    }
}
