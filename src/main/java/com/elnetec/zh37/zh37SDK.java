/*
 * Each public method calls the ChannelSDK singleton with the activity the core holds, plus a
 * callback that receives an ok flag and a string map. The callback turns that answer into a code
 * or payload for the ELNETEC core, which hands it to the game's listener. The activity is fetched
 * from the core on every call, so ELNETEC.init must have stored one before any login, screen or
 * pay call.
 */
package com.elnetec.zh37;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.u8.sdk.ELNETEC;
import com.u8.sdk.ICallbackShare;
import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.base.Constants;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import channelsdk.ChannelSDK;

/**
 * Adapter between zh37User/zh37Pay and the channel SDK: turns the channel's answers into the
 * core's result codes.
 */
public class zh37SDK {
	/**
	 * Created on the first getInstance call and shared by every caller.
	 */
	private static zh37SDK instance;

	public static zh37SDK getInstance() {
		if (instance == null) {
			instance = new zh37SDK();
		}
		return instance;
	}

	private ChannelSDK channel() {
		return ChannelSDK.getInstance();
	}

	private ELNETEC core() {
		return ELNETEC.getInstance();
	}

	private Activity activity() {
		return core().getContext();
	}

	/**
	 * Init result 1 on success, 2 on failure.
	 */
	public void initSDK(Activity context) {
		// AppId and AppKey come from the SDK config; a missing key reaches the channel as null.
		Properties params = core().getSDKParams();
		channel().init(context, params.getProperty(Constants.AppId), params.getProperty(Constants.AppKey),
				(ok, data) -> core().onInitResult(ok ? 1 : 2, data.get("msg")));
	}

	/**
	 * Login result 4 with the account's token, or 5.
	 */
	public void login() {
		channel().login(activity(), (ok, data) -> core().onLoginResult(ok ? 4 : 5, ok ? token(data) : null));
	}

	/**
	 * A new sign-in reports the account switch; a failed one is a failed login (5).
	 */
	public void switchLogin() {
		channel().login(activity(), (ok, data) -> {
			if (ok) {
				core().onSwitchAccount(token(data));
			} else {
				core().onLoginResult(5, null);
			}
		});
	}

	private UToken token(Map<String, String> data) {
		// The channel's uid fills both the first and third UToken arguments, and login and
		// switchLogin build their tokens the same way.
		return new UToken(data.get("uid"), data.get("token"), data.get("uid"), data.get("name"));
	}

	public void logout() {
		// The logout is reported whatever ok flag the channel gives.
		channel().logout((ok, data) -> core().onLogout());
	}

	public void ShowUserCenter() {
		channel().showScreen(activity(), "User center");
	}

	public void showBbs() {
		channel().showScreen(activity(), "BBS");
	}

	public void showGift() {
		channel().showScreen(activity(), "Gift");
	}

	public void openAgreement() {
		channel().showScreen(activity(), "User agreement");
	}

	/**
	 * Result 60 when the phone is bound, 61 when not.
	 */
	public void bindPhone() {
		// On failure the channel's msg entry takes the place of the phone number.
		channel().bindPhone(activity(), (ok, data) -> core().onResult(ok ? 60 : 61, ok ? data.get("phone") : data.get("msg")));
	}

	public void openLink(String url) {
		channel().openLink(activity(), url);
	}

	/**
	 * The share result goes to the given callback, or as result 72 ("1" or "0") when there is none.
	 */
	public void share(String content, ICallbackShare callbackShare) {
		channel().share(activity(), content, (ok, data) -> {
			if (callbackShare != null) {
				callbackShare.result(ok);
			} else {
				core().onResult(72, ok ? "1" : "0");
			}
		});
	}

	public void submitExtraData(UserExtraData data) {
		// The channel receives the whole toString text, with every field written as name=value.
		channel().reportRole(data.toString());
	}

	/**
	 * The game exits once the player confirms.
	 */
	public void exit() {
		channel().exit(activity(), (ok, data) -> {
			if (ok) {
				core().onGameExit();
			}
		});
	}

	public void queryAntiAddiction() {
		// The map's strings are parsed, and ok picks the first argument: for example, ok with
		// realname=true and age=20 gives URealNameInfo(1, true, 20).
		channel().queryRealName((ok, data) -> core().onRealnameResult(new URealNameInfo(ok ? 1 : 0,
				Boolean.parseBoolean(data.get("realname")), Integer.parseInt(data.get("age")))));
	}

	/**
	 * Pay result 10 with {"mallId": …}, or 11 when the order is not paid.
	 */
	public void pay(PayParams params) {
		// Extension, product id and price go to the channel. The mall id stays local and comes
		// back in the success payload; for m1 that is {"mallId":"m1"}.
		channel().pay(activity(), params.getExtension(), params.getProductId(), params.getPrice(), (ok, data) -> {
			if (ok) {
				JSONObject msg = new JSONObject();
				msg.put("mallId", params.getMallId());
				core().onPayResult(10, msg.toJSONString());
			} else {
				core().onPayResult(11, data.get("msg"));
			}
		});
	}

	public void queryProducts(int type, List<String> productIds, String tag) {
		// The result map and the tag go to the listener whatever ok is, so the tag lets the game
		// match each reply to its query.
		channel().queryProducts(productIds, (ok, data) -> core().onQueryProducts(data, tag));
	}
}
