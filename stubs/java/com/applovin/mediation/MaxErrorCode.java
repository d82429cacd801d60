// Stand-in for the AppLovin MAX SDK (com.applovin, not served; the ad service is not rebuilt): error codes.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;

    /** The error every load answers with: there is no ad to fill the request. */
    static MaxError noFill() {
        return new MaxError() {
            @Override
            public int getCode() {
                return NO_FILL;
            }

            @Override
            public String getMessage() {
                return "No Fill";
            }

            @Override
            public String toString() {
                return "MaxError{code=" + NO_FILL + ", message=No Fill}";
            }
        };
    }

    /** Posts the no-fill answer to a load, as the SDK answers on the main thread. */
    public static void postNoFill(java.util.function.Consumer<MaxError> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.accept(noFill()));
    }
}
