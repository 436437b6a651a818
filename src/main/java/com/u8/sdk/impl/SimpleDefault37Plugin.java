/*
 * Fallback I37Plugin that changes nothing: it reports every method as supported and hands back the
 * same Resources, AssetManager and ClassLoader objects it is given.
 */
package com.u8.sdk.impl;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.u8.sdk.I37Plugin;

public class SimpleDefault37Plugin implements I37Plugin {
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public Resources getResources(Resources resources) {
        return resources;
    }

    @Override
    public AssetManager getAssets(AssetManager manager) {
        return manager;
    }

    @Override
    public ClassLoader getClassLoader(ClassLoader classLoader) {
        return classLoader;
    }

}
