/*
 * Contract for a channel's user plugin. It covers sign-in and account switch, logout and exit,
 * role reporting, real-name and product queries, platform screens and links, sharing, and Android
 * permission and file-URI helpers. Most methods return nothing, so their results reach the game
 * only through callbacks into the core. Only showAccountCenter, checkSelfPermission and
 * getUriForFile hand an answer straight back.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * User plugin: sign-in, account and platform screens of a channel. Callers check isSupportMethod
 * before the optional calls.
 */
public interface IUser {
    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String data);

    void switchLogin();

    boolean showAccountCenter();

    void ShowUserCenter();

    void logout();

    void submitExtraData(UserExtraData data);

    void exit();

    void realNameRegister();

    void queryAntiAddiction();

    void queryProducts(int type, List<String> productIds, String tag);

    void postGiftCode(String code);

    void shareToWechat(String data, ICallbackShare callback);

    void faq();

    void showBbs();

    void showGift();

    void bindPhone();

    void openLink(String url);

    void setLanguage(String language);

    void sqSDKPresentNaverSDKMainView();

    void openAgreement();

    void sdkGetButtonList();

    int checkSelfPermission(Context context, String permission);

    void startRequestPermission(Activity activity, String[] permissions, int requestCode);

    Uri getUriForFile(Activity activity, String authority, File file);
}
