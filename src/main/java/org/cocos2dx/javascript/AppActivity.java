package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's engine activity; BaseActivity and GameActivity build on it.
 */
public class AppActivity extends Cocos2dxActivity {
}
