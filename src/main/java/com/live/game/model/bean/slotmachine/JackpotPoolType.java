/*
 * Gives names to the integer pool type codes 1 to 4 used by the poolType fields, and returns
 * Unknown for any other number.
 */
package com.live.game.model.bean.slotmachine;

/**
 *   奖池类型
 */
public enum JackpotPoolType {
    Unknown(-1),    //错误
    kMini(1),       //type=1,小奖池
    kBig(2),        //type=2,中奖池
    kMega(3),     //type=3,大奖池
    kColossal(4),   //type=4,超级大奖池
    ;

    public int code;
    JackpotPoolType(int code) {
        this.code = code;
    }

    @Deprecated
    public static JackpotPoolType valueOf(int value) {
        return forNumber(value);
    }
    /**
     * Matches on explicit cases, not on code, so Unknown's own -1 also falls to default; for
     * example, forNumber(0) and forNumber(-1) both return Unknown.
     */
    public static JackpotPoolType forNumber(int value) {
        switch (value) {
            case 1: return kMini;
            case 2: return kBig;
            case 3: return kMega;
            case 4: return kColossal;

            default: return Unknown;
        }
    }
}
