/*
 * Concrete LiveVideoListener whose shown callbacks all have empty bodies. It can be registered as
 * a do-nothing listener, or subclassed to override only the live video events a caller cares
 * about.
 */
package com.cloud.im.mediacall;

import com.cloud.im.LiveVideoListener;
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
 * 直播视频连接回调适配器
 */
public class LiveVideoAdapter implements LiveVideoListener {

    /**
     * Invite notifications are ignored unless a subclass overrides this.
     */
    @Override
    public void onLiveVideoInvite(IMLiveVideoInviteNotify notify) {

    }

    /**
     * Permission responses are dropped by default, so a caller waiting on a permission result must
     * override this.
     */
    @Override
    public void onLiveVideoPermissionRsp(IMLiveVideoPermissionRsp rsp) {

    }

    @Override
    public void onLiveVideoAccept(IMLiveVideoAcceptNotify notify) {

    }

    @Override
    public void onLiveVideoCancel(IMLiveVideoCancelNotify notify) {

    }

    @Override
    public void onLiveVideoCancelRsp(IMLiveVideoCancelRsp rsp) {

    }

    @Override
    public void onLiveVideoClose(IMLiveVideoCloseNotify notify) {

    }

    @Override
    public void onLiveVideoCloseRsp(IMLiveVideoCloseRsp rsp) {

    }

    /**
     * Connect notifications and their ack and response callbacks below are all no-ops here.
     */
    @Override
    public void onLiveVideoConnect(IMLiveVideoConnectNotify notify) {

    }

    @Override
    public void onLiveVideoConnectNotifyAck(IMLiveVideoConnectNotifyAckRsp rsp) {

    }

    @Override
    public void onLiveVideoConnectRsp(IMLiveVideoConnectRsp rsp) {

    }

    /**
     * Errors are swallowed by default; override this to react to a failed live video operation.
     */
    @Override
    public void onMediaCallError(IMMediaCallErrorInfo mediaCallErrorInfo) {

    }
}
