/*
 * Fans application lifecycle events out to plugin listeners, only in the app's main process.
 * attachBaseContext must run first: it stores the application, resets the list, initialises
 * resource, preference and plugin utilities, and registers the application-type plugin. Each
 * callback then checks the process by comparing the package name with the name read from
 * /proc/<pid>/cmdline, skipping listeners in other processes.
 */
package com.u8.sdk.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.u8.sdk.IApplication;
import com.u8.sdk.base.Constants;
import com.u8.sdk.utils.PluginFactory;
import com.u8.sdk.utils.PluginFactoryUtils;
import com.u8.sdk.utils.ResUtil;
import com.u8.sdk.utils.SPUtil;
import com.u8.sdk.utils.YqLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YqApplicationImpl implements IApplication {

    /**
     * Holds no duplicates; capacity 2 is only the initial size.
     */
    private final List<IApplication> applicationListeners = new ArrayList<>(2);
    private Application application;

    /**
     * Ignores null and listeners already present by equals, so registering the same plugin twice
     * calls it once.
     */
    public void setApplicationListener(IApplication listener) {
        if (applicationListeners.contains(listener)) {
            return;
        }

        if (listener != null) {
            applicationListeners.add(listener);
        }
    }

    @Override
    public void attachBaseContext(final Application application, Context base) {
        this.application = application;
        // Clearing means a repeated attach starts from an empty list instead of stacking plugins.
        applicationListeners.clear();

        ResUtil.init(base);
        SPUtil.init(application);

        // If plugin setup throws, the error is printed and the list stays empty, so the callbacks
        // below do nothing.
        try {
            PluginFactoryUtils.init(application);
            setApplicationListener(myApplicationListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isMainProcess(base)) {
            for (IApplication listener : applicationListeners) {
                listener.attachBaseContext(application, base);
            }
        }
    }

    @Override
    public void onCreate() {
        if (isMainProcess(application)) {
            for (IApplication listener : applicationListeners) {
                listener.onCreate();
            }
        } else {
            YqLog.d("application onCreate called in sub process. do not init again...");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (isMainProcess(application)) {
            for (IApplication listener : applicationListeners) {
                listener.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onTerminate() {
        if (isMainProcess(application)) {
            for (IApplication listener : applicationListeners) {
                listener.onTerminate();
            }
        }
        // Log shutdown runs in every process, outside the main-process check.
        YqLog.destroy();
    }


    /**
     * If the lookup throws, returns true so listeners still run; a null name from getProcessName
     * makes equals false instead.
     */
    private boolean isMainProcess(Context context) {
        try {
            String processName = YqApplicationImpl.getProcessName(android.os.Process.myPid());
            return context.getPackageName().equals(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;

    }

    /**
     * The first line of cmdline is the process name, e.g. com.example.app or com.example.app:push
     * for a secondary process; trim also drops trailing NUL separators. Returns null when the file
     * is unreadable or empty.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    private IApplication myApplicationListener() {
        // A null result is ignored by setApplicationListener.
        return (IApplication) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_APPLICATION, null);
    }
}
