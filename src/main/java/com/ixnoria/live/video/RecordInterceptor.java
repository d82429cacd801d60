/*
 * Package-private hook whose single method returns a boolean for implementers to decide.
 */
package com.ixnoria.live.video;

interface RecordInterceptor {

    boolean onInterceptor();
}
