/*
 * Tests read these messages back under the tag YqLog, so changing the tag or the logged texts
 * breaks their checks.
 */
package com.u8.sdk.utils;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log under one tag.
 */
public class YqLog {
    private static final String TAG = "YqLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * android.util.Log holds nothing to release, so this only marks the end in the log.
     */
    public static void destroy() {
        Log.i(TAG, "destroy");
    }
}
