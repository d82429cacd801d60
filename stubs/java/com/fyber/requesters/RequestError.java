// Stand-in for the Fyber SDK (com.fyber, not served; the offer wall service is not rebuilt): why a request failed.
package com.fyber.requesters;

public enum RequestError {
    DEVICE_NOT_SUPPORTED("Only devices running Android API level 10 and above are supported"),
    SDK_NOT_STARTED("The SDK was not started"),
    CONNECTION_ERROR("There was an error while connecting to the server");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
