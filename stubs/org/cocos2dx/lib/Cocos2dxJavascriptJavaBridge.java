// Stand-in for the Cocos2d-x engine's Cocos2dxJavascriptJavaBridge: there is no JS VM to run the script.
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Logs each script under the tag "Cocos2dxJSBridge"; that log is what reached the game's script.
 */
public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJSBridge";

    public static void evalString(String value) {
        // This only logs, unlike Cocos2d-x, which evaluates the string as JavaScript.
        Log.d(TAG, value);
    }
}
