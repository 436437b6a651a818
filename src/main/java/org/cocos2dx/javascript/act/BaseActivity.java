/*
 * Game activity that passes each lifecycle, permission, activity-result, focus and launch callback
 * to the ELNETEC singleton before letting the AppActivity superclass handle it. Most SDK calls sit
 * inside a try/catch that only prints the stack trace, so a failing SDK hook does not stop the
 * superclass step that follows. The activity is registered with ActivityMgr in attachBaseContext,
 * which lets static helpers such as DeviceMgr and BuglyExt reach it. ActivityMgr is released again
 * in onDestroy. Memory warnings are passed on to the JavaScript side through the Cocos2dx bridge
 * on the GL thread.
 */
package org.cocos2dx.javascript.act;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.u8.sdk.ELNETEC;
import com.yq.sdk.installapk.InstallAPK;

import org.cocos2dx.javascript.ActivityMgr;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.device.DeviceMgr;
import org.cocos2dx.javascript.permission.PermissionMgr;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 将 Activity 的各个生命周期转发给 ELNETEC。
 */
public class BaseActivity extends AppActivity {

    /**
     * ELNETEC 实例
     */
    private ELNETEC callbackMgr() {
        return ELNETEC.getInstance();
    }

    /**
     * ActivityMgr already holds this activity from attachBaseContext by this point.
     * DeviceMgr.showSplash relies on that, because it does nothing when ActivityMgr has no
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceMgr.showSplash();
        callbackMgr().onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Registers this activity with ActivityMgr before the base context is attached. The
        // install helper becomes the SDK's activity callback only after super has attached the
        // context.
        ActivityMgr.init(this);
        super.attachBaseContext(newBase);
        callbackMgr().setActivityCallback(InstallAPK.getInstance());
    }

    @Override
    public void onStart() {
        try {
            callbackMgr().onStart();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onStart();
        // Every start also reports a focus gain to both the SDK and the superclass, in addition to
        // the system's own focus callbacks.
        onWindowFocusChanged(true);
    }

    @Override
    public void onPause() {
        try {
            callbackMgr().onPause();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            callbackMgr().onResume();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            callbackMgr().onNewIntent(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onStop() {
        try {
            callbackMgr().onStop();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            callbackMgr().onDestroy();
            // Runs after the SDK's onDestroy inside the same try block, so if that call throws,
            // ActivityMgr is not cleared.
            ActivityMgr.clean();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        try {
            callbackMgr().onRestart();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        try {
            callbackMgr().onBackPressed();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            callbackMgr().onConfigurationChanged(newConfig);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        try {
            // PermissionMgr sees the result first and then the SDK does, and both run before the
            // superclass.
            PermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
            callbackMgr().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * PermissionMgr.REQUEST_CODE re-triggers the permission request. The SDK call below is not guarded,
     * so if it throws, super is skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PermissionMgr.REQUEST_CODE) {
            try {
                PermissionMgr.requestPermission();
            } catch (Throwable t){
                t.printStackTrace();
            }
        }
        callbackMgr().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            callbackMgr().onWindowFocusChanged(hasFocus);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            callbackMgr().startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            callbackMgr().startActivityForResult(intent, requestCode);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onTrimMemory(final int lvl) {
        super.onTrimMemory(lvl);

        // The log line is built and evaluated on the GL thread. For example, level 80 produces
        // console.log("onTrimMemory, level = 80").
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = "console.log(\"onTrimMemory, level = " + lvl + "\");";
                Cocos2dxJavascriptJavaBridge.evalString(str);
            }
        });

        // Every trim level other than TRIM_MEMORY_UI_HIDDEN is also handled as low memory, so the
        // JavaScript onLowMemory hook runs for those levels too.
        if (lvl != TRIM_MEMORY_UI_HIDDEN) {
            onLowMemory();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Calls a global JavaScript onLowMemory function when the script defines one, and
                // otherwise only logs.
                String str = "if (typeof(onLowMemory) !== \"undefined\") onLowMemory(); else console.log(\"onLowMemory\");";
                Cocos2dxJavascriptJavaBridge.evalString(str);
            }
        });
    }
}
