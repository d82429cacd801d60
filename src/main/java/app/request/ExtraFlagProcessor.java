/*
 * Processor whose only effect is setting extraFlag on the underlying request to true.
 */
package app.request;

public class ExtraFlagProcessor implements ParamProcessor {

    @Override
    public void process(RequestData requestData, RequestParams params) {
        params.request.extraFlag = true;
    }
}
