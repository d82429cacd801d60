package com.ixnoria.live.manager;

import com.ixnoria.live.network.bean.BeckoningResponse;

/**
 * Keeps, for this app session, the heartbeat matches fetched ahead of the next spin. A spin
 * consumes them (marks them shown), which makes the match screen fetch new ones.
 */
public class SessionCache {
    private static final SessionCache instance = new SessionCache();
    /**
     * Memory only: null until set, and lost with the process.
     */
    private BeckoningResponse beckoningResponse;

    public static SessionCache getInstance() {
        return instance;
    }

    public BeckoningResponse getBeckoningResponse() {
        return beckoningResponse;
    }

    public void setBeckoningResponse(BeckoningResponse response) {
        beckoningResponse = response;
    }

    /** Marks the cached matches as shown. */
    public void consume() {
        if (beckoningResponse != null) {
            // Marks the object in place, so every holder of this response sees it as shown.
            beckoningResponse.setShow(true);
        }
    }
}
