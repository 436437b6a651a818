/*
 * Holds one process-wide Properties read from assets, shared by PluginFactory and any code that
 * reads params through getConfig. getConfig returns null until init succeeds.
 */
package com.u8.sdk.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the SDK config from assets: plugin classes (plugin.&lt;type&gt;) and the SDK params.
 */
public class PluginFactoryUtils {
    private static final String CONFIG_FILE = "yq_sdk_config.properties";
    private static Properties config;

    /**
     * Loads the config once; later calls keep the first one. A missing file throws.
     */
    public static void init(Context context) throws Exception {
        if (config != null) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        }
        // Assigned only after a complete load, so a failed load leaves config null and a later
        // init tries again.
        config = properties;
    }

    public static Properties getConfig() {
        return config;
    }
}
