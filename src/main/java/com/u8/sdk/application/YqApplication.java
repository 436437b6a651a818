/*
 * Forwards Android Application lifecycle callbacks to a YqApplicationImpl delegate, always after
 * calling the superclass method.
 */
package com.u8.sdk.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplication;

public class YqApplication extends Application {

    IApplication iApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        iApplication.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Created here because attachBaseContext runs before onCreate, and the other callbacks
        // dereference iApplication without a null check.
        iApplication = new YqApplicationImpl();
        super.attachBaseContext(base);
        // Passes this as the Application and base as the raw context, once super has attached it.
        iApplication.attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        iApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        iApplication.onTerminate();
    }
}
