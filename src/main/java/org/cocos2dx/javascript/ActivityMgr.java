/*
 * Keeps a weak reference to the current AppActivity, plus an optional Application, so other code
 * can reach a context or run game JavaScript without keeping the activity alive. runGL turns a
 * function name and arguments into a script such as cc.name(a,b), and runOnGLThread evaluates it
 * through the Cocos2d-x JS bridge on the tracked activity's GL thread. init should be called with
 * the activity before scripts are sent; clean drops the reference. With no live activity,
 * getActivity and getContext fall back to AppActivity's static context and GameApplication's
 * application.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.u8.sdk.utils.ResUtil;
import com.u8.sdk.utils.YqLog;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ActivityMgr {

    private static WeakReference<AppActivity> weakReference;
    private static Application application;

    public static void init(AppActivity activity){
        weakReference = new WeakReference<AppActivity>(activity);
    }

    public static void clean(){
        if(weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    public static void runOnGLThread(String value){
        AppActivity appActivity = (AppActivity) getActivity();
        // With no activity available the script is dropped without any error.
        if(appActivity != null) {
            appActivity.runOnGLThread(()->{
                YqLog.d("runOnGLThread:" + value);
                Cocos2dxJavascriptJavaBridge.evalString(value);
            });
        }
    }

    /**
     * 调用游戏js 方法,传参
     * @param funName 要调用的 cc 方法名
     * @param params  传给 js 方法的参数
     */
    public static void runGL(String funName,String... params){
        runOnGLThread(JsBridgeValue(funName,params));
    }

    public static void runGL(String funName){
        runOnGLThread(JsBridgeValue(funName));
    }

    /**
     * Arguments are joined with commas exactly as given, with no quoting:
     * runGL("onLogin","'abc'","1") yields cc.onLogin('abc',1), and runGL("onBack") yields
     * cc.onBack().
     */
    private static String JsBridgeValue(String funName,String... params){
        String param = "";
        if(params != null){
            StringBuilder paramStr = new StringBuilder();
            for(int i=0;i<params.length;i++){
                // Inside the loop the upper bound always holds, so a comma goes before every
                // element except the first.
                if(i > 0 && i<= params.length-1){
                    paramStr.append(",");
                }
                paramStr.append(params[i]);
            }
            param = paramStr.toString();
        }
        return "cc." + funName + "(" + param +")";
    }

    public static Activity getActivity() {
        // The fallback also initializes ResUtil with AppActivity's static context and casts that
        // context to Activity.
        if(weakReference == null || weakReference.get() == null){
            ResUtil.init(AppActivity.getContext());
            return (Activity) AppActivity.getContext();
        }
        return weakReference.get();
    }

    public static Context getContext() {
        if(weakReference == null || weakReference.get() == null) {
            return GameApplication.getApplication().getApplicationContext();
        }
        return weakReference.get().getApplicationContext();
    }

    public static Context getApplicationContext(){
        // An Application given to setApplication takes precedence over AppActivity's context.
        return application == null ? AppActivity.getContext().getApplicationContext() :application;
    }

    public static void setApplication(Application app){
        application = app;
    }

}
