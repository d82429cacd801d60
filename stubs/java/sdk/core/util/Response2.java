// Stand-in for renamed Fyber SDK internals (sdk.core.util, not served): a response (whether the connection opened, and its body).
package sdk.core.util;

public class Response2 {
    public boolean opened;
    public Object result;
}
