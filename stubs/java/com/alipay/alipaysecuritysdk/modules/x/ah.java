// Stand-in for the Alipay security SDK's logger (obfuscated com.alipay.alipaysecuritysdk.modules.x.ah, not served):
// lines to android.util.Log.
package com.alipay.alipaysecuritysdk.modules.x;

import android.util.Log;

public final class ah {

    private ah() {
    }

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static void b(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
