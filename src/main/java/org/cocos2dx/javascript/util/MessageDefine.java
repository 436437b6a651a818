/*
 * Static value shared between activities; it is 0 until SplashActivity sets it.
 */
package org.cocos2dx.javascript.util;

public class MessageDefine
{
    /**
     * When SplashActivity started, in milliseconds since the epoch; read by DeviceMgr.getSplashTime.
     */
    public static long startTime;
}
