// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the app context and process kind.
// One process here: the main one, never a mini-program ("tiny") process.
package com.alibaba.ariver.kernel.common.utils;

import android.app.ActivityThread;
import android.content.Context;

public final class ProcessUtils {

    private static Context appContext;

    private ProcessUtils() {
    }

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext != null ? appContext : ActivityThread.currentApplication();
    }

    public static boolean isMainProcess() {
        return true;
    }

    public static boolean isTinyProcess() {
        return false;
    }
}
