/*
 * Maps dice game message selector codes 256 to 261 to constants, in order: begin bet, wait award,
 * award prize, apply award, player bet and user count update; any other code gives Unknown.
 */
package com.live.game.model.bean.g1000;

public enum SicSelector {
    Unknown(-1),
    kBeginBet(256),
    kWaitAward(257),
    kAwardPrize(258),
    kApplyAward(259),
    kPlayerBet(260),
    kUpdateUsrNum(261);

    public int code;

    private SicSelector(int code) {
        this.code = code;
    }

    /**
     * This int overload only forwards to forNumber; the enum's valueOf(String) is still there.
     */
    @Deprecated
    public static SicSelector valueOf(int value) {
        return forNumber(value);
    }

    public static SicSelector forNumber(int value) {
        switch (value) {
            case 256:
                return kBeginBet;
            case 257:
                return kWaitAward;
            case 258:
                return kAwardPrize;
            case 259:
                return kApplyAward;
            case 260:
                return kPlayerBet;
            case 261:
                return kUpdateUsrNum;

            // For example, forNumber(262) returns Unknown, and so does -1, since no case lists it.
            default:
                return Unknown;
        }
    }
}
