/*
 * Abstract MediaCallListener with empty bodies for the prepared, accepted, connected, permission,
 * finished and error callbacks, so a subclass overrides only the call events it handles. Being
 * abstract, it has to be subclassed before it can be registered.
 */
package com.cloud.im.mediacall;

import com.cloud.im.MediaCallListener;
import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;

/**
 * 音视频通话回调适配器
 */
public abstract class MediaCallAdapter implements MediaCallListener {

    @Override
    public void onMediaCallPrepared(IMMediaCallPreparedInfo prepare) {

    }

    @Override
    public void onMediaCallAccepted(IMMediaCallAcceptedInfo accept) {

    }

    @Override
    public void onMediaCallConnected(IMMediaCallConnectInfo connected) {

    }

    @Override
    public void onMediaCallPermission(IMMediaCallPermissionInfo permission) {

    }

    @Override
    public void onMediaCallFinished(IMMediaCallFinishInfo finish) {

    }

    /**
     * Errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onMediaCallError(IMMediaCallErrorInfo error) {

    }
}
