/*
 * Holds either a media-call connection paired with the peer user, or a bare enabled flag. Each
 * constructor fills one group and leaves the other at its default.
 */
package com.ixnoria.live.ui.audio;

import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.ixnoria.live.network.bean.FeedUserInfo;

public class CallSession {
    private IMMediaCallConnectInfo connectInfo;
    private FeedUserInfo peer;
    private boolean enabled;

    public CallSession(IMMediaCallConnectInfo connectInfo, FeedUserInfo peer) {
        this.connectInfo = connectInfo;
        this.peer = peer;
    }

    /**
     * A session built this way returns null from getConnectInfo and getPeer.
     */
    public CallSession(boolean enabled) {
        this.enabled = enabled;
    }

    public IMMediaCallConnectInfo getConnectInfo() {
        return connectInfo;
    }

    public FeedUserInfo getPeer() {
        return peer;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
