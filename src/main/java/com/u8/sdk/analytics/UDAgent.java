/*
 * Sends one analytics report per init call. The URL is built from the config on the caller's
 * thread, then a new thread builds a JSON body from the build and package info and posts it. Any
 * exception, from building the body to reading the response code, is caught on that thread, so the
 * caller never sees a failure.
 */
package com.u8.sdk.analytics;

import android.app.Activity;

import com.u8.sdk.ELNETEC;
import com.u8.sdk.base.Constants;
import com.u8.sdk.utils.YqLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.cocos2dx.javascript.device.buildInfo.BuildInfoImpl;
import org.cocos2dx.javascript.device.packageInfo.PackageInfoImpl;
import org.json.JSONObject;

/**
 * Reports the device and the package to the analytics server.
 */
public class UDAgent {
    private static UDAgent instance;

    public static UDAgent getInstance() {
        if (instance == null) {
            instance = new UDAgent();
        }
        return instance;
    }

    /**
     * Posts {"device":…,"package":…} to ANALYTICS_URL + Analytics_URL_END_PATH on a background
     * thread; the outcome is only logged.
     */
    public void init(final Activity activity) {
        // Read before the thread starts. A missing ANALYTICS_URL turns into the text null followed
        // by the end path, and the URL constructor then throws inside the thread.
        final String url = ELNETEC.getInstance().getSDKParams().getProperty(Constants.ANALYTICS_URL)
                + Constants.Analytics_URL_END_PATH;
        // Each call starts its own thread, so calling init twice posts two reports.
        new Thread(() -> {
            try {
                JSONObject data = new JSONObject();
                data.put("device", BuildInfoImpl.getBuildInfo());
                data.put("package", PackageInfoImpl.packageInfo(activity));
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                // try-with-resources closes the body stream before the response code is read.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data.toString().getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode waits for the server's answer; an error status is logged the
                // same way as success rather than thrown.
                YqLog.d("analytics posted to " + url + ", response " + conn.getResponseCode());
                conn.disconnect();
            } catch (Exception e) {
                YqLog.d("analytics post to " + url + " failed: " + e);
            }
        }).start();
    }
}
