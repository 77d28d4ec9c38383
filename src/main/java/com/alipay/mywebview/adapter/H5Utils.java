/*
 * Offers helpers for context, process, threading, JSON and bundle access, but every method here
 * ignores its arguments. The booleans are false except isMainProcess, which is true; the numbers
 * are 0; the objects are null; and the Runnable methods never run their task.
 */
package com.alipay.mywebview.adapter;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 常用工具方法
 */
public class H5Utils {

    public static boolean isNebulaActivity(Context context){
        return false;
    }

    public static boolean isMainProcess(){
        return true;
    }
    
    /**
     * The runnable is neither run nor queued, and the key is unused.
     */
    public static void executeOrdered(String key, Runnable runnable){
        
    }

    public static boolean isXRiver(Bundle bundle){
        return false;
    }

    public static void setValueToFeedbackParams(Bundle params, Map<String, String> debugInfo) {
        return ;
    }

    public static Context getContext(){
        return null;
    }

    public static boolean containNebulaAddcors(String targetUrl){
        return false;
    }

    public static boolean addChooseImageCrossOrigin(String targetUrl){
        return false;
    }

    public static boolean enableCheckCrossOrigin(){
        return false;
    }

    public static int getUid(Object nBWebView) {
        return 0;
    }

    /**
     * The task is never run, either now or after the delay.
     */
    public static void runOnMain(Runnable task, int delay) {
        
    }
    

    public static void runOnMain(Runnable task) {
    }

    /**
     * Returns null even when a defaultValue is supplied; getJSONArray below behaves the same way.
     */
    public static JSONObject getJSONObject(JSONObject ob,String key,Object defaultValue) {
        return null;
    }
    
    public static JSONObject parseObject(Object object) {
        return null;
    }

    public static String getString(JSONObject ob,String key){
        return null;
    }

    /**
     * Returns 0 rather than defaultValue.
     */
    public static int getInt(JSONObject ob,String key,int defaultValue){
        return 0;
    }
    
    public static int getInt(JSONObject ob,String key){
        return 0;
    }

    /**
     * Returns false rather than defaultValue.
     */
    public static boolean getBoolean(JSONObject ob,String key,boolean defaultValue){
        return false;
    }

    public static JSONArray getJSONArray(JSONObject ob,String key,Object defaultValue){
        return null;
    }

    /**
     * Returns an empty string whatever defaultValue is, unlike the two-argument overload above,
     * which returns null.
     */
    public static String getString(JSONObject jsonObject, String key,Object defaultValue){
        return "";
    }

    public static String getString(Bundle bundle, String key){
        return "";
    }
}
