/*
 * Application-level hooks that forward lifecycle events to the ELNETEC SDK and set up Bugly crash
 * reporting. attachBaseContext stores the Application in a static field that onCreate,
 * onConfigurationChanged, onTerminate and the static helpers read, so it must run before them.
 * Most forwards happen only in the main process, judged by comparing the current process name with
 * the package name. The static helpers read manifest meta-data flags, where only the string "1"
 * counts as true, and initBugly uses them to decide whether to start crash reporting.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.u8.sdk.IApplication;
import com.u8.sdk.ELNETEC;
import com.u8.sdk.application.YqApplicationImpl;
import android.util.Log;
import com.u8.sdk.utils.SDKTools;
import com.u8.sdk.utils.YqLog;

public class GameApplication implements IApplication {

    private static Application application;

    public GameApplication(){
    }

    public static Application getApplication(){
        return application;
    }

    @Override
    public void onCreate() {
        // initBugly runs in every process, before the main-process check.
        initBugly();
        //只在主线程中对SDK进行初始化
        if (isMainProcess(application)) {
            ELNETEC.getInstance().onAppCreate(application);
        }
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        GameApplication.application = application;
        // Called ahead of the process check, so it runs in sub-processes as well as the main one.
        ELNETEC.getInstance().onAppCreateAll(application);
        //只在主线程中对SDK进行初始化
        if (isMainProcess(application)) {
            ELNETEC.getInstance().onAppAttachBaseContext(application,context);
        } else {
            Log.d("ELNETEC", "application oncreate called in sub process. do not init again...");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the static set in attachBaseContext; if that never ran this throws a
        // NullPointerException.
        if (isMainProcess(application.getApplicationContext())) {
            ELNETEC.getInstance().onAppConfigurationChanged(application,newConfig);
        }
    }

    @Override
    public void onTerminate() {
        if (isMainProcess(application.getApplicationContext())) {
            ELNETEC.getInstance().onTerminate();
        }
    }

    private boolean isMainProcess(Context app) {
        try{
            // True when this process is named after the package; also true if the check throws.
            return app.getPackageName().equals(YqApplicationImpl.getProcessName(android.os.Process.myPid()));
        } catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Prefers the stored Application; before attachBaseContext it falls back to
     * ActivityMgr.getActivity(), and any exception there yields null.
     */
    public static Context getMyContext(){
        try {
            Context context = application;
            if(context == null){
                context = ActivityMgr.getActivity();
            }
            return context;
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static String getBuglyKey(){
        return getBuglyKey(getMyContext());
    }

    public static String getBuglyKey(Context context){
        String bugly = SDKTools.getMetaData(context,"YqSDK.Bugly.Key");
        // A missing or empty key yields the fixed placeholder string instead of null.
        if(TextUtils.isEmpty(bugly)){
            return "YOUR_BUGLY_APP_ID";
        }
        return bugly;
    }

    public static boolean isCn(){
        return isCn(getMyContext());
    }

    public static boolean isCn(Context context){
        String isCn = SDKTools.getMetaData(context,"YanQu.isCn");
        // The literal comes first so a null meta-data value gives false; "true", "0" or a missing
        // entry are all false.
        return "1".equals(isCn);
    }

    public static boolean isSupportSDK(){
        return isSupportSDK(getMyContext());
    }

    public static boolean isSupportSDK(Context context){
        String isSupportSDK = SDKTools.getMetaData(context,"YanQu.support.sdk");
        return "1".equals(isSupportSDK);
    }

    /**
     * Set only after initCrashReport is called here, and never reset.
     */
    public static boolean isInit = false;

    public static void initBugly(){
        String buglyKey = getBuglyKey();
        boolean isCn = GameApplication.isCn();
        boolean isSupportSDK = GameApplication.isSupportSDK();
        YqLog.d("GameIApplication:initCrashReport:bugly: "+ buglyKey);
        YqLog.d("GameIApplication:isCn: "+ isCn);
        YqLog.d("GameIApplication:isSupportSDK: "+  isSupportSDK);
        // Crash reporting starts unless both flags are true: isCn true with isSupportSDK false
        // initializes, while isCn and isSupportSDK both true skip it.
        if(!TextUtils.isEmpty(buglyKey) && (!isCn || !isSupportSDK)) {
            // The last argument turns off Bugly's debug mode.
            CrashReport.initCrashReport(GameApplication.getMyContext(), buglyKey, false);
            isInit = true;
        }
    }

}
