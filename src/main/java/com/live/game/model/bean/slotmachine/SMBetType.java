/*
 * Names the slot machine bet item codes: 1 to 6 for the fruit items, and 17 to 19 for the free,
 * wild and jackpot items. Any other number maps to Unknown. forNumber does the lookup, and the
 * deprecated int valueOf only delegates to it.
 */
package com.live.game.model.bean.slotmachine;

/**
 *   老虎机下注项
 */
public enum SMBetType {

    /**
     * 错误下注位置
     */
    Unknown(-1),
    kSlotMachineWaterMelon(1),
    kSlotMachineGrape(2),
    kSlotMachineOrange(3),
    kSlotMachineDatePalm(4),
    kSlotMachineMangosteen(5),
    kSlotMachineDurian(6),
    kSlotMachineFree(17),
    kSlotMachineWild(18),
    kSlotMachineJackpot(19),        //奖池下注


    ;

    public int code;

    SMBetType(int code) {
        this.code = code;
    }

    @Deprecated
    public static SMBetType valueOf(int value) {
        return forNumber(value);
    }
    /**
     * Codes 7 to 16 have no constant and fall to default, as does -1; for example, forNumber(18)
     * gives kSlotMachineWild and forNumber(10) gives Unknown.
     */
    public static SMBetType forNumber(int value) {
        switch (value) {

            case 1: return kSlotMachineWaterMelon;
            case 2: return kSlotMachineGrape;
            case 3: return kSlotMachineOrange;
            case 4: return kSlotMachineDatePalm;
            case 5: return kSlotMachineMangosteen;
            case 6: return kSlotMachineDurian;

            case 17: return kSlotMachineFree;
            case 18: return kSlotMachineWild;
            case 19: return kSlotMachineJackpot;

            default: return Unknown;
        }
    }
}
