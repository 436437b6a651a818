/*
 * Plugin contract: a method-support check, plus hooks that are given the host's Resources,
 * AssetManager and ClassLoader and each return one to use.
 */
package com.u8.sdk;

import android.content.res.AssetManager;
import android.content.res.Resources;

public interface I37Plugin {
    boolean isSupportMethod(String methodName);

    Resources getResources(Resources resources);

    AssetManager getAssets(AssetManager manager);

    ClassLoader getClassLoader(ClassLoader classLoader);
}
