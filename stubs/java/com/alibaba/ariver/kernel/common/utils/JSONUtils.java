/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public):
 * JSONUtils.toString.
 */
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSONArray;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONObject;

/**
 * Null-tolerant helpers over fastjson: parse errors give null, and each getter returns its default
 * when the object is null or the key absent; getString and the object getters also default on a
 * null value.
 */
public final class JSONUtils {

    private JSONUtils() {
    }

    public static String toString(JSONObject json) {
        return json == null ? null : json.toJSONString();
    }

    public static JSONObject parseObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JSONArray parseArray(String text) {
        try {
            return JSON.parseArray(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, null);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        String value = json == null ? null : json.getString(key);
        return value == null ? defaultValue : value;
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return json == null || !json.containsKey(key) ? defaultValue : json.getBooleanValue(key);
    }

    public static int getInt(JSONObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json == null || !json.containsKey(key) ? defaultValue : json.getIntValue(key);
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        return json == null || !json.containsKey(key) ? defaultValue : json.getLongValue(key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        JSONArray value = json == null ? null : json.getJSONArray(key);
        return value == null ? defaultValue : value;
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        JSONObject value = json == null ? null : json.getJSONObject(key);
        return value == null ? defaultValue : value;
    }
}
