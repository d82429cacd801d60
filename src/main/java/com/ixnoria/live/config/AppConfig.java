package com.ixnoria.live.config;

/** Build settings of the video SDK. */
public class AppConfig {
    /** The Zego app sign of the build (a placeholder: 32 zero bytes). */
    public static final byte[] appSign = new byte[32];
}
