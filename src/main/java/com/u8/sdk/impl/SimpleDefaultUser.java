/*
 * Placeholder IUser that does no account, store, sharing or permission work: every method except
 * isSupportMethod only logs, through tip and YqLog.d, a fixed notice followed by the call's name.
 * No state is kept between calls, so they can come in any order. Methods with results give fixed
 * answers: false, PERMISSION_DENIED or null.
 */
package com.u8.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.u8.sdk.ICallbackShare;
import com.u8.sdk.IUser;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.utils.YqLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SimpleDefaultUser implements IUser {

    /**
     * Ends in a space so the call name follows directly, e.g. "...not implements login"; calls
     * that add their own prefix read "...not implements ,submitExtraData".
     */
    private static final String toastText = "The plug-in is not loaded. not implements ";

    /**
     * 调用登录
     */
    public void login() {
        tip(toastText + "login");
    }

    @Override
    public void loginCustom(String data) {
        tip(toastText + "loginCustom");
    }

    /**
     * 切换登录
     */
    @Override
    public void switchLogin() {
        // Logs the label login, the same text as login(), so the two calls look alike in the log.
        tip(toastText + "login");
    }

    /**
     * 显示用户中心
     */
    public boolean showAccountCenter() {
        tip(toastText + "showAccountCenter");
        return false;
    }

    /**
     * 退出
     */
    public void logout() {
        tip(toastText + "logout");
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        tip(toastText + ",submitExtraData");
    }

    /**
     * 调用退出接口
     */
    @Override
    public void exit() {
        tip(toastText + "exit");
    }

    /**
     * 实名注册
     */
    @Override
    public void realNameRegister() {
        tip(toastText + "realNameRegister");
    }

    /**
     * 查询防沉迷
     */
    @Override
    public void queryAntiAddiction() {
        tip(toastText + "queryAntiAddiction");
    }

    /**
     * 查询商品
     */
    @Override
    public void queryProducts(int code, List<String> list,String requestId) {
        // code, list and requestId are ignored; no products are looked up or reported back.
        tip(toastText + "queryProducts");
    }

    /**
     * Only logs at debug level; nothing is shown on screen.
     */
    private void tip(String msg){
        YqLog.d(msg);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // True for any name, so callers go ahead with every call and reach the logged notice.
        return true;
    }

    @Override
    public void postGiftCode(String giftcode) {
        tip(toastText + "postGiftCode");
    }

    @Override
    public void ShowUserCenter() {
        tip(toastText + "ShowUserCenter");
    }

    @Override
    public void shareToWechat(String data, ICallbackShare callback) {
        // The callback is not called here.
        tip(toastText + "share");
    }

    @Override
    public void faq() {
        tip(toastText + "faq");
    }

    @Override
    public void showBbs() {
        tip(toastText + "showBbs");
    }

    @Override
    public void showGift() {
        tip(toastText + "showGift");
    }

    @Override
    public void bindPhone() {
        tip(toastText + "bindPhone");
    }

    @Override
    public void openLink(String linkType) {
        tip(toastText + "openLink");
    }

    @Override
    public void setLanguage(String lang) {
        tip(toastText + "setLanguage");
    }

    @Override
    public void sqSDKPresentNaverSDKMainView() {
        tip(toastText + "sqSDKPresentNaverSDKMainView");
    }

    @Override
    public void openAgreement() {
        tip(toastText + "openAgreement");
    }

    @Override
    public void sdkGetButtonList() {
        tip(toastText + "sdkGetButtonList");
    }

    @Override
    public int checkSelfPermission(Context activity, String permission) {
        tip(toastText + " => checkSelfPermission");
        // Callers treat the permission as not granted.
        return PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void startRequestPermission(Activity activity, String[] permissions, int requestCode) {
        // Formats the request as text, e.g. code 7 with {"CAMERA"} logs "...performFeature => 7 =>
        // [CAMERA]"; a null array prints as "null". No permission dialog is started.
        tip(toastText + "performFeature => " + requestCode + " => " + Arrays.toString(permissions));
    }

    @Override
    public Uri getUriForFile(Activity activity, String authority, File file) {
        tip(toastText + " => getUriForFile");
        // Null for every file, so callers get no content Uri.
        return null;
    }
}
