/*
 * Every game-facing call goes through the single userPlugin, which stays null until init runs, so
 * init must come before any other method. The account and store methods first ask isSupport with a
 * fixed method-name string, and they do nothing beyond a log line when the plugin declines. The
 * sharing, link, permission and file-URI methods skip that check, so the plugin must implement
 * them. PermissionMgr relies on checkSelfPermission and startRequestPermission here, so the plugin
 * decides how permissions are checked and requested.
 */
package com.u8.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.u8.sdk.ICallbackShare;
import com.u8.sdk.IUser;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.base.Constants;
import com.u8.sdk.impl.SimpleDefaultUser;
import com.u8.sdk.utils.PluginFactory;
import com.u8.sdk.utils.YqLog;

import java.io.File;
import java.util.List;

/**
 * Holds the user plugin named in the config, or SimpleDefaultUser when none can be created.
 * Account calls run only when the plugin lists them as supported; the platform services at the
 * end always go to the plugin.
 */
public class U8User {
    private static U8User instance;
    private IUser userPlugin;

    public static U8User getInstance() {
        if (instance == null) {
            instance = new U8User();
        }
        return instance;
    }

    /**
     * Calling init again builds a new plugin from the current config and drops the old one.
     */
    public void init(Activity activity) {
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_USER, activity);
        // PluginFactory returns null both when no class is configured and when creating it fails.
        // Either case ends with SimpleDefaultUser, so userPlugin is never null after init.
        if (userPlugin == null) {
            userPlugin = new SimpleDefaultUser();
        }
    }

    /**
     * An unsupported method is logged.
     */
    public boolean isSupport(String method) {
        // The string must match the name the plugin checks for; for example, ShowUserCenter asks
        // about "showAccountCenter", not its own name.
        boolean support = userPlugin.isSupportMethod(method);
        if (!support) {
            // AccountTest matches this exact text, e.g. "the user plugin does not support faq", so
            // rewording it breaks those checks.
            YqLog.d("the user plugin does not support " + method);
        }
        return support;
    }

    public void login() {
        if (isSupport("login")) {
            userPlugin.login();
        }
    }

    public void switchLogin() {
        if (isSupport("switchLogin")) {
            userPlugin.switchLogin();
        }
    }

    public void ShowUserCenter() {
        // The support name differs from the method name here, so renaming either side alone stops
        // the user center from opening without any error.
        if (isSupport("showAccountCenter")) {
            userPlugin.ShowUserCenter();
        }
    }

    public void logout() {
        if (isSupport("logout")) {
            userPlugin.logout();
        }
    }

    public void submitExtraData(UserExtraData data) {
        if (isSupport("submitExtraData")) {
            userPlugin.submitExtraData(data);
        }
    }

    public void exit() {
        if (isSupport("exit")) {
            userPlugin.exit();
        }
    }

    public void queryAntiAddiction() {
        if (isSupport("queryAntiAddiction")) {
            userPlugin.queryAntiAddiction();
        }
    }

    /**
     * type, productIds and tag go to the plugin unchanged; nothing here checks productIds for null
     * or empty.
     */
    public void queryProducts(int type, List<String> productIds, String tag) {
        if (isSupport("queryProducts")) {
            userPlugin.queryProducts(type, productIds, tag);
        }
    }

    public void showBbs() {
        if (isSupport("showBbs")) {
            userPlugin.showBbs();
        }
    }

    public void showGift() {
        if (isSupport("showGift")) {
            userPlugin.showGift();
        }
    }

    public void bindPhone() {
        if (isSupport("bindPhone")) {
            userPlugin.bindPhone();
        }
    }

    public void faq() {
        if (isSupport("faq")) {
            userPlugin.faq();
        }
    }

    public void setLanguage(String language) {
        if (isSupport("setLanguage")) {
            userPlugin.setLanguage(language);
        }
    }

    public void sqSDKPresentNaverSDKMainView() {
        if (isSupport("sqSDKPresentNaverSDKMainView")) {
            userPlugin.sqSDKPresentNaverSDKMainView();
        }
    }

    public void sdkGetButtonList() {
        if (isSupport("sdkGetButtonList")) {
            userPlugin.sdkGetButtonList();
        }
    }

    /**
     * Unlike the methods above, this call and the ones below have no isSupport check, so the
     * plugin always receives them.
     */
    public void shareToWechat(String data, ICallbackShare callback) {
        userPlugin.shareToWechat(data, callback);
    }

    public void openAgreement() {
        userPlugin.openAgreement();
    }

    public void openLink(String url) {
        userPlugin.openLink(url);
    }

    /**
     * Returns the plugin's answer as is; PermissionMgr compares it to
     * PackageManager.PERMISSION_GRANTED to decide which permissions are still missing.
     */
    public int checkSelfPermission(Context context, String permission) {
        return userPlugin.checkSelfPermission(context, permission);
    }

    public void startRequestPermission(Activity activity, String[] permissions, int requestCode) {
        userPlugin.startRequestPermission(activity, permissions, requestCode);
    }

    /**
     * The plugin builds the Uri for file under authority; this method adds nothing and returns it
     * unchanged.
     */
    public Uri getUriForFile(Activity activity, String authority, File file) {
        return userPlugin.getUriForFile(activity, authority, file);
    }
}
