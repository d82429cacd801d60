/*
 * Maps table stage codes to constants: 0 unknown, then 16 to 20 for unready, bet, animation, wait
 * award and award.
 */
package com.live.game.model.bean.g1000;

public enum SicTableStatus {
    kUnknown(0),
    kSicUnready(16),
    kSicBet(17),
    kSicAnimation(18),
    kSicWaitAward(19),
    kSicAward(20);

    public int code;

    private SicTableStatus(int code) {
        this.code = code;
    }

    /**
     * This int overload only forwards to forNumber.
     */
    @Deprecated
    public static SicTableStatus valueOf(int value) {
        return forNumber(value);
    }

    public static SicTableStatus forNumber(int value) {
        switch (value) {
            case 0:
                return kUnknown;
            case 16:
                return kSicUnready;
            case 17:
                return kSicBet;
            case 18:
                return kSicAnimation;
            case 19:
                return kSicWaitAward;
            case 20:
                return kSicAward;
            // Unlisted codes such as 21 fall into kUnknown, the same constant as code 0, so after
            // lookup the two cannot be told apart.
            default:
                return kUnknown;
        }
    }
}
