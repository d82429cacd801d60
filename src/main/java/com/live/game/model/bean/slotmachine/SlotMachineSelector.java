/*
 * Numbers the slot machine message kinds: a bet request and response at 0x10 and 0x11, jackpot
 * change and winner broadcasts at 0x12 and 0x13, and a jackpot introduce request and response at
 * 0x14 and 0x15.
 */
package com.live.game.model.bean.slotmachine;

/**
 *   老虎机消息选择器
 */
public enum  SlotMachineSelector {
    /**
     * error type
     */
    Unknown(-1),

    //下注
    kSlotMachineBetReq(0x10),

    kSlotMachineBetRsp(0x10 + 1),
    kJackpotChangeBrd(0x12),				//奖池值变化广播
    kJackpotWinnerBrd(0x12 + 1),					//中奖广播
    kJackpotIntroduceReq(0x12 + 2),
    kJackpotIntroduceRsp(0x12 + 3),
    ;

    public int code;

    SlotMachineSelector(int code) {
        this.code = code;
    }

    @Deprecated
    public static SlotMachineSelector valueOf(int value) {
        return forNumber(value);
    }
    /**
     * Case labels are constant expressions equal to the constructor codes; for example,
     * forNumber(21), that is 0x12 + 3, returns kJackpotIntroduceRsp, and any unlisted number, -1
     * included, returns Unknown.
     */
    public static SlotMachineSelector forNumber(int value) {
        switch (value) {

            case 0x10: return kSlotMachineBetReq;
            case 0x10 + 1: return kSlotMachineBetRsp;
            case 0x12: return kJackpotChangeBrd;
            case 0x12 + 1: return kJackpotWinnerBrd;
            case 0x12 + 2: return kJackpotIntroduceReq;
            case 0x12 + 3: return kJackpotIntroduceRsp;


            default: return Unknown;

        }
    }
}
