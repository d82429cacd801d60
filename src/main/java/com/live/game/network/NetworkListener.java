/*
 * Receives the result of a request, tagged with its command code.
 */
package com.live.game.network;

public interface NetworkListener {
    void onResponse(int requestCode, NetworkMessage message);
}
