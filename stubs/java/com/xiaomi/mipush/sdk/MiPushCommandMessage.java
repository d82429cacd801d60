// Stand-in for the Xiaomi MiPush SDK (com.xiaomi, not served; the push service is not rebuilt): a command result (a() = getCommand,
// b() = getCommandArguments, c() = getResultCode).
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {
    private String command;
    private List<String> arguments = new ArrayList<>();
    private long resultCode;

    public String a() {
        return command;
    }

    public List<String> b() {
        return arguments;
    }

    public long c() {
        return resultCode;
    }
}
