/*
 * Maps fish game selector codes 256, 257 and 258 to constants for a gold fish bet, a gold fish
 * arrival and a super fish arrival; any other code gives Unknown.
 */
package com.live.game.model.bean.g1001;

public enum FishSelector {
    Unknown(-1),
    kGoldFishBet(256),
    kGoldFishComeOnNty(257),
    kSuperFishComeOnNty(258);

    public int code;

    private FishSelector(int code) {
        this.code = code;
    }

    @Deprecated
    public static FishSelector valueOf(int value) {
        return forNumber(value);
    }

    public static FishSelector forNumber(int value) {
        switch (value) {
            case 256:
                return kGoldFishBet;
            case 257:
                return kGoldFishComeOnNty;
            case 258:
                return kSuperFishComeOnNty;
            // The same int decodes differently here and in SicSelector: 256 is kGoldFishBet here
            // and kBeginBet there.
            default:
                return Unknown;
        }
    }
}
