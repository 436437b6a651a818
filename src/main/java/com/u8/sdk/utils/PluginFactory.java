/*
 * Turns a numeric plugin type into an instance by reading its class name from the config that
 * PluginFactoryUtils loaded. PluginFactoryUtils.init must therefore run first, since getConfig is
 * null until then.
 */
package com.u8.sdk.utils;

import android.app.Activity;

/**
 * Creates the plugin class that the config names for a Constants.PLUGIN_TYPE_* code.
 */
public class PluginFactory {
    private static PluginFactory instance;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Uses the class's (Activity) constructor when it has one, else its no-arg one. Returns null
     * when no class is configured for the type or it cannot be created.
     */
    public Object initPlugin(int type, Activity activity) {
        // Type 1, for example, reads the key "plugin.1"; the value must be a fully qualified class
        // name that Class.forName can load.
        String className = PluginFactoryUtils.getConfig().getProperty("plugin." + type);
        if (className == null) {
            YqLog.d("no plugin configured for type " + type);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            try {
                return clazz.getConstructor(Activity.class).newInstance(activity);
            } catch (NoSuchMethodException e) {
                // A class with neither constructor throws here as well and ends in the outer
                // catch, which returns null.
                return clazz.getConstructor().newInstance();
            }
        } catch (Exception e) {
            // Any failure is only printed, including an exception thrown by the plugin's own
            // constructor, so callers must handle the null.
            e.printStackTrace();
        }
        return null;
    }
}
