package com.ixnoria.live.server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an API part as the handler of one path of the app's HTTP API
 * (network.interception.ServerService). The method takes a {@link Call} and returns the
 * "result" of the answer (or throws {@link ApiException} for another status).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Endpoint {
    /** The path, with its leading "/", e.g. "/api/v1/users/me/userInfo". */
    String value();
}
