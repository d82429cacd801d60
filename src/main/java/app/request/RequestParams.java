/*
 * Pairs the Request2 being built with a key and a small header map that processors such as
 * UserDataProcessor fill.
 */
package app.request;

import sdk.core.util.Request2;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    public Request2 request;
    public String key;
    public Map<String, String> headers = new HashMap<>(3);

    public RequestParams(Request2 request) {
        this.request = request;
    }
}
