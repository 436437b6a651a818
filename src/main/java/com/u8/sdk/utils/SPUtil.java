/*
 * Keeps one app-private SharedPreferences file behind static helpers. init opens it on first use
 * and caches it, and put, get, clear and clearAll all go through init, so the first non-null
 * Context passed in fixes the store.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String FILE_NAME = "yq_content_id";
    private static SharedPreferences mSharedPreferences;

    public static SharedPreferences init(Context context) {
        // Once the store is cached, later contexts are ignored. With no cache and a null context
        // this returns null, and callers then fail on edit or get.
        if (SPUtil.mSharedPreferences == null && context != null) {
            SPUtil.mSharedPreferences = context.getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
        }
        return SPUtil.mSharedPreferences;
    }

    public static void put(Context context, String key, Object object) {
        String simpleName = object.getClass().getSimpleName();
        // The value's runtime class picks the setter: 5 boxes to Integer and goes to putInt. A
        // Double matches no case, so nothing is stored.
        switch (simpleName) {
            case "String":
                init(context).edit().putString(key, (String) object).apply();
                break;
            case "Integer":
                init(context).edit().putInt(key, (Integer) object).apply();
                break;
            case "Boolean":
                init(context).edit().putBoolean(key, (Boolean) object).apply();
                break;
            case "Float":
                init(context).edit().putFloat(key, (Float) object).apply();
                break;
            case "Long":
                init(context).edit().putLong(key, (Long) object).apply();
                break;
        }
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // The default's type picks the getter, so get(ctx, "n", 0L) reads a long. Any other type
        // returns null.
        String simpleName = defaultObject.getClass().getSimpleName();
        switch (simpleName) {
            case "String":
                return init(context).getString(key, (String) defaultObject);
            case "Integer":
                return init(context).getInt(key, (Integer) defaultObject);
            case "Boolean":
                return init(context).getBoolean(key, (Boolean) defaultObject);
            case "Float":
                return init(context).getFloat(key, (Float) defaultObject);
            case "Long":
                return init(context).getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void clear(Context context) {
        // Removes every entry in the file.
        init(context).edit().clear().apply();
    }

    public static void clearAll(Context context) {
        //删除定义的键名
        init(context).edit().remove("定义的键名").apply();
    }
}
