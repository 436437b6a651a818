/*
 * Keeps one static context for name-based lookups. init must receive a non-null context before
 * getString or getDrawable is called, or getId has no context to use.
 */
package com.u8.sdk.utils;

import android.content.Context;

/**
 * Looks up resource ids by name, so SDK code needs no generated R class.
 */
public class ResUtil {
    private static Context context;

    /**
     * A null context is ignored and the last one given stays.
     */
    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx;
        }
    }

    public static int getString(String name) {
        return getId(name, "string");
    }

    public static int getDrawable(String name) {
        return getId(name, "drawable");
    }

    /**
     * Returns 0 when no resource of that name and type exists.
     */
    private static int getId(String name, String type) {
        // Looks in the stored context's own package; e.g. getString("yq_toast_text_03") gives the
        // id of R.string.yq_toast_text_03.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
