// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging, not served): whether the app is debuggable.
package com.alipay.mobile.common.logging.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class LoggingUtil {

    private LoggingUtil() {
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Writes an error line to the platform log; withStack adds the caller's stack. */
    public static void reflectErrorLog(String message, boolean withStack) {
        if (withStack) {
            android.util.Log.e("LoggingUtil", message, new Throwable());
        } else {
            android.util.Log.e("LoggingUtil", message);
        }
    }
}
