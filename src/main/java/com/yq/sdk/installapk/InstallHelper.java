/*
 * Static helpers for getting an APK installed: opening a store or browser page, launching the
 * system package installer for a local file, and sending the user to this app's "install unknown
 * apps" setting. installAPK checks that permission on Android 8 to 10 and, if it is missing, shows
 * a dialog whose positive button opens the setting with INSTALL_PACKAGES_REQUEST_CODE. The
 * installer itself is started with INSTALL_PACKAGES_RESULT_CODE. Results return to whichever of
 * fragment or activity started them, the fragment preferred when non-null, and
 * InstallAPK.onActivityResult distinguishes the two codes.
 */
package com.yq.sdk.installapk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.utils.ResUtil;
import com.u8.sdk.utils.YqLog;

import java.io.File;

public class InstallHelper {

    /**
     * Must differ from INSTALL_PACKAGES_RESULT_CODE, since onActivityResult uses the value to tell
     * the settings screen from the installer.
     */
    public static final int INSTALL_PACKAGES_REQUEST_CODE = 1001;
    public static final int INSTALL_PACKAGES_RESULT_CODE = 1002;

    /**
     * 打开指定应用的详细页面
     *
     * @param mContext 当前activity
     */
    public static void launchAppDetail(Context mContext, String appPkg, String marketPkg) {
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With a store package the intent goes only to that app; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // NEW_TASK allows mContext to be a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void launchBrowser(Activity activity,String urlApk) {
        Uri uri = Uri.parse(urlApk);
        // Throws ActivityNotFoundException if no installed app can view the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void installAPK(Activity activity,Fragment fragment,String apkPath) {
        YqLog.i("apk full path: " + apkPath);
        // On API 30 and above this pre-check is skipped and the installer is launched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O  //优先使用判断安装权限的api
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            YqLog.i("Android 8-10 需要检查是否有安装权限");

            boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) { //没有安装权限 开启引导界面
                showDialog(activity,fragment);
                return;
            } else {
                YqLog.i("[已有安装权限]");
            }
        }
        File apkFile = new File(apkPath);
        // Existence is only logged; a missing file still proceeds to the install intent.
        YqLog.i("apkFile.exists: " + apkFile.exists());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces any flags, so it must come before the read-grant flag is added.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String packageName = activity.getApplicationContext().getPackageName();
            // For package com.example.game the authority becomes com.example.game.yq.provider.
            String authority = packageName + ".yq.provider";
            Uri uri = U8Platform.getInstance().getUri(activity, authority, apkFile);
            YqLog.d(uri.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            if(fragment != null) {
                fragment.startActivityForResult(intent, INSTALL_PACKAGES_RESULT_CODE);
            } else {
                activity.startActivityForResult(intent, INSTALL_PACKAGES_RESULT_CODE);
            }
        } else {
            // Below API 24 the plain file URI is accepted by the installer.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            if(fragment != null) {
                fragment.startActivityForResult(intent, INSTALL_PACKAGES_RESULT_CODE);
            } else {
                activity.startActivityForResult(intent, INSTALL_PACKAGES_RESULT_CODE);
            }
        }
    }

    /**
     * 提示用户添加安装未知应用权限的Dialog
     */
    public static void showDialog(Activity activity,Fragment fragment) {

        // Not cancelable, so the user must pick a button; the neutral one finishes the calling
        // activity, the positive one opens the settings screen.
        new AlertDialog.Builder(activity)
                .setTitle(ResUtil.getString("yq_dialog_text_11"))
                .setMessage(ResUtil.getString("yq_dialog_text_12"))
                .setNeutralButton(ResUtil.getString("yq_dialog_text_09"), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setPositiveButton(ResUtil.getString("yq_dialog_text_10"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startInstallPermissionSettingActivity(activity, fragment);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    private static void startInstallPermissionSettingActivity(Activity activity,Fragment fragment) {
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        // This action exists from API 26; both callers in the shown code reach showDialog only on
        // API 26 or higher.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        if(fragment != null) {
            fragment.startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
        }else {
            activity.startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
        }
    }

    /**
     *  8.0及以上 请求安装未知应用权限
     * @param activity
     * @return true 需要请求权限 false 不需要请求权限
     */
    public static boolean canRequestPermission(Activity activity){
        // The result is inverted relative to the platform call: on API 28 with installs not
        // allowed, canRequestPackageInstalls is false and this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android 8.0以下默认可以允许安装
            boolean canRequest = activity.getPackageManager().canRequestPackageInstalls();
            return !canRequest;
        }
        return false;
    }
}
