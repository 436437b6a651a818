/*
 * Four application lifecycle hooks; only attachBaseContext receives the Application and its base
 * Context, while the others take the configuration or nothing.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application lifecycle hooks that YqApplication forwards to its plugin listeners.
 */
public interface IApplication {
    void onCreate();

    void attachBaseContext(Application application, Context context);

    void onConfigurationChanged(Configuration newConfig);

    void onTerminate();
}
