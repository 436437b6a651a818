/*
 * Adapts the IUser interface to the zh37SDK singleton: the constructor initializes that SDK with
 * the launching Activity, and most user calls then forward unchanged to zh37SDK.getInstance(). The
 * permission and file-URI methods do not touch the SDK and instead call Android support-library
 * helpers directly. Callers can use isSupportMethod to ask, by name, whether a feature is offered
 * before invoking it.
 */
package com.elnetec.zh37;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;

import com.u8.sdk.ICallbackShare;
import com.u8.sdk.IUser;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.utils.Arrays;

import java.io.File;
import java.util.List;

public class zh37User implements IUser {
	/**
	 * isSupportMethod answers only from this list, so a name absent here is reported as
	 * unsupported even if a method of that name exists below, for example "faq".
	 */
	private String[] supportedMethods = new String[] {
			"login",
			"loginCustom",
			"switchLogin",
			"showAccountCenter",
			"logout",
			"submitExtraData",
			"exit",
			"postGiftCode",
			"realNameRegister",
			"queryAntiAddiction",
			"queryProducts",
			"showBbs",
			"showGift",
			"bindPhone",

	};
	
	public zh37User(Activity context){
		// An Exception thrown by initSDK is only printed, so the object is still constructed and
		// later calls reach zh37SDK in whatever state initSDK left it.
		try {
			zh37SDK.getInstance().initSDK(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void login() {
		zh37SDK.getInstance().login();
	}

	@Override
	public void switchLogin() {
		zh37SDK.getInstance().switchLogin();

	}

	@Override
	public void ShowUserCenter() {
		zh37SDK.getInstance().ShowUserCenter();
	}

	@Override
	public void shareToWechat(String key, ICallbackShare callbackShare) {
		// The key and callback are passed on as they are; sharing is entirely zh37SDK's job.
		zh37SDK.getInstance().share(key, callbackShare);
	}

	@Override
	public void showBbs() {
		zh37SDK.getInstance().showBbs();
	}

	@Override
	public void openAgreement() {
		zh37SDK.getInstance().openAgreement();
	}

	@Override
	public int checkSelfPermission(Context cxt, String permission) {
		// The starting 0 equals PackageManager.PERMISSION_GRANTED, but both branches overwrite it,
		// so the result always comes from a library check.
		int checkSelfPermission = 0;
		// From API 23 permissions are granted at runtime and ContextCompat reports that state;
		// below it PermissionChecker is used, which can also report a denial through app ops.
		if (Build.VERSION.SDK_INT >= 23) {
			checkSelfPermission = ContextCompat.checkSelfPermission(cxt,
					permission);
		} else {
			checkSelfPermission = PermissionChecker.checkSelfPermission(cxt,
					permission);
		}
		return checkSelfPermission;
	}

	@Override
	public void startRequestPermission(Activity cxt, String[] permissions,
			int requestCode) {
		// The outcome is delivered later to the Activity's onRequestPermissionsResult with the
		// same requestCode, not returned here.
		ActivityCompat.requestPermissions(cxt, permissions, requestCode);
	}

	@Override
	public Uri getUriForFile(Activity cxt, String provider, File file) {
		// The application context decouples the lookup from this Activity; FileProvider throws if
		// the authority or the file's directory is not configured for a provider.
		return FileProvider.getUriForFile(cxt.getApplicationContext(),
				provider, file);
	}

	/**
	 * 获取礼包
	 */
	@Override
	public void showGift() {
		zh37SDK.getInstance().showGift();
	}

	@Override
	public void bindPhone() {
		zh37SDK.getInstance().bindPhone();
	}

	@Override
	public void openLink(String url) {
		zh37SDK.getInstance().openLink(url);
	}

	@Override
	public void logout() {
		zh37SDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		zh37SDK.getInstance().submitExtraData(data);
	}

	@Override
	public void exit() {
		zh37SDK.getInstance().exit();
	}

	@Override
	public void queryAntiAddiction() {
		zh37SDK.getInstance().queryAntiAddiction();
	}

	@Override
	public void realNameRegister() {
		
	}

	@Override
	public boolean showAccountCenter() {
		return false;
	}

	@Override
	public void sqSDKPresentNaverSDKMainView() {
		
	}

	@Override
	public void loginCustom(String custom) {
		
	}

	@Override
	public void postGiftCode(String code) {
		
	}

	@Override
	public void queryProducts(int type, List<String> productIds, String tag) {
		// Type, ids and tag are forwarded without checks, so a null list reaches zh37SDK as null.
		zh37SDK.getInstance().queryProducts(type, productIds, tag);
	}

	@Override
	public void faq() {
		
	}

	@Override
	public void setLanguage(String language) {
		
	}

	@Override
	public void sdkGetButtonList() {
		
	}
}
