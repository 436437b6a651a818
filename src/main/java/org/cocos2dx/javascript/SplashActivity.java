/*
 * Sets the shared start time and hands off to GameActivity without showing anything itself.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.util.MessageDefine;

/**
 * Launcher: notes the start time, starts GameActivity and closes itself.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded before GameActivity starts, so the time covers the whole game start.
        MessageDefine.startTime = System.currentTimeMillis();
        startActivity(new Intent(this, GameActivity.class));
        // Finishing here keeps the splash off the back stack, so Back from GameActivity does not
        // return to it.
        finish();
    }
}
