/*
 * Reports handled errors and user data to Bugly's CrashReport, mostly from JSON strings handed
 * over by the script side. The JSON entry points parse their argument and pull named fields with
 * optString. They then pass those fields to overloads that call CrashReport. On a JSONException
 * the stack trace is printed, and postSingleException and putUserData also report the exception
 * itself. Optional extra data is flattened into a string map by jsonToMap.
 */
package org.cocos2dx.javascript.bugly;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.ActivityMgr;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuglyExt{
    public static void postException(Exception e) {
        CrashReport.postCatchedException(e);
    }

    /**
     * Turns a JSON array or object into a string map. Array items are keyed by their index, so
     * ["a","b"] gives {0=a, 1=b}, and object values are converted to strings and trimmed. Input
     * that starts with neither bracket logs an error and yields an empty map, while malformed JSON
     * yields null.
     */
    static Map<String, String> jsonToMap(String jsonStr) {
        jsonStr = jsonStr.trim();
        Map<String, String> map = new HashMap<>();
        try {
            if (jsonStr.startsWith("[")) {
                JSONArray arr = new JSONArray(jsonStr);
                for (int i = 0; i < arr.length(); i++) {
                    map.put(i+"", arr.getString(i));
                }
            } else if (jsonStr.startsWith("{")) {
                JSONObject obj = new JSONObject(jsonStr);
                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    map.put(k, obj.get(k).toString().trim());
                }
            } else {
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            map = null;
        }
        return map;
    }

    public static void postException(String jsonStr) {
        Log.d("[ELNETEC]", " Native Upload json:" + jsonStr);
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optString returns an empty string for a missing key, so absent fields are posted as
            // empty text.
            String location = json.optString("location");
            String message = json.optString("message");
            String track = json.optString("track");
            postException(location, message, track);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }

    public static void postException(String location,String message,String track) {
        CrashReport.postException(5, location, message, track, null);
    }

    public static void postException(String location,String message,String track,String mapJson) {
        Map<String, String> map = null;
        if(mapJson != null){
            map = jsonToMap(mapJson);
        }
        CrashReport.postException(5, location, message, track, map);
    }

    public static void postSingleException(String json) {
        Log.d("[ELNETEC]", " Native Upload json:" + json);
        try {
            JSONObject jsonObj = new JSONObject(json);
            String title = jsonObj.optString("title");
            // optString never returns null here, so a missing mapJson becomes an empty string.
            // jsonToMap logs that as a format error and returns an empty map.
            String mapJson = jsonObj.optString("mapJson");
            postException(title,mapJson);
        } catch (JSONException e) {
            BuglyExt.postException(e);
            e.printStackTrace();
        }
    }

    public static void postException(String title,String mapJson) {
        Map<String, String> map = null;
        if(mapJson != null){
            map = jsonToMap(mapJson);
        }
        // The title is passed as the location, the message and the track alike.
        CrashReport.postException(5, title, title, title, map);
    }
    
    public static void putUserData(String json) {
        Log.d("[ELNETEC]", " Native Upload json:" + json);
        try {
            JSONObject jsonObj = new JSONObject(json);
            String key = jsonObj.optString("key");
            String value = jsonObj.optString("value");
            putUserData(key, value);
        } catch (JSONException e) {
            BuglyExt.postException(e);
            e.printStackTrace();
        }
    }

    public static void putUserData(String key, String value) {
        // Uses the activity registered in ActivityMgr as the context.
        CrashReport.putUserData(ActivityMgr.getActivity(), key, value);
    }
}
