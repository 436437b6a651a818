/*
 * Checks the start-up path and the engine hooks of the game activity, using the splash and game
 * activities and the log, script and idle helpers inherited from AppTest. The launch tests read
 * the ELNETEC log and GameApplication.isInit, which is shared static state, so each test that
 * relies on its value sets it first. The process tests build the application through
 * YqApplicationImpl in the framework's order, first attachBaseContext and then onCreate. The
 * remaining tests drive key, memory, screen and restart calls and check their effects on the
 * window, the scripts and the next started intent.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.u8.sdk.application.YqApplicationImpl;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.cocos2dx.javascript.util.MessageDefine;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class LaunchTest extends AppTest {

    @Test
    public void splashStartsGameWhoseSdkInitBootsTheScript() {
        assertTrue(splash.isFinishing());
        assertTrue(MessageDefine.startTime > 0);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The topmost child of the content frame must be an ImageView, so it was added after the
        // engine's view and sits over it.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageView);

        // the SDK answered during start-up: initIns ran launchGame, so the script boots itself
        assertTrue(logs("ELNETEC").contains("init result.code:1;msg:init success"));
        assertTrue(GameApplication.isInit);
        // sdkInitFinished answers with the string "true" or "false", not a boolean.
        assertEquals("true", ELNETECMgr.sdkInitFinished());
    }

    @Test
    public void scriptLoadedBeforeSdkInitIsBootedOnceByLaunchGame() {
        // Clearing the flag makes the script look loaded before the SDK finished, which
        // sdkInitFinished then reports as "false".
        GameApplication.isInit = false;
        ShadowLog.clear();
        assertEquals("false", ELNETECMgr.sdkInitFinished());
        ELNETECMgr.init(null);
        idle();
        ELNETECMgr.launchGame();
        // The test counts instead of checking contains, so a second window.boot() from both init
        // and launchGame would fail it.
        assertEquals(1, Collections.frequency(js(), "window.boot()"));
    }

    /**
     * Clears isInit first so that the flag afterwards reflects only this start, then calls
     * attachBaseContext before onCreate, as the framework does.
     */
    private static Application startApplication() {
        Application app = RuntimeEnvironment.getApplication();
        GameApplication.isInit = false;
        YqApplicationImpl impl = new YqApplicationImpl();
        impl.attachBaseContext(app, app.getBaseContext());
        impl.onCreate();
        return app;
    }

    @Test
    public void subProcessSkipsTheGameApplication() {
        // With the default ShadowProcess pid this start takes the sub-process path, which the log
        // line and the still unset flag confirm.
        startApplication();
        assertTrue(logs("YqLog").contains("application onCreate called in sub process. do not init again..."));
        assertFalse(GameApplication.isInit);
        Application app = RuntimeEnvironment.getApplication();
        // Attaching GameApplication directly runs its own process check, which logs its own
        // sub-process message.
        new GameApplication().attachBaseContext(app, app.getBaseContext());
        assertTrue(logs("ELNETEC").contains("application oncreate called in sub process. do not init again..."));
    }

    @Test
    public void mainProcessAttachesGameApplicationAndStartsBugly() throws Exception {
        // exec -a renames argv[0] of cat to the package name, and cat blocks on its stdin, so the
        // process stays alive until destroy.
        java.lang.Process main = new ProcessBuilder("bash", "-c", "exec -a org.cocos2dx.javascript cat").start();
        try {
            // Polls for up to 250 × 20 ms = 5 s until exec has replaced the bash command line; the
            // trailing \0 ends argv[0] in /proc cmdline, so the name must match exactly, not as a
            // prefix.
            for (int i = 0; i < 250 && !new String(Files.readAllBytes(Paths.get("/proc/" + main.pid() + "/cmdline")))
                    .startsWith("org.cocos2dx.javascript\0"); i++) {
                Thread.sleep(20);
            }
            // From here on, Process.myPid() returns the pid of cat, whose command line now carries
            // the package name.
            ShadowProcess.setPid((int) main.pid());
            assertSame(startApplication(), GameApplication.getApplication());
            assertTrue(GameApplication.isInit);
        } finally {
            // Destroyed in finally, so cat never outlives a failing assertion.
            main.destroy();
        }
    }

    @Test
    public void backAndMenuKeysGoToTheEngine() {
        // Back and menu are consumed (true); any other key, such as A, returns false.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void memoryWarningsReachTheScript() {
        ShadowLog.clear();
        String lowMemory = "if (typeof(onLowMemory) !== \"undefined\") onLowMemory(); else console.log(\"onLowMemory\");";
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // TRIM_MEMORY_RUNNING_LOW is level 10 and yields the log line followed by the onLowMemory
        // hook.
        assertEquals(java.util.Arrays.asList("console.log(\"onTrimMemory, level = 10\");", lowMemory), js());
        ShadowLog.clear();
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // TRIM_MEMORY_UI_HIDDEN is level 20 and yields only the log line, without the hook.
        assertEquals(Collections.singletonList("console.log(\"onTrimMemory, level = 20\");"), js());
    }

    @Test
    public void keepScreenOnSetsAndClearsTheFlag() {
        ELNETECMgr.keepScreenOn(true);
        // Tests only the FLAG_KEEP_SCREEN_ON bit, so other window flags don't affect the result.
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ELNETECMgr.keepScreenOn(false);
        assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void restartStartsTheSplashInANewTask() {
        ELNETECMgr.restartAppActivity();
        // getNextStartedActivity returns the intent that restartAppActivity passed to
        // startActivity.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
