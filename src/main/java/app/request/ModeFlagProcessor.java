/*
 * Processor whose only effect is setting modeFlag on the underlying request to true.
 */
package app.request;

public class ModeFlagProcessor implements ParamProcessor {

    @Override
    public void process(RequestData requestData, RequestParams params) {
        params.request.modeFlag = true;
    }
}
