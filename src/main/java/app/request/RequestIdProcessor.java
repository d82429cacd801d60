/*
 * Ensures a request ID exists, then copies the ID and request type onto the outgoing Request2,
 * enables default parameters and merges any headers from the request data.
 */
package app.request;

import sdk.core.util.BuildCheck;
import sdk.core.util.Request2;

import com.fyber.utils.b_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestIdProcessor implements ParamProcessor {

    @Override
    public void process(RequestData requestData, RequestParams params) {
        String requestId = requestData.requestId;
        // When b_2.a returns true for the ID, a random UUID replaces it and is written back into
        // requestData, so later reads see the same ID.
        if (b_2.a(requestId)) {
            requestId = UUID.randomUUID().toString();
            requestData.requestId = requestId;
        }

        Request2 request = params.request;
        request.requestType = requestData.requestType;
        request.includeDefaultParams = true;
        request.requestId = requestId;

        Map<String, String> headers = requestData.getHeaders();
        if (BuildCheck.isNotEmpty(headers)) {
            // The header map is created on first need; existing request headers are kept, and on a
            // duplicate key the value from the request data wins.
            if (request.headers == null) {
                request.headers = new HashMap<>();
            }
            request.headers.putAll(headers);
        }
    }
}
