package com.cloud.im;

/**
 * IM status listener, kept by the live dispatcher.
 */
public interface ImStatusListener {
}
