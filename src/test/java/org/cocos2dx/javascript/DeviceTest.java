/*
 * Covers the device, permission, install, ad, meta-data and analytics calls made through
 * DeviceMgr, ELNETECMgr, PermissionMgr and GameApplication on the launched app. Each test reads
 * its results from system shadows, such as the clipboard, toasts, started activities and
 * permission requests, or from the script calls in js(). The analytics test changes the shared
 * config and puts it back in finally.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.PluginFactoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.device.DevInfo;
import org.cocos2dx.javascript.device.DeviceMgr;
import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.cocos2dx.javascript.permission.PermissionMgr;
import org.cocos2dx.javascript.util.MessageDefine;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class DeviceTest extends AppTest {

    @Test
    public void initDeviceInfoReportsMemoryAndVersion() throws Exception {
        String line;
        try (RandomAccessFile meminfo = new RandomAccessFile("/proc/meminfo", "r")) {
            line = meminfo.readLine();
        }
        // Stripping non-digits leaves the kB count, and the script gets it in MB by integer
        // division: 3951232 / 1024 = 3858.
        long kb = Long.parseLong(line.replaceAll("\\D", "")); // "MemTotal:  3951232 kB"
        DeviceMgr.initDeviceInfo("a", "b");
        idle();
        assertTrue(js().contains("cc.totalMemoryReturn(" + kb / 1024 + ")"));
        assertTrue(js().contains("cc.versionNameReturn(\"1.0.0\")"));
    }

    @Test
    public void clipboardAndToastReachTheSystem() {
        DeviceMgr.copyClipboard("code-42");
        ClipboardManager clipboard = game.getSystemService(ClipboardManager.class);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        DeviceMgr.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashIsHiddenAndShownAgainAndItsTimeIsTheStart() {
        ViewGroup content = game.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        DeviceMgr.hideSplash();
        idle();
        // hideSplash removes exactly one view from the content frame, and showSplash adds an
        // ImageView back at the end.
        assertEquals(shown - 1, content.getChildCount());
        DeviceMgr.showSplash();
        idle();
        assertEquals(shown, content.getChildCount());
        assertTrue(content.getChildAt(shown - 1) instanceof ImageView);
        // getSplashTime returns the time SplashActivity recorded, as a decimal string.
        assertEquals(String.valueOf(MessageDefine.startTime), DeviceMgr.getSplashTime());
    }

    @Test
    public void showAlertShowsOneDialogAtATime() {
        DeviceMgr.showAlert("first");
        idle();
        AlertDialog first = dialog();
        // The title and the positive button text come from the app's resources, not from the
        // message passed in.
        assertEquals(game.getString(R.string.yq_dialog_text_13), shadowOf(first).getTitle().toString());
        assertEquals(game.getString(R.string.yq_dialog_text_14), first.getButton(-1).getText().toString());
        DeviceMgr.showAlert("second");
        idle();
        // While the first alert is open, a second showAlert is dropped instead of shown.
        assertSame(first, dialog());
        press(-1);
        DeviceMgr.showAlert("third");
        idle();
        // Once the first alert is dismissed with OK, the next alert is a new dialog.
        assertNotSame(first, dialog());
        press(-1);
    }

    @Test
    public void freeDiskSpaceIsAvailableBytesOrMinusOne() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 2000 total blocks, 1000 free and 1000 available for the external storage path.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 1000, 1000);
        // The expected free space is available blocks times block size: 1000 × 4096 = 4096000
        // bytes, as a string.
        assertEquals(String.valueOf(1000L * 4096), DeviceMgr.getFreeDiskSpace());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Without mounted external storage the result is "-1" rather than an exception.
        assertEquals("-1", DeviceMgr.getFreeDiskSpace());
    }

    @Test
    public void devInfoGivesPackageAndBuildJson() throws Exception {
        JSONObject pkg = new JSONObject(DevInfo.getPackageInfo());
        assertEquals("org.cocos2dx.javascript", pkg.getString("packageName"));
        assertEquals("1.0.0", pkg.getString("versionName"));
        JSONObject dev = new JSONObject(DevInfo.devInfo());
        assertEquals(Build.BRAND, dev.getString("brand"));
        assertEquals(Build.MODEL, dev.getString("model"));
        assertEquals(35, dev.getInt("sdkInt"));
    }

    @Test
    public void installApkStartsInstallerAndReportsCancel() throws Exception {
        File apk = new File(game.getFilesDir(), "update.apk");
        // An empty file is created so the path exists.
        new FileOutputStream(apk).close();
        ELNETECMgr.installAPK(apk.getPath(), "cb");
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals("android.intent.action.VIEW", started.intent.getAction());
        // The file is offered through a content Uri under the app's provider authority, not as a
        // file path.
        assertTrue(started.intent.getData().toString().startsWith("content://org.cocos2dx.javascript.yq.provider/"));
        assertEquals(1002, started.requestCode);
        // Answering the installer with RESULT_CANCELED makes the script receive failure code 1.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(js().contains("cc.installAPKFailReturn(1)"));
    }

    @Test
    public void deniedPermissionOpensSettingsAndAsksAgainOnReturn() {
        PermissionInfo info = new PermissionInfo();
        info.name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Robolectric's package manager does not know this permission until told, so it is
        // registered as dangerous for isDangerous to pick it up.
        shadowOf(game.getPackageManager()).addPermissionInfo(info);
        PermissionMgr.requestPermission();
        PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        String[] missing = {info.name};
        // Only the registered dangerous permission is asked for, under PermissionMgr.REQUEST_CODE.
        assertEquals(List.of(missing), List.of(asked.requestedPermissions));
        assertEquals(131000, asked.requestCode);

        // A denial opens the app's settings page for a result, under the same request code.
        game.onRequestPermissionsResult(131000, missing, new int[] {PackageManager.PERMISSION_DENIED});
        IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:org.cocos2dx.javascript", settings.intent.getDataString());
        assertEquals(131000, settings.requestCode);
        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // The result coming back from settings must trigger a new permission request, seen here as
        // a different recorded request.
        assertNotSame(asked, shadowOf(game).getLastRequestedPermission());

        IntentForResult last = shadowOf(game).peekNextStartedActivityForResult();
        game.onRequestPermissionsResult(131000, missing, new int[] {PackageManager.PERMISSION_GRANTED});
        // A grant starts nothing, so the next pending activity is unchanged.
        assertSame(last, shadowOf(game).peekNextStartedActivityForResult());

        // Other request codes pass through U8User unchanged to the system request.
        U8User.getInstance().startRequestPermission(game, missing, 7);
        assertEquals(7, shadowOf(game).getLastRequestedPermission().requestCode);
    }

    @Test
    public void adCallsReportTheirCodes() {
        ELNETECMgr.setAdUserId("u1");
        ELNETECMgr.setDynamicUserId("d1");
        ELNETECMgr.initAd();
        ELNETECMgr.loadVideo();
        ELNETECMgr.isVideoAvailable();
        ELNETECMgr.showAd();
        ELNETECMgr.validateIntegration();
        idle();
        // The five answers arrive in call order, so the last five script calls are compared as one
        // list; validateIntegration echoes the user ids that were set first.
        assertEquals(List.of("cc.adVideoListenerReturn(\"62\",\"ok\")",
                "cc.adVideoListenerReturn(\"63\",\"no\")",
                "cc.adVideoListenerReturn(\"56\",false)",
                "cc.adVideoListenerReturn(\"64\",\"no\")",
                "cc.adVideoListenerReturn(\"65\",{\"init\":true,\"adUserId\":\"u1\",\"dynamicUserId\":\"d1\"})"),
                js().subList(js().size() - 5, js().size()));
    }

    @Test
    public void metaDataDecidesSupportCnAndBuglyKey() throws Exception {
        // With the meta-data the app ships, the SDK counts as supported and isCn is false.
        assertTrue(ELNETECMgr.checkIsSupportSDK());
        assertFalse(GameApplication.isCn());
        assertEquals("YOUR_BUGLY_APP_ID", GameApplication.getBuglyKey());
        Bundle meta = new Bundle();
        meta.putInt("YanQu.isCn", 1);
        meta.putString("YqSDK.Bugly.Key", "k1");
        meta.putInt("YanQu.support.sdk", 2);
        // Replacing the package's meta-data changes all three answers at once, so they are read on
        // each call rather than kept from launch.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData = meta;
        // A support value of 2 makes checkIsSupportSDK return false.
        assertFalse(ELNETECMgr.checkIsSupportSDK());
        assertTrue(GameApplication.isCn());
        assertEquals("k1", GameApplication.getBuglyKey());
    }

    @Test
    public void analyticsPostsDeviceAndPackageOnlyWhenOn() throws Exception {
        // A local server on a free port records each request's path and body, and the latch lets
        // the test wait for the asynchronous post.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> paths = new CopyOnWriteArrayList<>();
        String[] body = new String[1];
        CountDownLatch posted = new CountDownLatch(1);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            body[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            posted.countDown();
        });
        server.start();
        Properties config = PluginFactoryUtils.getConfig();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        String url = config.getProperty("ANALYTICS_URL");
        try {
            config.setProperty("ANALYTICS_URL", local + "/off");
            // With ANALYTICS false this call must send nothing; the /off path would appear in
            // paths if it did.
            ELNETECMgr.initIns(); // shipped ANALYTICS=false
            config.setProperty("ANALYTICS_URL", local);
            config.setProperty("ANALYTICS", "true");
            ELNETECMgr.initIns();
            assertTrue(posted.await(10, TimeUnit.SECONDS));
        } finally {
            // Restored in finally, so later tests see the shipped settings even if the wait fails.
            config.setProperty("ANALYTICS", "false");
            config.setProperty("ANALYTICS_URL", url);
            server.stop(0);
        }
        // Only the enabled call posted, and it posted to /user under the base URL.
        assertEquals(List.of("/user"), paths);
        JSONObject json = new JSONObject(body[0]);
        // The body nests the package info and the device info under their own keys.
        assertEquals("org.cocos2dx.javascript", json.getJSONObject("package").getString("packageName"));
        assertEquals(35, json.getJSONObject("device").getInt("sdkInt"));
    }
}
