/*
 * Static helpers for the script side: clipboard, toasts, a one-at-a-time alert dialog, free
 * storage, and a full-screen splash image. showSplash adds that image and hideSplash removes it
 * through a shared static view. UI work is posted to the UI thread of the activity held by
 * ActivityMgr. initDeviceInfo reads total memory and the version name. It returns each one by
 * evaluating a cc.<callback>(value) call on the GL thread, using the names held in the class
 * constants.
 */
package org.cocos2dx.javascript.device;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.u8.sdk.utils.ResUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.cocos2dx.javascript.ActivityMgr;
import org.cocos2dx.javascript.GameApplication;
import org.cocos2dx.javascript.bugly.BuglyExt;
import org.cocos2dx.javascript.util.MessageDefine;

public class DeviceMgr {
    /**
     * Set to true when an alert is queued and cleared only when its OK button is pressed. While it
     * is set, further showAlert calls are dropped.
     */
    private static boolean alerting;
    private static final String totalMemoryCallback = "totalMemoryReturn";
    private static final String versionNameCallback = "versionNameReturn";

    public static void initDeviceInfo(String totalMemoryCallback, String versionNameCallback) {
        getTotalMemory();
        getVersionName();
    }

    /**
     * Runs on the calling thread and replaces the primary clip with plain text under the label
     * "Label".
     */
    public static void copyClipboard(final String str){
        ClipboardManager clipboard = (ClipboardManager) ActivityMgr.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData newPlainText = ClipData.newPlainText("Label", str);
        clipboard.setPrimaryClip(newPlainText);
    }

    public static void showToast(final String msg){
        ActivityMgr.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityMgr.getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shared by showSplash and hideSplash, and only touched on the UI thread. It becomes null once
     * the splash has been removed.
     */
    private static ImageView sSplashBgImageView;

    public static void showSplash() {
        if(ActivityMgr.getActivity() != null){
            ActivityMgr.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sSplashBgImageView = new ImageView(ActivityMgr.getActivity());
                    sSplashBgImageView.setImageResource(ResUtil.getDrawable("splash_slogan_with_bg"));
                    // The background is black when GameApplication.isCn is true for this activity
                    // and white otherwise.
                    sSplashBgImageView.setBackgroundColor(GameApplication.isCn(ActivityMgr.getActivity()) ? Color.BLACK : Color.WHITE);
                    sSplashBgImageView.setScaleType(ImageView.ScaleType.CENTER);
                    ActivityMgr.getActivity().addContentView(sSplashBgImageView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
                }
            });
        }
    }

    public static void hideSplash() {
        ActivityMgr.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Makes repeated calls a no-op, because nothing happens when no splash exists or
                // it is already detached.
                if (sSplashBgImageView == null || sSplashBgImageView.getParent() == null) {
                    return;
                }

                sSplashBgImageView.setVisibility(View.GONE);
                ((ViewGroup) sSplashBgImageView.getParent()).removeView(sSplashBgImageView);
                sSplashBgImageView = null;
            }
        });
    }

    public static String getSplashTime() {
        return String.valueOf(MessageDefine.startTime);
    }

    public static void showAlert(final String msg){
        if(alerting){
            return ;
        }
        alerting = true;
        ActivityMgr.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Falls back to "ok" and "Tips" when either resource lookup throws.
                String okText = "ok";
                try {
                    int stringId = ResUtil.getString("yq_dialog_text_14");
                    okText = ActivityMgr.getActivity().getResources().getString(stringId);
                } catch (Throwable t){
                    t.printStackTrace();
                }
                String titleText = "Tips";
                try {
                    int stringId = ResUtil.getString("yq_dialog_text_13");
                    titleText = ActivityMgr.getActivity().getResources().getString(stringId);
                } catch (Throwable t){
                    t.printStackTrace();
                }
                AlertDialog dialog = new AlertDialog.Builder(ActivityMgr.getActivity()).create();
                dialog.setTitle(titleText);
                // The dialog cannot be cancelled, so pressing the OK button is the only way
                // alerting gets cleared.
                dialog.setCancelable(false);
                dialog.setMessage(msg);
                dialog.setButton(okText, (di, i) -> {
                    alerting = false;
                });
                dialog.show();
            }
        });
    }

    public static void shoshowAlertwAlert(final String msg){
        showAlert(msg);
    }

    public static String getFreeDiskSpace(){
        // Stays -1 when external storage is not mounted. Otherwise it is available blocks times
        // block size; for example, 1000 blocks of 4096 bytes give 4096000, which is logged as
        // 4000KB.
        long freeBytes = -1;
        String storageState = Environment.getExternalStorageState(); // 判断SD卡是否已挂载
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File pathFile = Environment.getExternalStorageDirectory();
            StatFs statfs = new StatFs(pathFile.getPath());
            // 获取SDCard上每个block的SIZE
            long blockSize = statfs.getBlockSizeLong();
            // 获取可供程序使用的Block的数量
            long availableBlocks = statfs.getAvailableBlocksLong();
            // 计算 SDCard 剩余大小 byte
            freeBytes = availableBlocks * blockSize;
            Log.d("getFreeDiskSpace",
                    "可用的block数目：:" + availableBlocks + ",剩余空间:" + freeBytes / 1024 + "KB");
        } else {
            Log.d("getFreeDiskSpace", "未挂载");
        }
        return String.valueOf(freeBytes);
    }

    private static void getTotalMemory() {
        // Fallback value, in MB, sent when /proc/meminfo cannot be read.
        int totalMemory = 1000;
        // /proc/meminfo读出的内核信息进行解释
        try (RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r")) {
            // 获得系统总内存，单位KB
            String readLine = reader.readLine();
            // The first line looks like "MemTotal:  3884184 kB". Cutting at " kB" and taking the
            // last space-separated token gives 3884184 KB, and integer division by 1024 turns that
            // into 3793 MB.
            String temp = readLine.split(" kB")[0];
            String[] sz = temp.split(" ");
            totalMemory = Integer.parseInt(sz[sz.length-1]);
            totalMemory = Math.round(totalMemory / 1024);
        } catch (IOException e) {
            BuglyExt.postException(e);
            e.printStackTrace();
        }
        // Builds a call such as cc.totalMemoryReturn(3793) for the script side.
        String param = "cc." + totalMemoryCallback + "(" + totalMemory + ")";
        ActivityMgr.runOnGLThread(param);
    }

    private static void getVersionName() {
        PackageManager manager = ActivityMgr.getActivity().getPackageManager();
        // Fallback version name used when the package lookup throws.
        String name = "1.0.0.0";
        try {
            PackageInfo info = manager.getPackageInfo(ActivityMgr.getActivity().getPackageName(), 0);
            name = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("jswrapper", name);
        // The name is wrapped in double quotes, giving for example cc.versionNameReturn("1.2.3").
        String param = "cc." + versionNameCallback + "(" + "\"" + name + "\")";
        ActivityMgr.runOnGLThread(param);
    }
}
