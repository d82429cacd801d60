/*
 * Maps bet area codes to constants: 0 big, 1 small, 2 panther, and every other code to Unknown.
 */
package com.live.game.model.bean.g1000;

public enum BetArea {
    Unknown(-1),
    kBetBig(0),
    kBetSmall(1),
    kBetPanther(2);

    public int code;

    private BetArea(int code) {
        this.code = code;
    }

    /**
     * This int overload only forwards to forNumber; the enum's own valueOf(String) is still there.
     */
    @Deprecated
    public static BetArea valueOf(int value) {
        return forNumber(value);
    }

    public static BetArea forNumber(int value) {
        switch (value) {
            case 0:
                return kBetBig;
            case 1:
                return kBetSmall;
            case 2:
                return kBetPanther;
            // For example, forNumber(5) and forNumber(-1) both return Unknown through this default
            // branch.
            default:
                return Unknown;
        }
    }
}
