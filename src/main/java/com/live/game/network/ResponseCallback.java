/*
 * Transport-level reply contract: raw response bytes on success, or an RPC error code and text on
 * failure.
 */
package com.live.game.network;

public interface ResponseCallback {
    void onSuccess(int requestCode, byte[] response);

    void onFailure(int requestCode, int rpcErrorCode, String s);
}
