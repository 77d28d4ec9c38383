// Stand-in for mPaaS xmedia common's logger (com.alipay.xmedia, not public): error lines to android.util.Log.
package com.alipay.xmedia.common.biz.log;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void E(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }
}
