/*
 * requestPermission gathers the manifest's requested permissions that the system rates dangerous
 * and the user plugin reports as not granted. It then asks for all of them in one request. The
 * answer comes back through onRequestPermissionsResult, which opens the settings page on the first
 * refusal. Both take the activity from ActivityMgr.getActivity and use it directly.
 */
package org.cocos2dx.javascript.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.u8.sdk.plugin.U8User;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.ActivityMgr;

/**
 * Asks for the manifest's dangerous permissions that are not granted yet. A denial opens the
 * app's settings page, and BaseActivity asks again when the user comes back from it.
 */
public class PermissionMgr {

    private static final String TAG = "PermissionMgr";
    /**
     * Used both for the request and for the settings page, so BaseActivity.onActivityResult
     * knows to ask again.
     */
    public static final int REQUEST_CODE = 131000;

    public static void requestPermission() {
        Activity activity = ActivityMgr.getActivity();
        PackageManager pm = activity.getPackageManager();
        List<String> missing = new ArrayList<String>();
        try {
            // If the app's own package cannot be read, missing stays empty and no request is made.
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // The dangerous check runs first, so normal permissions never reach the
                    // plugin's checkSelfPermission.
                    if (isDangerous(pm, permission)
                            && U8User.getInstance().checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "missing permissions: " + missing);
        // An empty list skips the request, so an app with every permission granted sees no prompt
        // and gets no callback.
        if (!missing.isEmpty()) {
            U8User.getInstance().startRequestPermission(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes belong to other callers, and a null result array is ignored. An
        // empty array, as when a request is interrupted, just passes through the loop with no
        // effect.
        if (requestCode != REQUEST_CODE || grantResults == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Activity activity = ActivityMgr.getActivity();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, REQUEST_CODE);
                // Returning after the first denial opens the settings page only once; e.g. results
                // {GRANTED, DENIED, DENIED} start one settings activity.
                return;
            }
        }
    }

    /**
     * A permission the system does not know counts as not dangerous.
     */
    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // protectionLevel also carries flag bits, so only its base part is compared; a
            // dangerous permission with extra flags still counts.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
