package com.cloud.im.http.model;

/**
 * A voice-room gift of the gift list; the same fields as a chat gift.
 */
public class IMLiveGiftBean extends IMGiftBean {
}
