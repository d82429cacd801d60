/*
 * Reads a value from com.fyber.user.a_2.b(), may store it in the params' X-User-Data header, then
 * calls com.fyber.user.a_2.a().
 */
package app.request;

import com.fyber.utils.b_2;

public class UserDataProcessor implements ParamProcessor {

    @Override
    public void process(RequestData requestData, RequestParams params) {
        String userData = com.fyber.user.a_2.b();
        if (b_2.b("X-User-Data")) {
            params.headers.put("X-User-Data", userData);
        }
        com.fyber.user.a_2.a();
    }
}
