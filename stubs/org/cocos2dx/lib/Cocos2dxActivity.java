// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: the engine and its JS VM are not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps the running activity for getContext() and shows a Cocos2dxGLSurfaceView as its content.
 */
public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    /**
     * The activity that ran onCreate last, or null before any did.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sContext = this;
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    /**
     * There is no GL thread here, so the task is posted to the UI thread.
     */
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues the task on its GL surface view's render thread.
        runOnUiThread(runnable);
    }
}
