// Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView: a plain View, nothing is rendered.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

/**
 * The engine's view; it takes the BACK and MENU keys as the engine does.
 */
public class Cocos2dxGLSurfaceView extends View {

    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
    }

    /**
     * The last view created, or null before any was.
     */
    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // BACK and MENU are consumed here without reaching any renderer, unlike Cocos2d-x,
                // which queues them to its own.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
