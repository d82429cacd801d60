package com.ixnoria.live.zego;

import android.content.Context;

import com.cloud.im.IMSApplication;

import java.io.File;

/** Where the video SDK keeps its logs and files. */
public class ZegoConfigHelper {

    /**
     * Logs go in "zegolog" under the private files directory of the given context.
     */
    public static String getLogPath(Context context) {
        return new File(context.getFilesDir(), "zegolog").getPath();
    }

    /**
     * Needs IMSApplication's instance to exist. The SDK's files go in "zego", beside the log
     * directory.
     */
    public static String getRootPath() {
        return new File(IMSApplication.getInstance().getFilesDir(), "zego").getPath();
    }
}
