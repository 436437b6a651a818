/*
 * Reads the running app's own package through the activity's PackageManager and returns the fields
 * as a new JSONObject on each call.
 */
package org.cocos2dx.javascript.device.packageInfo;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONObject;

/**
 * The app's package info as JSON: packageName, versionName, versionCode. Fields that cannot be
 * read are left out.
 */
public class PackageInfoImpl {
	public static JSONObject packageInfo(Activity activity){
		JSONObject info = new JSONObject();
		try {
			String packageName = activity.getPackageName();
			info.put("packageName", packageName);
			// If this lookup throws, the object already holds packageName, so the caller gets only
			// {"packageName":...}.
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
			info.put("versionName", packageInfo.versionName);
			// From API 28 (P) onward the long version code is used; older devices only have the
			// int field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				info.put("versionCode", packageInfo.getLongVersionCode());
			} else {
				info.put("versionCode", packageInfo.versionCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
}
