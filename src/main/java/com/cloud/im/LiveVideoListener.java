/*
 * Callbacks for live-video connect signalling. ChatMessageDispatcher.dispatchLive parses each live
 * frame into one event object and posts it to the main thread, where each registered listener gets
 * the single matching method.
 */
package com.cloud.im;

import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoAcceptNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotifyAckRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoPermissionRsp;

/**
 * Live-video connect signalling events.
 */
public interface LiveVideoListener {
    /**
     * Reached from frame 2320.
     */
    void onLiveVideoInvite(IMLiveVideoInviteNotify notify);

    /**
     * Reached from frame 2310.
     */
    void onLiveVideoPermissionRsp(IMLiveVideoPermissionRsp rsp);

    void onLiveVideoAccept(IMLiveVideoAcceptNotify notify);

    void onLiveVideoCancel(IMLiveVideoCancelNotify notify);

    void onLiveVideoCancelRsp(IMLiveVideoCancelRsp rsp);

    void onLiveVideoClose(IMLiveVideoCloseNotify notify);

    void onLiveVideoCloseRsp(IMLiveVideoCloseRsp rsp);

    /**
     * Reached from frame 2306, the connect notify. The ack answer to it arrives separately, from
     * frame 2308.
     */
    void onLiveVideoConnect(IMLiveVideoConnectNotify notify);

    void onLiveVideoConnectNotifyAck(IMLiveVideoConnectNotifyAckRsp rsp);

    /**
     * Reached from frame 2305.
     */
    void onLiveVideoConnectRsp(IMLiveVideoConnectRsp rsp);

    /**
     * Not tied to a frame: it is called through ChatMessageDispatcher.onLiveVideoError with the
     * same error type that 1:1 calls use.
     */
    void onMediaCallError(IMMediaCallErrorInfo mediaCallErrorInfo);
}
