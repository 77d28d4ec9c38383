// Stand-in for the mPaaS Beehive image library's logger (com.alipay.mobile.beehive, not served): the Android log.
package com.alipay.mobile.beehive.imagebase.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, "", tr);
    }
}
