/*
 * Game identifiers with numeric codes, and a lookup from a number to a constant that falls back to
 * Unknown.
 */
package com.live.game.games;

public enum MCGameId {
    Unknown(-1),
    Fish1002(1002),
    Mario1003(1003),
    Plane1004(1004),
    SicBo1000(1000),
    NewFruit1006(1006),
    Slots1007(1003),
    Minion1008(1008),
    Roulette1009(1009),
    Baccarat1011(1011),
    CandySlots1012(1012);

    public int code;

    MCGameId(int code) {
        this.code = code;
    }

    /**
     * Matches literal numbers rather than each constant's code field; any number not listed, such
     * as -1 or 1005, yields Unknown.
     */
    public static MCGameId forNumber(int value) {
        switch (value) {
            case 1000:
                return SicBo1000;
            case 1002:
                return Fish1002;
            case 1003:
                return Mario1003;
            case 1004:
                return Plane1004;
            case 1006:
                return NewFruit1006;
            case 1007:
                return Slots1007;
            case 1008:
                return Minion1008;
            case 1009:
                return Roulette1009;
            case 1011:
                return Baccarat1011;
            case 1012:
                return CandySlots1012;
        }
        return Unknown;
    }
}
