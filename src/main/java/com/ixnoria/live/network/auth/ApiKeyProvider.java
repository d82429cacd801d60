/*
 * Wraps one string value fixed at construction; getValue returns it and nothing changes it
 * afterwards.
 */
package com.ixnoria.live.network.auth;

public class ApiKeyProvider {
    private String value;
    public ApiKeyProvider(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
}
