/*
 * Declares the ad video operations an integration provides, from setup and user IDs through
 * loading and showing.
 */
package com.u8.sdk.ad;

public interface IAdVideoListener {

    void initAd();

    void validateIntegration();

    void setAdUserId(String userId);

    void setDynamicUserId(String userId);

    void loadVideo();

    void isVideoAvailable();

    void showAd();
}
