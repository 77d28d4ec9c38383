// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the app context and the kind of the
// current process, from its name: the main process is named as the package, a mini-program ("tiny") process runs
// the Lite activities and carries the ":lite" suffix after the package name.
package com.alibaba.ariver.kernel.common.utils;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public final class ProcessUtils {

    private static final String TINY_PROCESS_SUFFIX = ":lite";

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
        Context context = getContext();
        return context != null && context.getPackageName().equals(getProcessName(context));
    }

    public static boolean isTinyProcess() {
        Context context = getContext();
        String processName = context == null ? null : getProcessName(context);
        return processName != null && processName.startsWith(context.getPackageName() + TINY_PROCESS_SUFFIX);
    }

    private static String getProcessName(Context context) {
        String processName = Application.getProcessName();
        if (processName != null) {
            return processName;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
