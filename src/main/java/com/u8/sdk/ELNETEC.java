/*
 * Singleton hub between the game and the plugins. init stores the game activity and builds the
 * user, pay and ad plugins. The channel adapters then call the on…Result methods, which pass each
 * result to the U8InitListener set by setSDKListener and drop it silently when none is set. Each
 * activity lifecycle method fans its call out to every registered IActivityCallback in
 * registration order. The application hooks only record or clear the Application reference, and
 * U8Platform.init sets the listener before calling init.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.u8.sdk.ad.IAdVideoListener;
import com.u8.sdk.base.Constants;
import com.u8.sdk.base.IActivityCallback;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.PluginFactory;
import com.u8.sdk.utils.PluginFactoryUtils;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK core: keeps the game activity and the plugins, hands the channel's results to the
 * game's listener and forwards the activity's calls to every registered callback.
 */
public class ELNETEC {
    /**
     * Created on the first getInstance call; the adapters and the platform all reach this same
     * instance.
     */
    private static ELNETEC instance;

    /**
     * Replaced by each application hook, so it holds the Application from the latest call; it is
     * null after onTerminate.
     */
    private Application application;
    /**
     * Null until init runs; zh37SDK reads it through getContext for every channel call.
     */
    private Activity context;
    /**
     * Null until setSDKListener is called; while it is null, every result method does nothing.
     */
    private U8InitListener listener;
    /**
     * Set by U8Platform.exitSDK before the exit flow starts; onGameExit does nothing while it is
     * null.
     */
    private U8ExitListener exitListener;
    /**
     * Whatever PluginFactory returned for the ad type, cast to IAdVideoListener; it stays null
     * when no ad plugin was created.
     */
    private IAdVideoListener adPlugin;
    /**
     * Kept in registration order, and the fan-out methods call the callbacks in that order. The
     * field is final, so the list object itself is never replaced.
     */
    private final List<IActivityCallback> activityCallbacks = new ArrayList<>();

    public static ELNETEC getInstance() {
        if (instance == null) {
            instance = new ELNETEC();
        }
        return instance;
    }

    public void onAppCreateAll(Application application) {
        this.application = application;
    }

    public void onAppAttachBaseContext(Application application, Context context) {
        this.application = application;
    }

    public void onAppCreate(Application application) {
        this.application = application;
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        this.application = application;
    }

    /**
     * Only the Application reference is dropped; the activity, listeners, plugins and callbacks
     * stay.
     */
    public void onTerminate() {
        application = null;
    }

    /**
     * Keeps the activity, then creates the user, pay and ad plugins that the config names.
     */
    public void init(Activity activity) {
        // Stored before the plugins are built, so getContext already returns this activity while
        // U8User, U8Pay and the ad plugin are set up.
        context = activity;
        U8User.getInstance().init(activity);
        // U8Pay falls back to SimpleDefaultPay when no pay plugin is created, so the pay side is
        // never left without a plugin after this call.
        U8Pay.getInstance().init(activity);
        // A null result passes the cast and leaves adPlugin null, which U8Platform's ad calls
        // check for before use.
        adPlugin = (IAdVideoListener) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_AD, activity);
    }

    public Activity getContext() {
        return context;
    }

    public Properties getSDKParams() {
        // Every caller goes through PluginFactoryUtils.getConfig, so AppId, AppKey and the
        // analytics keys all come from one place.
        return PluginFactoryUtils.getConfig();
    }

    public boolean isUseU8Analytics() {
        // Only the text "true", in any letter case, gives true; a missing ANALYTICS key parses as
        // false.
        return Boolean.parseBoolean(getSDKParams().getProperty(Constants.ANALYTICS));
    }

    /**
     * Null when no ad plugin is configured.
     */
    public IAdVideoListener getAdPlugin() {
        return adPlugin;
    }

    public void setSDKListener(U8InitListener listener) {
        this.listener = listener;
    }

    public void setExitListener(U8ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    /**
     * Reached when the channel confirms exit in zh37SDK. U8Platform.exitSDK calls its listener
     * directly instead when exit is not supported.
     */
    public void onGameExit() {
        if (exitListener != null) {
            exitListener.onGameExit();
        }
    }

    /**
     * All the result methods here share one rule: they pass the code and payload unchanged to the
     * listener, or drop them when no listener is set. The codes come from the adapter; zh37SDK,
     * for example, sends 1 or 2 here.
     */
    public void onInitResult(int code, String msg) {
        if (listener != null) {
            listener.onInitResult(code, msg);
        }
    }

    public void onLoginResult(int code, UToken token) {
        if (listener != null) {
            listener.onLoginResult(code, token);
        }
    }

    public void onSwitchAccount(UToken token) {
        if (listener != null) {
            listener.onSwitchAccount(token);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onPayResult(int code, String msg) {
        if (listener != null) {
            listener.onPayResult(code, msg);
        }
    }

    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onRealnameResult(URealNameInfo info) {
        if (listener != null) {
            listener.onRealnameResult(info);
        }
    }

    public void onQueryProducts(Map<String, String> products, String tag) {
        if (listener != null) {
            listener.onQueryProducts(products, tag);
        }
    }

    /**
     * Each callback is registered once.
     */
    public void setActivityCallback(IActivityCallback callback) {
        // contains compares by equals, so registering the same object twice leaves one entry, and
        // that callback is called once per event.
        if (!activityCallbacks.contains(callback)) {
            activityCallbacks.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Callbacks must not register new callbacks from inside these loops, because adding to the
        // ArrayList while iterating makes the iterator throw ConcurrentModificationException.
        for (IActivityCallback callback : activityCallbacks) {
            callback.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStart();
        }
    }

    public void onRestart() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onRestart();
        }
    }

    public void onResume() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onResume();
        }
    }

    public void onPause() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onPause();
        }
    }

    public void onStop() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onStop();
        }
    }

    public void onDestroy() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onDestroy();
        }
    }

    public void onBackPressed() {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onBackPressed();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onNewIntent(intent);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onConfigurationChanged(newConfig);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Starting an activity is fanned out like the lifecycle calls, so every callback sees the
     * intent; with no callbacks registered, this method starts nothing.
     */
    public void startActivity(Intent intent) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.startActivity(intent);
        }
    }

    /**
     * Every callback receives the same request code; with an empty list the request goes nowhere
     * from this method.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        for (IActivityCallback callback : activityCallbacks) {
            callback.startActivityForResult(intent, requestCode);
        }
    }
}
