package com.ixnoria.live.server;

/** Answers a call with another status than 200 (and an optional result). */
public class ApiException extends RuntimeException {
    public final int status;
    public final Object result;

    public ApiException(int status, String message) {
        this(status, message, null);
    }

    public ApiException(int status, String message, Object result) {
        super(message);
        this.status = status;
        this.result = result;
    }
}
