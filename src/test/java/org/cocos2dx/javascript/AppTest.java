/*
 * Each test gets a fresh SplashActivity and GameActivity. The helpers read Robolectric's shadows:
 * the main looper is paused, so posted work runs only in idle, and the log and dialog helpers
 * return what has been recorded so far.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does: the manifest's application, then the launcher SplashActivity,
 * which starts GameActivity. What reached the game's script is read from the bridge's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected SplashActivity splash;
    protected GameActivity game;

    @Before
    public void launch() {
        ShadowLog.clear();
        // Static fields survive between tests, so the flag is reset before every launch.
        GameApplication.isInit = false;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // GameActivity is built from the intent SplashActivity actually started, so it sees the
        // same extras a real launch would give it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that reached the game, in order. */
    protected static List<String> js() {
        return logs("Cocos2dxJSBridge");
    }

    /** Presses a button of the dialog shown last, then lets the answers arrive. */
    protected static void press(int which) {
        // The button's click handler may post more work, which idle then runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }
}
