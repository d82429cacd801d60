package com.cloud.im.http.model;

import java.util.List;

/**
 * Answer of api/v1/sso/iplist: the IM socket hosts, each "host:port".
 */
public class IMServerList {
    /**
     * IMSocketClient connects only to the first host in its list.
     */
    private List<String> server;

    public List<String> getServer() {
        return server;
    }

    public void setServer(List<String> server) {
        this.server = server;
    }
}
