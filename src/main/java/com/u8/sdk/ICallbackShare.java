/*
 * Callback that receives whether a share succeeded; zh37SDK passes it the channel's ok flag.
 */
package com.u8.sdk;

public interface ICallbackShare {
    void result(boolean success);
}
