/*
 * Reads single application meta-data entries by key and returns them as strings, so callers
 * compare or parse the value themselves.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SDKTools {
    /**
     * Returns the application meta-data value as text ("1" for a value stored as the Integer 1),
     * or null when it is absent or cannot be read.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, which is treated
            // the same as a missing key.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
