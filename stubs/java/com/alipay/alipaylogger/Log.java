// Stand-in for the Alipay logger (com.alipay.alipaylogger, not served): to the Android log.
package com.alipay.alipaylogger;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
