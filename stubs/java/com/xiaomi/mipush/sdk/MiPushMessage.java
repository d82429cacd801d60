// Stand-in for the Xiaomi MiPush SDK (com.xiaomi, not served; the push service is not rebuilt): a pushed message (c() = getContent).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String c() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
