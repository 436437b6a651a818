/*
 * Base for activity callbacks in which every IActivityCallback method has an empty body. ELNETEC
 * calls each registered callback for every event, so the events a subclass does not override
 * become no-ops.
 */
package com.u8.sdk.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.u8.sdk.base.IActivityCallback;

/**
 * IActivityCallback with empty bodies, so a callback overrides only what it needs.
 */
public class ActivityCallbackAdapter implements IActivityCallback {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * ELNETEC.onRequestPermissionsResult calls only this plural method, so a subclass must
     * override this one to receive permission results from the core.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
    }

    @Override
    public void attachBaseContext(Context baseContext) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * ELNETEC's fan-out calls the plural onRequestPermissionsResult, not this method.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * ELNETEC.startActivity sends each intent to every callback, and this empty default drops it
     * unless a subclass overrides it.
     */
    @Override
    public void startActivity(Intent intent) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public void onBackPressed() {
    }
}
