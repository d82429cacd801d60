/*
 * Maps request and response command numbers to named constants, falling back to Unknown for any
 * number not listed.
 */
package com.live.game.network;

public enum MCCmd {
    Unknown(-1),
    kCreateGameRoomReq(769),
    kCreateGameRoomRsp(770),
    kEnterGameReq(771),
    kEnterGameRsp(772),
    kSimpleBetReq(773),
    kSimpleBetRsp(774),
    kGameChannel2SvrReq(775),
    kGameChannel2SvrRsp(776),
    kGameChannelNotifyApp(778),
    kExitGameReq(779),
    kExitGameRsp(780),
    kMultiBetReq(781),
    kMultiBetRsp(782),
    kGameQueryBalanceReq(801),
    kGameUpdateBalanceRsp(802),
    kLiveGameHeartbeatReq(1021),
    kLiveGameHeartbeatRsp(1022);


    MCCmd(int code) {
        this.code = code;
    }

    /**
     * Public and non-final, so any code can change a constant's number; forNumber's switch does
     * not follow such a change.
     */
    public int code;

    @Deprecated
    public static MCCmd valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Unlisted numbers such as 777 or 0 map to Unknown, whose own code is -1, so the result is
     * never null and can be logged directly.
     */
    public static MCCmd forNumber(int code) {
        switch (code) {
            case 769:
                return kCreateGameRoomReq;
            case 770:
                return kCreateGameRoomRsp;
            case 771:
                return kEnterGameReq;
            case 772:
                return kEnterGameRsp;
            case 773:
                return kSimpleBetReq;
            case 774:
                return kSimpleBetRsp;
            case 775:
                return kGameChannel2SvrReq;
            case 776:
                return kGameChannel2SvrRsp;
            case 778:
                return kGameChannelNotifyApp;
            case 779:
                return kExitGameReq;
            case 780:
                return kExitGameRsp;
            case 781:
                return kMultiBetReq;
            case 782:
                return kMultiBetRsp;
            case 801:
                return kGameQueryBalanceReq;
            case 802:
                return kGameUpdateBalanceRsp;
            case 1021:
                return kLiveGameHeartbeatReq;
            case 1022:
                return kLiveGameHeartbeatRsp;
            default:
                return Unknown;
        }
    }
}
