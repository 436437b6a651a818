/*
 * Lazily creates one shared instance that only reads a flag from the launch intent of the activity
 * passed in. The activity must be non-null, and a missing extra reads as false.
 */
package com.u8.sdk.plugin;

import android.app.Activity;

public class U8SpecialInterface {
    private static U8SpecialInterface instance;

    public static U8SpecialInterface getInstance() {
        if (instance == null) {
            instance = new U8SpecialInterface();
        }
        return instance;
    }

    /**
     * True when the launch intent carries the boolean extra "isFromGameCenter".
     */
    public boolean isFromGameCenter(Activity activity) {
        return activity.getIntent().getBooleanExtra("isFromGameCenter", false);
    }
}
