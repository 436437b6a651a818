/*
 * Callbacks mirroring an Activity's lifecycle, result, permission, focus, configuration, launch
 * and back-press hooks, so code outside the activity can receive each event.
 */
package com.u8.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityCallback {
    void onCreate(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult);

    void attachBaseContext(Context baseContext);

    void onWindowFocusChanged(boolean hasFocus);

    /**
     * A separate method from onRequestPermissionsResult with the same parameters, so implementers
     * must provide both.
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void onBackPressed();
}
