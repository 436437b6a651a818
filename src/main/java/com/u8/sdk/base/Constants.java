/*
 * Shared constants: string keys such as CHANNEL and APPID, integer plugin-type codes passed to the
 * plugin factory, and URL path suffixes.
 */
package com.u8.sdk.base;

public class Constants {

    public static final String SDK_VERSION_NAME = "SDK_VERSION_NAME";
    public static final String SDK_VERSION_CODE = "SDK_VERSION_CODE";

    public static final String CHANNEL = "CHANNEL";
    public static final String SUB_CHANNEL = "SUB_CHANNEL";

    public static final String AppId = "APPID";
    public static final String AppKey = "APPKEY";

    /**
     * Code 8 has no constant; YqApplicationImpl requests type 10 when loading its application
     * plugin.
     */
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_AD = 7;
    public static final int PLUGIN_TYPE_PLUGIN = 9;
    public static final int PLUGIN_TYPE_APPLICATION = 10;

    public static final String ANALYTICS = "ANALYTICS";


    public static final String SERVER_URL = "SERVER_URL";

    public static final String AUTH_URL = "AUTH_URL";

    /**
     * Each suffix begins with a slash, so joining a base such as api.host gives
     * api.host/user/getTokenPro.
     */
    public static final String LOGIN_URL_END_PATH = "/user/getTokenPro";

    public static final String ORDER_URL = "ORDER_URL";

    public static final String ORDER_URL_END_PATH = "/pay/getOrderIDPro";

    public static final String ANALYTICS_URL = "ANALYTICS_URL";
    public static final String Analytics_URL_END_PATH = "/user";

}
