/*
 * Callbacks for 1:1 call signalling, all run on the main thread by ChatMessageDispatcher.
 * Prepared, connected, accepted and permission come from call frames. Finished comes from call-end
 * chat messages received live, and error comes through onCallError.
 */
package com.cloud.im;

import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;

/**
 * 1:1 media call signalling events.
 */
public interface MediaCallListener {
    void onMediaCallPrepared(IMMediaCallPreparedInfo prepare);

    void onMediaCallAccepted(IMMediaCallAcceptedInfo accept);

    void onMediaCallConnected(IMMediaCallConnectInfo connected);

    void onMediaCallPermission(IMMediaCallPermissionInfo permission);

    /**
     * Raised for cancel, decline and end records that arrive live, not for offline ones.
     */
    void onMediaCallFinished(IMMediaCallFinishInfo finish);

    void onMediaCallError(IMMediaCallErrorInfo error);
}
