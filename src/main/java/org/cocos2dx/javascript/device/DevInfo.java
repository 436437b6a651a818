/*
 * Returns the current package details and the device build details as strings, each from its
 * helper's toString.
 */
package org.cocos2dx.javascript.device;

import org.cocos2dx.javascript.ActivityMgr;
import org.cocos2dx.javascript.device.buildInfo.BuildInfoImpl;
import org.cocos2dx.javascript.device.packageInfo.PackageInfoImpl;

public class DevInfo {
	public static String getPackageInfo(){
		return PackageInfoImpl.packageInfo(ActivityMgr.getActivity()).toString();
	}

	public static String devInfo(){
		return BuildInfoImpl.getBuildInfo().toString();
	}
}
