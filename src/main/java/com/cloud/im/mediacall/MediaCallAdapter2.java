/*
 * Abstract MediaCallListener base that supplies empty prepared and connected callbacks only,
 * leaving the other listener methods to its subclasses.
 */
package com.cloud.im.mediacall;

import com.cloud.im.MediaCallListener;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;

/**
 * 音视频通话回调适配器2
 */
public abstract class MediaCallAdapter2 implements MediaCallListener {

    @Override
    public void onMediaCallPrepared(IMMediaCallPreparedInfo prepare) {

    }

    @Override
    public void onMediaCallConnected(IMMediaCallConnectInfo connected) {

    }
}
