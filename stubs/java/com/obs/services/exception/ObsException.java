// Stand-in for the Huawei OBS client (com.obs.services, not served): a failed request.
package com.obs.services.exception;

public class ObsException extends RuntimeException {
    private final int responseCode;

    public ObsException(String message, int responseCode, Throwable cause) {
        super(message, cause);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
