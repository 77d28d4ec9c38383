/*
 * Stand-in for mPaaS xmedia common (com.alipay.xmedia, not public): AppUtils.getApplicationContext,
 * runOnUiThread and loadLibrary, the members the app and the SDK files call.
 */
package com.alipay.xmedia.common.biz.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class AppUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    public static Context getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void loadLibrary(String libraryName) {
        System.loadLibrary(libraryName);
    }
}
