/*
 * Facade with no state beyond its own instance: each call fetches a singleton and forwards to it.
 * The plugins work with the activity stored by init rather than the Activity passed to each call.
 * init must run first, because it sets the listener and builds the plugins. Until an ad plugin
 * exists, the ad calls only log and do nothing.
 */
package com.u8.sdk.platform;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.u8.sdk.ELNETEC;
import com.u8.sdk.ICallbackShare;
import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.ad.IAdVideoListener;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.YqLog;

import java.io.File;
import java.util.List;

/**
 * The game's entry to the SDK: user calls go to U8User, payment to U8Pay, ad calls to the ad
 * plugin; results come back to the listener given to init.
 */
public class U8Platform {
    /**
     * Created on the first getInstance call; it holds no other state.
     */
    private static U8Platform instance;

    public static U8Platform getInstance() {
        if (instance == null) {
            instance = new U8Platform();
        }
        return instance;
    }

    /**
     * The listener is registered before ELNETEC.init stores the activity and builds the plugins. A
     * second call replaces the listener, the pay plugin and the ad plugin.
     */
    public void init(Activity activity, Bundle savedInstanceState, U8InitListener listener) {
        ELNETEC.getInstance().setSDKListener(listener);
        ELNETEC.getInstance().init(activity);
    }

    public void pay(Activity activity, PayParams data) {
        // Goes to whatever IPay U8Pay holds; that field is set only by init, so pay must follow
        // init.
        U8Pay.getInstance().pay(data);
    }

    /**
     * Without the plugin's exit the game exits at once; with it, after the channel's confirm.
     */
    public void exitSDK(U8ExitListener listener) {
        // Stored before either branch runs, so the plugin path can reach it later through
        // ELNETEC.onGameExit.
        ELNETEC.getInstance().setExitListener(listener);
        // The plugin is asked about the method name "exit". When it answers false the listener is
        // called at once, and a null listener would throw at that point.
        if (U8User.getInstance().isSupport("exit")) {
            U8User.getInstance().exit();
        } else {
            listener.onGameExit();
        }
    }

    public Uri getUri(Activity activity, String authority, File file) {
        // The only forwarding call here that returns a value; the Uri comes straight from the user
        // plugin.
        return U8User.getInstance().getUriForFile(activity, authority, file);
    }

    public void login(Activity activity) {
        U8User.getInstance().login();
    }

    public void switchAccount() {
        // With the zh37 plugin, the game hears back through onSwitchAccount, or through
        // onLoginResult when the sign-in fails.
        U8User.getInstance().switchLogin();
    }

    public void ShowUserCenter(Activity activity) {
        U8User.getInstance().ShowUserCenter();
    }

    public void logout() {
        U8User.getInstance().logout();
    }

    public void submitExtraData(UserExtraData data) {
        U8User.getInstance().submitExtraData(data);
    }

    public void queryAntiAddiction() {
        U8User.getInstance().queryAntiAddiction();
    }

    public void queryProducts(Activity activity, int type, List<String> productIds, String tag) {
        // The answer arrives at U8InitListener.onQueryProducts carrying the same tag, which lets
        // the game pair replies with queries.
        U8User.getInstance().queryProducts(type, productIds, tag);
    }

    public void showBbs(Activity activity) {
        U8User.getInstance().showBbs();
    }

    public void showGift(Activity activity) {
        U8User.getInstance().showGift();
    }

    public void bindPhone(Activity activity) {
        U8User.getInstance().bindPhone();
    }

    public void openAgreement(Activity activity) {
        U8User.getInstance().openAgreement();
    }

    public void openLink(Activity activity, String url) {
        U8User.getInstance().openLink(url);
    }

    public void faq(Activity activity) {
        U8User.getInstance().faq();
    }

    public void setLanguage(Activity activity, String language) {
        U8User.getInstance().setLanguage(language);
    }

    public void shareToWechat(Activity activity, String data, ICallbackShare callback) {
        U8User.getInstance().shareToWechat(data, callback);
    }

    public void sqSDKPresentNaverSDKMainView(Activity activity) {
        U8User.getInstance().sqSDKPresentNaverSDKMainView();
    }

    public void sdkGetButtonList(Activity activity) {
        U8User.getInstance().sdkGetButtonList();
    }

    /**
     * Every ad method below follows the same pattern: it asks adPlugin, which logs when no plugin
     * is loaded, and calls the plugin only when one is present. Without an ad plugin, these
     * methods do nothing.
     */
    public void initAd(Activity activity) {
        IAdVideoListener ad = adPlugin();
        if (ad != null) {
            ad.initAd();
        }
    }

    public void loadVideo(Activity activity) {
        IAdVideoListener ad = adPlugin();
        if (ad != null) {
            ad.loadVideo();
        }
    }

    /**
     * Declared void, so no availability value reaches the caller through this method.
     */
    public void isVideoAvailable(Activity activity) {
        IAdVideoListener ad = adPlugin();
        if (ad != null) {
            ad.isVideoAvailable();
        }
    }

    public void showAd(Activity activity) {
        IAdVideoListener ad = adPlugin();
        if (ad != null) {
            ad.showAd();
        }
    }

    public void validateIntegration(Activity activity) {
        IAdVideoListener ad = adPlugin();
        if (ad != null) {
            ad.validateIntegration();
        }
    }

    public void setAdUserId(Activity activity, String userId) {
        IAdVideoListener ad = adPlugin();
        if (ad != null) {
            ad.setAdUserId(userId);
        }
    }

    public void setDynamicUserId(Activity activity, String userId) {
        IAdVideoListener ad = adPlugin();
        if (ad != null) {
            ad.setDynamicUserId(userId);
        }
    }

    /**
     * Logs on every call while the plugin is missing; getAdPlugin can be non-null only after
     * ELNETEC.init has run.
     */
    private IAdVideoListener adPlugin() {
        IAdVideoListener ad = ELNETEC.getInstance().getAdPlugin();
        if (ad == null) {
            YqLog.d("the ad plugin is not loaded");
        }
        return ad;
    }
}
