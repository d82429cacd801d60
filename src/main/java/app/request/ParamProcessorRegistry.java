/*
 * Creates one instance of each of the seven parameter processors and stores them under integer
 * keys 0 to 6 for lookup by key.
 */
package app.request;

import android.util.SparseArray;

public class ParamProcessorRegistry {

    /**
     * An initial capacity of 10 holds all seven entries without growing.
     */
    public final SparseArray<ParamProcessor> handlers = new SparseArray<>(10);

    public ParamProcessorRegistry() {
        handlers.put(0, new RequestIdProcessor());
        handlers.put(1, new AdFormatProcessor());
        handlers.put(2, new TransactionProcessor());
        handlers.put(3, new RequestFlagProcessor());
        handlers.put(4, new ModeFlagProcessor());
        handlers.put(5, new ExtraFlagProcessor());
        handlers.put(6, new UserDataProcessor());
    }
}
