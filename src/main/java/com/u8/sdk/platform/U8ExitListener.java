/*
 * Told when the game may exit, either through the core or directly by U8Platform.exitSDK.
 */
package com.u8.sdk.platform;

public interface U8ExitListener {
    void onGameExit();
}
