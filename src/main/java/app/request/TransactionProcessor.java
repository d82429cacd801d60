/*
 * Adds transaction parameters to the request: ltid from TRANSACTION_ID on every call, and
 * currency_id from CURRENCY_ID only when b_2.b returns true for that value.
 */
package app.request;

import com.fyber.utils.b_2;

public class TransactionProcessor implements ParamProcessor {

    @Override
    public void process(RequestData requestData, RequestParams params) {
        String transactionId = (String) requestData.get("TRANSACTION_ID");
        String currencyId = (String) requestData.get("CURRENCY_ID");
        params.request.addParameter("ltid", transactionId);
        if (b_2.b(currencyId)) {
            params.request.addParameter("currency_id", currencyId);
        }
    }
}
