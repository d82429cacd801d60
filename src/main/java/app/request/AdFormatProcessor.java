/*
 * Processor that tags the request data with the offer wall ad format under AD_FORMAT.
 */
package app.request;

import com.fyber.ads.AdFormat;

public class AdFormatProcessor implements ParamProcessor {

    @Override
    public void process(RequestData requestData, RequestParams params) {
        requestData.set("AD_FORMAT", AdFormat.OFFER_WALL);
    }
}
