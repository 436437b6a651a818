/*
 * Game activity that, after BaseActivity's creation, initializes ELNETECMgr with the saved state
 * and routes every key press to the Cocos2d-x GL surface view's handler.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.javascript.act.BaseActivity;
import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends BaseActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return Cocos2dxGLSurfaceView.getInstance().onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ELNETECMgr.init(savedInstanceState);
    }
}
