/*
 * Pay plugin contract; U8Pay calls pay on it, and zh37Pay implements it.
 */
package com.u8.sdk;

public interface IPay {
    void pay(PayParams data);

    boolean isSupportMethod(String methodName);
}
