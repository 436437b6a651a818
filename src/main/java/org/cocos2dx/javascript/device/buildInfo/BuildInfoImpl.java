/*
 * Builds a fresh JSONObject from the static Build fields on every call; nothing is cached.
 */
package org.cocos2dx.javascript.device.buildInfo;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's build info as JSON, e.g. {"brand":"google","model":"Pixel","release":"15","sdkInt":35}.
 */
public class BuildInfoImpl {
	public static JSONObject getBuildInfo(){
		JSONObject info = new JSONObject();
		try {
			info.put("brand", Build.BRAND);
			info.put("model", Build.MODEL);
			info.put("release", Build.VERSION.RELEASE);
			info.put("sdkInt", Build.VERSION.SDK_INT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
}
