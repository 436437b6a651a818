/*
 * Singleton that starts an APK install and reacts to the activity results it produces. Callers set
 * an activity or fragment, the APK path and an error listener through Builder, then call
 * installApk, which hands the work to InstallHelper. Returning from the unknown-sources settings
 * screen and returning from the system installer both arrive in onActivityResult, told apart by
 * InstallHelper's two request codes. An exception while starting the install reports error 2 to
 * the listener.
 */
package com.yq.sdk.installapk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

import com.u8.sdk.impl.ActivityCallbackAdapter;
import com.u8.sdk.utils.YqLog;

public class InstallAPK extends ActivityCallbackAdapter {

    private Activity activity;
    private Fragment fragment;
    private static InstallAPK instance;
    private IApkInstallErrorListener listener;

    private String apkPath;

    private InstallAPK() {

    }

    /**
     * Created lazily on first call; every later call returns that same instance, so state set
     * earlier persists.
     */
    public static InstallAPK getInstance() {
        if (instance == null) {
            instance = new InstallAPK();
        }
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YqLog.i("onActivityResult: " + resultCode);
        // Back from the settings screen the permission is checked again: canRequestPermission is
        // true while installs are still not allowed, so the dialog reappears; otherwise
        // installation restarts with the stored apkPath.
        if (requestCode == InstallHelper.INSTALL_PACKAGES_REQUEST_CODE) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && InstallHelper.canRequestPermission(activity)){ //这里是安装未知应用-安全设置的权限申请回调（自定义）
                InstallHelper.showDialog(activity,fragment);
            } else{//开启成功
                installApk();
            }
        } else if(requestCode == InstallHelper.INSTALL_PACKAGES_RESULT_CODE){ //startActivityForResult 安装apk的回调信息
            // A cancelled installer gives the listener error 1.
            if(resultCode == Activity.RESULT_CANCELED){
                YqLog.i("取消了安装");
                if(listener != null) {
                    listener.onError(1);
                }
                return;
            }
        }
    }

    /**
     * Any exception, e.g. a NullPointerException from a null apkPath or no app to handle the
     * install intent, is turned into listener error 2.
     */
    private void installApk(){
        try {
            InstallHelper.installAPK(activity,fragment,apkPath);
        } catch (Exception e1){
            e1.printStackTrace();
            if(listener != null) {
                listener.onError(2);
            }
        }
    }

    /**
     * Each Builder writes into the one shared InstallAPK, so values from an earlier build remain
     * unless overwritten.
     */
    public static class Builder {

        private final InstallAPK mInstallAPK;

        private Builder() {
            mInstallAPK = InstallAPK.getInstance();
        }

        public static Builder builder(){
            return new Builder();
        }

        public Builder setFragment(Fragment fragment){
            mInstallAPK.fragment = fragment;
            // getActivity() is null when the fragment is not attached, which leaves activity null
            // for the install calls.
            mInstallAPK.activity = fragment.getActivity();
            return this;
        }

        public Builder setActivity(Activity activity){
            // Does not clear a previously set fragment, and InstallHelper starts activities from
            // the fragment whenever it is non-null.
            mInstallAPK.activity = activity;
            return this;
        }

        public Builder setApkPath(String path){
            mInstallAPK.apkPath = path;
            return this;
        }

        public void installApk(){
            mInstallAPK.installApk();
        }

        public Builder setErrorListener(IApkInstallErrorListener listener){
            mInstallAPK.listener = listener;
            return this;
        }

    }

}
