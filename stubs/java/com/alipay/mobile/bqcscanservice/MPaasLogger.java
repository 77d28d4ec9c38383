// Stand-in for the mPaaS scan SDK's logger (com.alipay.mobile.bqcscanservice, not served): debug output off.
package com.alipay.mobile.bqcscanservice;

import android.util.Log;

public final class MPaasLogger {

    private MPaasLogger() {
    }

    public static boolean isDebuggable() {
        return false;
    }

    public static void d(String tag, Object... parts) {
        if (isDebuggable()) {
            StringBuilder message = new StringBuilder();
            for (Object part : parts) {
                message.append(part);
            }
            Log.d(tag, message.toString());
        }
    }
}
