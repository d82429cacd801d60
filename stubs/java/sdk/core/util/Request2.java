// Stand-in for renamed Fyber SDK internals (sdk.core.util, not served): a request's settings and parameters.
package sdk.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request2 {
    public boolean includeDefaultParams;
    public String requestType;
    public String requestId;
    public Map<String, String> headers;
    public boolean requestFlag;
    public boolean modeFlag;
    public boolean extraFlag;
    public final Map<String, String> parameters = new LinkedHashMap<>();

    public Request2 addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }
}
