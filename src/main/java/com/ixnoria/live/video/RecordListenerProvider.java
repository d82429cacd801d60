/*
 * Gives callers the us.pinguo.svideo.b.b_2 object an implementer holds; VideoRecordActivity
 * returns its recorder.
 */
package com.ixnoria.live.video;

public interface RecordListenerProvider {

    us.pinguo.svideo.b.b_2 requestRecordListener();
}
