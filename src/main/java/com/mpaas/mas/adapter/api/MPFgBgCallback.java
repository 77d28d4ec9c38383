/*
 * Receives process foreground and background notifications from ProcessFgBgWatcher and turns each
 * real transition into an automatically collected behavior event: app_start when the process comes
 * to the foreground and app_end when it leaves. Both callbacks share three fields. isBackground
 * drops repeated notifications of the same state. The two timestamps, read from elapsedRealtime,
 * let each event carry how long the previous phase lasted, so app_start and app_end alternate
 * after the first launch.
 */
package com.mpaas.mas.adapter.api;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ActivityUtil;
import com.alipay.mobile.common.logging.util.ApplicationInfoProvider;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description 前后台信息采集回调
 */
@MpaasClassInfo(BundleName = "com-mpaas-mas-adapter-mpaasmasadapter", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mas-adapter-mpaasmasadapter")
public class MPFgBgCallback implements ProcessFgBgWatcher.FgBgCallback {
    private static final String TAG = "MPFgBgCallback";

    /**
     * Stays zero until the first foreground notification, which is how onMoveToForeground tells
     * the first launch apart from a return from background.
     */
    private long lastForegroundTime;
    private long lastBackgroundTime;
    private boolean isBackground;

    @Override
    public void onMoveToForeground(String activityName) {
        long currentTime = SystemClock.elapsedRealtime();
        // First launch is reported as a cold start with resume_from_background "false";
        // isBackground is already false, so the next background notification is accepted.
        if (lastForegroundTime == 0) {
            lastForegroundTime = currentTime;
            reportAppStart(false, activityName);
            LoggerFactory.getTraceLogger().info(TAG,
                    "App start, move to foreground firstly, activityName=" + activityName);
        } else {
            // A foreground notification that arrives while already in the foreground is ignored,
            // so each return yields one hot start; for example, background at 5000 ms and
            // foreground at 8000 ms gives backgroundDuration 3000.
            if (isBackground) {
                isBackground = false;
                lastForegroundTime = currentTime;
                long backgroundDuration = currentTime - lastBackgroundTime;
                reportAppStart(true, activityName);

                LoggerFactory.getTraceLogger().info(TAG, "move to foreground, activityName=" + activityName
                        + ", backgroundDuration=" + backgroundDuration);
            }
        }
    }

    @Override
    public void onMoveToBackground(String activityName) {
        long currentTime = SystemClock.elapsedRealtime();
        // Only the first background notification after being in the foreground reports app_end;
        // for example, foreground at 1000 ms and background at 4000 ms sends event_duration
        // "3000".
        if (!isBackground) {
            isBackground = true;
            lastBackgroundTime = currentTime;
            long foregroundDuration = currentTime - lastForegroundTime;
            reportAppEnd(foregroundDuration, activityName);
            LoggerFactory.getTraceLogger().info(TAG, "move to background, activityName=" + activityName
                    + ", foregroundDuration=" + foregroundDuration);
        }
    }

    private void reportAppStart(boolean hotStart, String activityName) {
        //上报一个 app_start seed
        Behavor behavor = new Behavor();
        behavor.setSeedID("app_start");
        behavor.addExtParam("resume_from_background", String.valueOf(hotStart));
        behavor.addExtParam("activity_name", activityName); // Activity name
        // The label is resolved from the application context using the activity name and is sent
        // next to the raw name.
        Context context = ApplicationInfoProvider.getInstance().getContext();
        behavor.addExtParam("activity_label", (String) ActivityUtil.getLabel(context, activityName));
        behavor.addExtParam("is_first_time", String.valueOf(MasUtil.isFirstStart(context))); //获取是否第一次启动

        LoggerFactory.getMpaasLogger().autoEvent(behavor);
    }

    /**
     * The duration is in elapsedRealtime milliseconds and is sent as a decimal string.
     */
    private void reportAppEnd(long foregroundDuration, String activityName) {
        Behavor behavor = new Behavor();
        behavor.setSeedID("app_end");
        behavor.addExtParam("event_duration", String.valueOf(foregroundDuration));
        behavor.addExtParam("activity_name", activityName);
        behavor.addExtParam("activity_label", (String) ActivityUtil.getLabel(
                ApplicationInfoProvider.getInstance().getContext(), activityName));

        LoggerFactory.getMpaasLogger().autoEvent(behavor);
    }
}
