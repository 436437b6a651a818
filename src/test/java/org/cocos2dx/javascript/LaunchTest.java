package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.cocos2dx.javascript.util.MessageDefine;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends AppTest {

    @Test
    public void splashStartsGameWhoseSdkInitBootsTheScript() {
        assertTrue(splash.isFinishing());
        assertTrue(MessageDefine.startTime > 0);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageView);

        // the SDK answered during start-up: initIns ran launchGame, so the script boots itself
        assertTrue(logs("ELNETEC").contains("init result.code:1;msg:init success"));
        assertTrue(GameApplication.isInit);
        assertEquals("true", ELNETECMgr.sdkInitFinished());
    }

    @Test
    public void scriptLoadedBeforeSdkInitIsBootedOnceByLaunchGame() {
        GameApplication.isInit = false;
        ShadowLog.clear();
        assertEquals("false", ELNETECMgr.sdkInitFinished());
        ELNETECMgr.init(null);
        idle();
        ELNETECMgr.launchGame();
        assertEquals(1, java.util.Collections.frequency(js(), "window.boot()"));
    }
}
