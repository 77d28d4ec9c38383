/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public):
 * RVLogger.d, to the Android log.
 */
package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

public final class RVLogger {

    private RVLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }

    /** Where an installed logger would send the output (set through RVProxy). */
    public interface Proxy {
    }

    public static void d(String msg) {
        d("RVLogger", msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
