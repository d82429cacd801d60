/*
 * Processor whose only effect is setting requestFlag on the underlying request to true.
 */
package app.request;

public class RequestFlagProcessor implements ParamProcessor {

    @Override
    public void process(RequestData requestData, RequestParams params) {
        params.request.requestFlag = true;
    }
}
