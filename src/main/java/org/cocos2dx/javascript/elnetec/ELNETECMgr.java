/*
 * Connects the Cocos2d-x JavaScript layer to the U8 platform SDK. JS calls these static methods to
 * log in, pay, query products, submit role data, share and run ads, and each one forwards to
 * U8Platform with the current activity. SDK results arrive in the listener that init registers.
 * They are turned into JS source such as cc.loginReturn(...) and run on the GL thread, with
 * arguments escaped by jsString or jsValue. init must run first: on success it calls initIns,
 * which sets up analytics and crash reporting and then calls launchGame. launchGame and
 * sdkInitFinished share GameApplication.isInit and isMainJsLaunch, so booting works whichever of
 * the SDK and main.js is ready first.
 */
package org.cocos2dx.javascript.elnetec;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.u8.sdk.ICallbackShare;
import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.ELNETEC;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.analytics.UDAgent;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8SpecialInterface;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.ResUtil;
import com.u8.sdk.utils.YqLog;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;
import com.yq.sdk.installapk.IApkInstallErrorListener;
import com.yq.sdk.installapk.InstallAPK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.javascript.ActivityMgr;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameApplication;
import org.cocos2dx.javascript.SplashActivity;
import org.cocos2dx.javascript.bugly.BuglyExt;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class ELNETECMgr {
	// 登录回调
	private static final String loginCallback = "loginReturn";
	/**
	 * Name of the JS function under cc that receives logout notifications; the listener builds
	 * "cc.logoutReturn()" from it.
	 */
	private static final String logoutCallback = "logoutReturn";
	// 充值成功回调
	private static final String paySucCallback = "paySucReturn";
	// 充值失败回调
	private static final String payFailCallback = "payFailReturn";
	// 切换账号回调
	private static final String switchAccountCallback = "switchAccountReturn";
	// 获取商品信息回调
	static String queryProductsReturn = "queryProductsReturn";
	//	安装apk失败回调
	private static final String installAPKFailCallback = "installAPKFailReturn";

	/**
	 * Set only by sdkInitFinished. launchGame reads it to decide whether JS is already loaded and
	 * can be booted directly from Java.
	 */
	protected static boolean isMainJsLaunch;//main.js加载后置为true

	/**
	 * u8sdk初始化成功后初始化一次
	 */
	public static void initIns() {
		YqLog.d("===U8SDKMgr:initIns===");
		try {
			// Each optional service is guarded separately. An exception from either is swallowed
			// by the catch so that launchGame below is still reached.
			if (ELNETEC.getInstance().isUseU8Analytics()) {
				UDAgent.getInstance().init(ActivityMgr.getActivity());
			}
			// Crash reporting starts only when a key is configured and GameApplication.isCn() is
			// true; with an empty key this step is skipped.
			if (!TextUtils.isEmpty(GameApplication.getBuglyKey())&&GameApplication.isCn()) {
				CrashReport.initCrashReport(ELNETEC.getInstance().getContext().getApplicationContext(), GameApplication.getBuglyKey(), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		launchGame();
	}

	/**
	 * Called from JS once main.js has loaded. It returns "true" if launchGame has already run,
	 * meaning the SDK finished first and Java did not evaluate window.boot(). It returns "false"
	 * if the SDK is not ready yet, in which case launchGame will evaluate window.boot() itself
	 * when it runs.
	 */
	public static String sdkInitFinished() {
		isMainJsLaunch = true;
		return String.valueOf(GameApplication.isInit);
	}
	/**
	 * 启动游戏，若当前isInit已true，则不处理
	 * 并设置isInit为true
	 */
	public static void launchGame() {
		// Guards against a second launch, so repeated SDK init results evaluate window.boot() at
		// most once.
		if (GameApplication.isInit) {
			return;
		}
		// The flag is set before the boot call, so even if evaluation throws, later calls still
		// return early.
		GameApplication.isInit = true;
		try {
			if (isMainJsLaunch) {
				ActivityMgr.runOnGLThread("window.boot()");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 初始化
	public static void init(Bundle savedInstanceState) {
		// Registers the single listener that receives every asynchronous SDK result. Nothing else
		// in this class works until the platform reports init result 1.
		U8Platform.getInstance().init(ActivityMgr.getActivity(), savedInstanceState, new U8InitListener() {
			@Override
			public void onInitResult(int result, String msg) {
				Log.d("ELNETEC", "init result.code:" + result + ";msg:" + msg);
				Log.d("ELNETEC", "curr start from game center:" + U8SpecialInterface.getInstance().isFromGameCenter(ActivityMgr.getActivity()));
				// Only code 1 is treated as success; any other init result is logged and nothing
				// else happens.
				if (result == 1) {
					// initIns is posted to the UI thread, while the two logo events below are
					// submitted straight from the callback thread.
					ActivityMgr.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ELNETECMgr.initIns();
						}
					});

					uploadNative("logo_display", "client_init");
					uploadNative("logo_display", "1");
				}
			}

			@Override
			public void onLoginResult(int retCode, UToken data) {
				Log.d("ELNETEC", "login result.code:" + retCode);
				// Codes other than 4 and 5 are only logged.
				switch (retCode) {
					case 4:
						// The four token fields are passed to JS in this order: userID, token,
						// sdkUserID, sdkUsername. Each is quoted by jsString, so a null field
						// reaches JS as the string "null".
						String userID = data.getUserID();
						String token = data.getToken();
						String sdkUserID = data.getSdkUserID();
						String sdkUsername = data.getSdkUsername();

						CrashReport.setUserId(userID);
						ActivityMgr.runOnGLThread("cc." + loginCallback + "(" + jsString(userID) + "," + jsString(token) + "," + jsString(sdkUserID) + "," + jsString(sdkUsername) + ")");
						Toast.makeText(AppActivity.getContext(), ResUtil.getString("yq_toast_text_02"), Toast.LENGTH_LONG).show();
						ActivityMgr.runOnGLThread("cc.eventUploadReturn(\"sdk_login_succeed\",\"601\")");
						break;
					case 5:
						Log.d("ELNETEC", "login failed from sdk.");
						Toast.makeText(AppActivity.getContext(), ResUtil.getString("yq_toast_text_03"), Toast.LENGTH_LONG).show();
						ActivityMgr.runOnGLThread("cc.eventUploadReturn(\"sdk_login_succeed\",\"602\")");
						// After a failed login the account switch flow is opened straight away, so
						// the player is prompted again instead of being left logged out.
						switchAccount();
						break;
				}
			}

			@Override
			public void onPayResult(int retCode, String msg) {
				Log.d("ELNETEC", "pay result. code:" + retCode + ";msg:" + msg);

				switch (retCode) 
				{
					case 10:
						// Code 10 expects msg to be a JSON object carrying mallId. For example,
						// {"mallId":"m1"} runs cc.paySucReturn("m1").
						JSONObject msgJson = JSONObject.parseObject(msg);
						String mallId = msgJson.getString("mallId");
						ActivityMgr.runOnGLThread("cc." + paySucCallback + "(" + jsString(mallId) + ")");
						break;
					case 11:
					case 33:
					case 34:

						
						// Codes 11, 33 and 34 all pass their numeric code to the failure callback;
						// it then falls through to the default break.
						ActivityMgr.runOnGLThread("cc." + payFailCallback + "(" + retCode + ")");

					default:
						break;
				}
				
			}
			@Override
			public void onSinglePayResult(int resultCode, U8Order order) {
				
			}

			@Override
			public void onLogout() {
				Log.d("ELNETEC", "logout success");
				ActivityMgr.runOnGLThread("cc." + logoutCallback + "()");
			}

			@Override
			public void onSwitchAccount(UToken data) {
				String userID = data.getUserID();
				String token = data.getToken();
				String sdkUserID = data.getSdkUserID();
				String sdkUsername = data.getSdkUsername();

				CrashReport.setUserId(userID);
				// Mirrors the login-success path but calls the switchAccountReturn callback. The
				// same 601 event is reported, so JS sees an account switch as a new login.
				ActivityMgr.runOnGLThread("cc." + switchAccountCallback + "(" + jsString(userID) + "," + jsString(token) + "," + jsString(sdkUserID) + "," + jsString(sdkUsername) + ")");
				Toast.makeText(ActivityMgr.getActivity(), ResUtil.getString("yq_toast_text_02"), Toast.LENGTH_LONG).show();
				ActivityMgr.runOnGLThread("cc.eventUploadReturn(\"sdk_login_succeed\",\"601\")");
			}

			@Override
			public void onRealnameResult(URealNameInfo info) {
				Log.d("ELNETEC", "实名认证结果[" + info.getResultType() + "][" + info.isRealname() + "][" + info.getAge() + "]");
			}

			@Override
			public void onDestroy() {

			}

			@Override
			public void onQueryProducts(Map<String, String> products, String tag) {
				Log.e("===", "获取商品信息成功，params: " + products);
				// A null map becomes "{}". Otherwise the map is serialized to a JSON object
				// literal and inserted unquoted, so JS receives an object, not a string.
				String result = "{}";
				if (products != null) {
					org.json.JSONObject productsJson = new org.json.JSONObject(products);
					result = productsJson.toString();
				}
				// queryProductsReturn is read at callback time. If two queries overlap with
				// different callback names, both results go to the name set by the later call, and
				// only the tag tells them apart.
				ActivityMgr.runOnGLThread("cc." + queryProductsReturn + "(" + result + "," + jsString(tag) + ")");
			}

			@Override
			public void onProductQueryResult(List<ProductQueryResult> queryResults) {
			}

			@Override
			public void onResult(int code, final String msg) {
				// Code 29 parses msg as an integer only for logging; a non-numeric msg throws
				// NumberFormatException from inside the callback.
				if(code == 29 ){
					Log.d("ELNETEC", "实名认证结果[" + Integer.valueOf(msg) + "]");
				}
				else if(code == 72){
					final String code_js= "cc.shareReturn("+jsValue(msg)+")";
					Log.d("=======", code_js);
					ActivityMgr.runOnGLThread(code_js);
				}
				else if(code == 61){
					Log.d("ELNETEC", "手机号绑定失败");
				}
				else if(code == 60){
					Log.d("ELNETEC", "手机号绑定成功");
				}else if(code == 56 || (code >= 62 && code < 71 )){
					final String code_js= "cc.adVideoListenerReturn(\"" + code+ "\"," +jsValue(msg) + ")";
					Log.d("=======", code_js);
					ActivityMgr.runOnGLThread(code_js);
				}else {
					// Any code not matched above is forwarded generically, so new SDK codes reach
					// JS without changes here.
					final String code_js = String.format(Locale.getDefault(), "cc.OnSdkResultReturn(%d,%s)", code,jsValue(msg));
					Log.d("=======", code_js);
					ActivityMgr.runOnGLThread(code_js);
				}
			}

		});

	}


	/**
	 * 判断当前支付渠道和登录渠道是否支持sdk
	 */
	public static boolean checkIsSupportSDK() {
		return GameApplication.isSupportSDK();
	}

	// 切换账号
	public static void switchAccount() {
		U8Platform.getInstance().switchAccount();
	}

	//用户协议
	public static void openAgreement() {
		U8Platform.getInstance().openAgreement(ELNETEC.getInstance().getContext());
	}


	// 登录
	public static void login(String callBack) {
		// The callBack argument is not used; the result arrives later through onLoginResult with
		// the fixed loginReturn name.
		U8Platform.getInstance().login(ELNETEC.getInstance().getContext());
	}

	//客服
	public static void faq() {
		U8Platform.getInstance().faq(ActivityMgr.getActivity());
	}
	//显示用户中心
	public static void showAccountCenter() {
		U8Platform.getInstance().ShowUserCenter(ActivityMgr.getActivity());
	}
	//登出
	public static void logout(String callBack) {
		U8Platform.getInstance().logout();
	}
	/**
	 * 调用游戏平台内置浏览器使用
	 */
	public static void openLink(final String link) {
		U8Platform.getInstance().openLink(ActivityMgr.getActivity(), link);
	}
	/**
	 * 设置语言
	 */
	public static void setLanguage(final String language) {
		U8Platform.getInstance().setLanguage(ActivityMgr.getActivity(), language);
	}


	// 查询商品列表
	public static void queryProductsTag(String paramsStr, String tag) {
		Log.e("===", "queryProducts:tag: " + tag);
		// Stays -1 when the JSON has no numeric "type": parseInt throws, the catch reports it, and
		// the query below is still sent.
		int type = -1;
		List<String> products = null;
		try {
			org.json.JSONObject paramsJson = new org.json.JSONObject(paramsStr);
			type = Integer.parseInt(paramsJson.optString("type"));
			JSONArray productsJson = paramsJson.optJSONArray("products");
			// Without a "products" array the method returns before calling the SDK, so no
			// queryProducts callback follows.
			if (productsJson == null) {
				return;
			}
			products = new ArrayList<String>();
			for (int i = 0; i < productsJson.length(); i++) {
				// Non-string or missing entries become "" rather than being dropped, so list
				// positions match the JS array.
				products.add(productsJson.optString(i, ""));
			}
		} catch (Exception e) {
			BuglyExt.postException(e);
			e.printStackTrace();
		}
		U8Platform.getInstance().queryProducts(ActivityMgr.getActivity(), type, products, tag);
	}

	/**
	 * 查询商品列表
	 */
	public static void queryProducts(String paramsStr, String callBack) {
		// Overwrites the shared callback name that onQueryProducts uses for every later result.
		queryProductsReturn = callBack;
		// The tag is the current time in milliseconds. This lets JS match a result to its request
		// without supplying a tag of its own.
		String tag = System.currentTimeMillis() + "";
		queryProductsTag(paramsStr, tag);
	}

	/**
	 * 查询商品列表
	 */
	public static void queryProducts(String paramsStr, String callBack, String tag) {
		queryProductsReturn = callBack;
		queryProductsTag(paramsStr, tag);
	}

	// 退出游戏
	public static void quitGame() {
		// The exit listener only logs. Nothing in this class stops the game after onGameExit.
		U8Platform.getInstance().exitSDK(new U8ExitListener() {

			/**
			 * 游戏退出回调
			 */
			public void onGameExit() {
				Log.d("[ELNETEC TEST]", " QuitGame");
			}

		});

	}

	// 游戏内充值
	/* JS经过base64编码的角色名称 */
	public static void sdkVip(String paramsStr, String callBack, String errCallBack) {
		// Built outside the try, so if parsing fails part-way, pay is still called with whatever
		// fields were set before the exception.
		PayParams p = new PayParams();
		try {
			JSONObject paramsJson = JSONObject.parseObject(paramsStr);
			String orderId = paramsJson.getString("orderId");
			String base64RoleName = paramsJson.getString("roleName");
			// The role name arrives Base64-encoded and percent-encoded. It is decoded back to
			// bytes, turned into a String with the platform charset, then percent-decoded by
			// Uri.decode.
			String decodeRoleName = Uri.decode(new String(Base64.decode(base64RoleName, Base64.DEFAULT)));
			p.setProductId(paramsJson.getString("productId"));
			p.setProductName(paramsJson.getString("productName"));
			p.setProductDesc(paramsJson.getString("productDesc"));
			p.setPrice(paramsJson.getIntValue("price"));
			// The quantity is fixed at 1 whatever the JS parameters contain.
			p.setBuyNum(1);
			p.setRatio(paramsJson.getIntValue("ratio"));
			p.setGameCoin(paramsJson.getIntValue("gameCoin"));
			p.setCoinNum(paramsJson.getIntValue("coinNum"));
			p.setServerId(paramsJson.getString("serverId"));
			p.setServerName(paramsJson.getString("serverName"));
			p.setRoleId(paramsJson.getString("roleId"));
			p.setRoleName(decodeRoleName);
			p.setRoleLevel(paramsJson.getIntValue("roleLevel"));
			p.setVip(paramsJson.getString("vip"));
			p.setSdkTime(paramsJson.getString("sdkTime"));
			// The order id is sent as the extension as well as being logged, which ties SDK
			// results back to the game order.
			p.setExtension(paramsJson.getString("orderId"));
			p.setMallId(paramsJson.getString("mallId"));
			p.setCpProductId(paramsJson.getString("cpProductId"));
			p.setExt(paramsJson.getString("ext"));
			Log.d("ELNETEC", "sdkPay.orderId:" + orderId);
		} catch (Exception e) {
			BuglyExt.postException(e);
			e.printStackTrace();
		}

		U8Platform.getInstance().pay(ActivityMgr.getActivity(), p);
	}

	// 上传游戏数据
	public static void submitExtraData(String paramsStr) {
		// 获取到从cocos2dx中传递过来的数据(这个数据是json)
		// 其中字段与UserExtraData的字段一致
		JSONObject paramsJson = JSONObject.parseObject(paramsStr);
		// There is no try here. A missing or non-numeric field reaches Integer.parseInt or
		// Long.parseLong as null or bad text, and the exception propagates to the JS bridge caller
		// without submitting anything.
		UserExtraData data = new UserExtraData();
		String base64RoleName = paramsJson.getString("roleName");
		String decodeRoleName = Uri.decode(new String(Base64.decode(base64RoleName, Base64.DEFAULT)));
		data.setDataType(paramsJson.getIntValue("dataType"));
		data.setExtMapData(paramsJson.getString("extMapData"));
		data.setServerID(Integer.parseInt(paramsJson.getString("serverId")));
		data.setServerName(paramsJson.getString("serverName"));
		data.setRoleID(paramsJson.getString("roleId"));
		data.setRoleName(decodeRoleName);
		data.setRoleLevel(paramsJson.getString("roleLevel"));
		data.setRoleType(paramsJson.getString("roleType"));
		data.setRoleBronLevel(paramsJson.getString("roleBronLevel"));

		data.setPower(paramsJson.getString("power"));
		data.setPartyName(paramsJson.getString("partyName"));
		data.setVip(paramsJson.getString("vip"));
		// The OS code is always sent as "2" from this class, here and in uploadNative.
		data.setDeviceOS("2");

		data.setMoneyNum(Integer.parseInt(paramsJson.getString("moneyNum")));
		data.setRoleCreateTime(Long.parseLong(paramsJson.getString("roleCreateTime")));
		data.setRoleLevelUpTime(Long.parseLong(paramsJson.getString("roleLevelUpTime")));
		data.setTotleCoin(Integer.parseInt(paramsJson.getString("totalCoin")));
		data.setConsumeCoin(Integer.parseInt(paramsJson.getString("consumeCoin")));
		data.setItem_id(paramsJson.getString("itemId"));
		data.setItem_name(paramsJson.getString("itemName"));
		data.setItem_total_price(paramsJson.getString("itemTotalPrice"));
		data.setItem_remain_coin(paramsJson.getString("itemRemainCoin"));
		data.setItem_consume_time(Integer.parseInt(paramsJson.getString("itemConsumeTime")));
		data.setRanking(paramsJson.getString("ranking"));
		data.setPowerChangeTime(Integer.parseInt(paramsJson.getString("powerChangeTime")));
		data.setEventKey(paramsJson.getString("eventKey"));
		data.setEventName(paramsJson.getString("eventName"));
		data.setEventValue(paramsJson.getString("eventValue"));

		Log.d("[ELNETEC TEST]", " Upload Data" + data.toString());
		U8Platform.getInstance().submitExtraData(data);
	}

	// 账号相关

	/**
	 * 实名认证
	 */
	public static void realName() {
		// The platform query is always made. The user plugin's query is made as well when the
		// plugin supports it, so both may report results.
		U8Platform.getInstance().queryAntiAddiction();

		if (U8User.getInstance().isSupport("queryAntiAddiction")) {
			U8User.getInstance().queryAntiAddiction();
		}
	}
	/**
	 * 实名认证
	 */
	public static void queryAntiAddiction() {
		U8Platform.getInstance().queryAntiAddiction();
	}
	/**
	 * 进入论坛
	 */
	public static void showBBS() {
		U8Platform.getInstance().showBbs(ActivityMgr.getActivity());
	}
	/**
	 * 进入礼包
	 */
	public static void showGift() {
		U8Platform.getInstance().showGift(ActivityMgr.getActivity());
	}
	/**
	 * 绑定手机号
	 */
	public static void bindPhone() {
		U8Platform.getInstance().bindPhone(ActivityMgr.getActivity());
	}
	/**
	 * 安装APK
	 */
	public static void installAPK(String apkPath, final String callback_js) {
		// Install errors are reported by evaluating cc.installAPKFailReturn(code) through the
		// bridge directly; a successful install produces no callback.
		InstallAPK.Builder.builder().setActivity(ActivityMgr.getActivity()).setApkPath(apkPath).setErrorListener(new IApkInstallErrorListener() {
			@Override
			public void onError(int code) {
				Cocos2dxJavascriptJavaBridge.evalString("cc." + installAPKFailCallback + "(" + code + ")");
			}
		}).installApk();
	}

	/**
	 * 设置屏幕常亮
	 */
	public static void keepScreenOn(final boolean isLight) {
		// Window flags must be changed on the UI thread, so the change is posted there; isLight is
		// final so the Runnable can capture it.
		ActivityMgr.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("keepScreenOn", "=======需要设置的状态=========: " + isLight);
				Window window = ActivityMgr.getActivity().getWindow();
				if (isLight) {
					window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
	}

	/**
	 * 重启app
	 */
	public static void restartAppActivity() {
		Intent intent = new Intent(ActivityMgr.getActivity(), SplashActivity.class);
		// The splash activity is started in a new task before the process is killed. This is why
		// the restart works when the current process ends immediately after.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityMgr.getActivity().startActivity(intent);
		// Passing 0, 0 turns off the transition animation, so the restart shows no slide or fade.
		ActivityMgr.getActivity().overridePendingTransition(0, 0);
		// Kills the current process straight away, so the SDK and GL state are rebuilt from
		// scratch by the relaunched splash.
		Process.killProcess(Process.myPid());
	}

	/**
	 * logo展示事件上传
	 */
	private static void uploadNative(String eventKey, String eventValue) {
		UserExtraData data = new UserExtraData();
		// Uses data type 9 with every role, money and item field set to zero values, so the report
		// carries only the event key and value under event name custom_loss.
		data.setDataType(9);
		data.setServerID(0);
		data.setServerName("0");
		data.setRoleID("0");
		data.setRoleName("0");
		data.setRoleLevel("0");
		data.setRoleType("0");
		data.setRoleBronLevel("0");

		data.setPower("0");
		data.setPartyName("0");
		data.setVip("0");
		data.setDeviceOS("2");

		data.setMoneyNum(0);
		data.setRoleCreateTime(0);
		data.setRoleLevelUpTime(0);
		data.setTotleCoin(0);
		data.setConsumeCoin(0);
		data.setItem_id("0");
		data.setItem_name("0");
		data.setItem_total_price("0");
		data.setItem_remain_coin("0");
		data.setItem_consume_time(0);
		data.setRanking("0");
		data.setPowerChangeTime(0);
		data.setEventName("custom_loss");
		data.setEventKey(eventKey);
		data.setEventValue(eventValue);

		Log.d("[ELNETEC TEST]", " Native Upload Data" + data.toString());
		U8Platform.getInstance().submitExtraData(data);
	}

	/**
	 * Reads a public String field named dataId from a class loaded by name, through a new instance
	 * made with its no-argument constructor. Any failure, including a missing class, a missing
	 * field or a non-String value, returns "".
	 */
	public static String getPaoyouSdkConfigValue(String dataId) {
		String localData = "";
		try {
			Class<?> clazz = Class.forName("com.gm99.dzg.PaoyouSDKConfig"); //反射的方式获取类对象
			Object obj = clazz.newInstance(); //创建这个对象的实例
			Field field = clazz.getField(dataId);
			localData = (String) field.get(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return localData;
	}

	//分享到微信，参数为json字符串
	public static void shareToWechat(String paramsStr) {
		U8Platform.getInstance().shareToWechat(ActivityMgr.getActivity(), paramsStr, new ICallbackShare() {
			public void result(boolean success) {
				// The share result is reported to JS as 1 or 0, so cc.shareSdkReturn receives a
				// number rather than a boolean.
				int resultInt = success ? 1 : 0;
				String jsMsg = "cc.shareSdkReturn(" + resultInt + ")";
				Log.d("[ELNETEC]", " Native shareToWechat return " + jsMsg);
				ActivityMgr.runOnGLThread(jsMsg);
			}
		});
	}
	//打开Naver SDK主界面
	public static void sdkPresentNaverSDKMainView() {
		Log.d("ELNETEC", "sdkPresentNaverSDKMainView:start");
		U8Platform.getInstance().sqSDKPresentNaverSDKMainView(ActivityMgr.getActivity());
		Log.d("ELNETEC", "sdkPresentNaverSDKMainView:end");
	}
	//广告验证
	public static void validateIntegration() {
		U8Platform.getInstance().validateIntegration(ActivityMgr.getActivity());
	}

	public static void showAd(){
		U8Platform.getInstance().showAd(ActivityMgr.getActivity());
	}

	//设置广告玩家id
	public static void setAdUserId(String user_id) {
		U8Platform.getInstance().setAdUserId(ActivityMgr.getActivity(),user_id);
	}
	//设置视频玩家id
	public static void setDynamicUserId(String user_id) {
		U8Platform.getInstance().setDynamicUserId(ActivityMgr.getActivity(),user_id);
	}
	//检查是否有视频广告
	public static void isVideoAvailable() {
		U8Platform.getInstance().isVideoAvailable(ActivityMgr.getActivity());
	}
	//初始化广告
	public static void initAd() {
		U8Platform.getInstance().initAd(ActivityMgr.getActivity());
	}
	//加载广告视频
	public static void loadVideo() {
		U8Platform.getInstance().loadVideo(ActivityMgr.getActivity());
	}
	public static void shareGame(String s) {
		// Passes a null callback, so no share result reaches JS on this path, unlike
		// shareToWechat.
		U8Platform.getInstance().shareToWechat(ActivityMgr.getActivity(), s, null);
	}
	public static void sdkGetButtonList() {
		U8Platform.getInstance().sdkGetButtonList(ActivityMgr.getActivity());
	}

	private static String jsString(String s) {
		// String.valueOf turns null into "null" before quoting, so JS gets the string "null", not
		// null. Quote characters and control characters are escaped, so the value is a valid JS
		// string literal.
		return org.json.JSONObject.quote(String.valueOf(s));
	}

	/**
	 * Passes JSON-looking text through as a literal. {"a":1} stays an object, 123 stays a number
	 * and true stays a boolean. A bare word such as abc, or unparsable text, is quoted by
	 * jsString.
	 */
	private static String jsValue(String s) {
		if (s == null) {
			return "null";
		}
		// Blank text yields an empty string, so the generated call has an empty argument slot, as
		// in cc.shareReturn().
		if (s.trim().isEmpty()) {
			return "";
		}
		try {
			Object value = new JSONTokener(s).nextValue();
			if (value instanceof String) {
				return jsString((String) value);
			}
			// For objects, arrays, numbers and booleans, toString gives JSON text that JS reads as
			// the same literal.
			return String.valueOf(value);
		} catch (JSONException e) {
			return jsString(s);
		}
	}
}
