// Stand-in for the Xiaomi MiPush SDK (com.xiaomi, not served; the push service is not rebuilt): a command result (a() = getCommand,
// b() = getCommandArguments, c() = getResultCode; the SDK's setters build one).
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

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCommandArguments(List<String> arguments) {
        this.arguments = arguments;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }
}
