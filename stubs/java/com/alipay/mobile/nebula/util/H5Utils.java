// Stand-in for the Nebula container's utilities (com.alipay.mobile.nebula.util, not public): the MyWeb adapter's
// H5Utils plus the members the Nebula-side SDK files call. No Nebula provider is registered here.
package com.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class H5Utils extends com.alipay.mywebview.adapter.H5Utils {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static <T> T getProvider(String name) {
        return null;
    }

    public static Executor getExecutor(String type) {
        return EXECUTOR;
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        return json == null || !json.containsKey(key) ? defaultValue : json.getLongValue(key);
    }

    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text);
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
