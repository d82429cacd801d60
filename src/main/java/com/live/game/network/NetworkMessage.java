/*
 * Holds a request or push result: on success, a data payload and optionally a parsed form; on
 * failure, an error code and text. flag is true only when data is non-null; the error constructor
 * always sets it false, and the data constructors leave code at 0.
 */
package com.live.game.network;

public class NetworkMessage {
    public boolean flag;
    public int code;
    public String msg;
    public Object data;
    public Object parsedData;
    /**
     * Holds the caller's long localSeq, boxed as an Object.
     */
    public Object localSeq;

    public NetworkMessage(Object data) {
        this.flag = data != null;
        this.data = data;
    }

    public NetworkMessage(Object data, Object parsedData) {
        this.flag = data != null;
        this.data = data;
        this.parsedData = parsedData;
    }

    public NetworkMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.flag = false;
    }

    @Override
    public String toString() {
        // Prints only flag, code and msg; data, parsedData and localSeq are left out.
        return "NetworkMessage{" +
                "flag=" + flag +
                ",code=" + this.code +
                ",msg='" + msg + '\'' +
                '}';
    }
}
