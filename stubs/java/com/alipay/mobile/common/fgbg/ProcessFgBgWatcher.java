// Stand-in for the mPaaS foreground/background watcher (com.alipay.mobile.common.fgbg, not public): foreground
// means one of this process's activities is resumed (the platform's own answer).
package com.alipay.mobile.common.fgbg;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessFgBgWatcher {

    public interface FgBgCallback {
        void onMoveToForeground(String activityName);

        void onMoveToBackground(String activityName);
    }

    private static final ProcessFgBgWatcher INSTANCE = new ProcessFgBgWatcher();

    private final List<FgBgCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ProcessFgBgWatcher getInstance() {
        return INSTANCE;
    }

    public void registerCallback(FgBgCallback callback) {
        callbacks.add(callback);
    }

    public boolean isProcessForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
