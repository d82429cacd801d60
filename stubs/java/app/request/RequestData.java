// Stand-in for a renamed Fyber SDK internal (app.request.RequestData, not served and not in app/): the data of one
// offer-wall request, which the parameter processors of app.request read and fill.
package app.request;

import java.util.HashMap;
import java.util.Map;

public class RequestData {
    public String requestId;
    public String requestType;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
