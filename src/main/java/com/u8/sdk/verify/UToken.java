/*
 * Immutable holder of the four account strings, set once in the constructor. No value is checked,
 * so any of them may be null or empty as given.
 */
package com.u8.sdk.verify;

/**
 * The signed-in account as the channel reports it.
 */
public class UToken {
    private final String userID;
    private final String token;
    private final String sdkUserID;
    private final String sdkUsername;

    public UToken(String userID, String token, String sdkUserID, String sdkUsername) {
        this.userID = userID;
        this.token = token;
        this.sdkUserID = sdkUserID;
        this.sdkUsername = sdkUsername;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }
}
