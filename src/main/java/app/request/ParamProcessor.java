/*
 * Contract for one step that copies or derives values from RequestData into RequestParams.
 */
package app.request;

public interface ParamProcessor {

    void process(RequestData data, RequestParams params);
}
