/*
 * Starts and stops a periodic storage-statistics report from app lifecycle broadcasts. A
 * foreground broadcast, unless one was handled within the last second, cancels any running task
 * and schedules a new one through TaskScheduleService that runs at once and then every 10 seconds,
 * calling report() on UniformStorageStatisManager when canReport() allows. A user-leave-hint
 * broadcast cancels the task, and the task also cancels itself when the app is backgrounded,
 * background monitoring is on, or the configured foreground time has passed. Nothing happens while
 * the manager's status is false.
 */
package com.alipay.android.phone.mobilesdk.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ui.ActivityHelper;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Monitors user-leave-hint and brought-to-foreground events.
 */
public class UniformStorageMonitorReceiver extends BroadcastReceiver {
    private static final String TAG = "UniformStorageMonitorReceiver";
    /**
     * 固定10秒发送一次
     */
    private static final long REPORT_POLLING_TIME = TimeUnit.SECONDS.toMillis(10);
    /**
     * 当前时间减去上次发送时间小于该值，则不再发送
     */
    private static final long REPORT_TIME_MIN_INTERVAL = TimeUnit.SECONDS.toMillis(1);
    /**
     * Handle of the current report task, or null; read and written only inside synchronized
     * methods, so the broadcast path and a task's self-stop do not interleave.
     */
    private ScheduledFuture scheduledFuture;
    /**
     * 上次汇报发送时间
     */
    private long lastReportTime = 0;

    /**
     * The status check comes before the action is matched, so while status is false a leave-hint
     * does not cancel a task already running. Errors while handling an action are logged, not
     * rethrown.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // 如果intent为空则直接退出
        if (intent == null) {
            LoggerFactory.getTraceLogger().info(TAG, "onReceive, intent == null");
            return;
        }
        if (TextUtils.isEmpty(intent.getAction())) {
            LoggerFactory.getTraceLogger().info(TAG, "onReceive, intent.getAction is empty");
            return;
        }
        // 如果是false，则返回
        if (!UniformStorageStatisManager.getInstance().isStatus()) {
            LoggerFactory.getTraceLogger().info(TAG, "onReceive, status is false");
            return;
        }
        try {
            if ("com.alipay.mobile.framework.USERLEAVEHINT".equals(intent.getAction())) {
                stopFuture();
            } else if ("com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND".equals(intent.getAction())) {
                doBroughtToForeGroundEvent();
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "onReceive error, msg=" + th);
        }
    }

    /**
     * 停止定时器任务
     */
    private synchronized void stopFuture() {
        if (scheduledFuture != null) {
            LoggerFactory.getTraceLogger().info(TAG, "stopFuture,scheduledFuture != null");
            // The task itself stops through stopFuture(ScheduledFuture[]), and cancel(true) may
            // interrupt that run.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    /**
     * 由定时器任务自身调用，只停止该任务自己的定时器
     */
    private synchronized void stopFuture(ScheduledFuture[] self) {
        // Clearing the field only when it still points at this task keeps an older task's
        // self-stop from dropping the handle of a newer task started by a later foreground event.
        if (self[0] != null) {
            self[0].cancel(true);
            if (scheduledFuture == self[0]) {
                scheduledFuture = null;
            }
        }
    }

    /**
     * 当从后台切到前台的时候，开启每10秒触发一次的定时器进行数据上报，前台停留超过配置时长后停止
     */
    private synchronized void doBroughtToForeGroundEvent() {
        long currentTime = SystemClock.elapsedRealtime();
        // Throttle: a second foreground broadcast 600 ms or exactly 1000 ms after the last handled
        // one returns here; only gaps over 1000 ms restart the schedule.
        if ((currentTime - lastReportTime) <= REPORT_TIME_MIN_INTERVAL) {
            return;
        }
        lastReportTime = SystemClock.elapsedRealtime();//更新上传时间

        TaskScheduleService taskService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        // Cancels the previous task first, so the field is left holding only the task scheduled
        // below.
        stopFuture();
        //达到此时长后，直接停止定时器任务，不再上传
        final ScheduledFuture[] self = new ScheduledFuture[1];
        scheduledFuture = taskService.scheduleAtFixedRate(new Runnable() {
            // Set on the first run, so the foreground window counts from that run; with the
            // default 480 s and a 10 s period, the run at about 490 s is the first whose elapsed
            // time exceeds the limit, and it stops without reporting.
            private long startTime = 0L;

            @Override
            public void run() {
                if (startTime > 0) {
                    if ((SystemClock.elapsedRealtime() - startTime) > stayInForeGroundTime()) {
                        stopFuture(self);
                        return;
                    }
                } else {
                    startTime = SystemClock.elapsedRealtime();
                }
                // APP退到后台，就把定时取消
                boolean flag = ActivityHelper.isBackgroundRunning();
                boolean flag1 = TianyanLoggingStatus.isMonitorBackground();
                LoggerFactory.getTraceLogger().info(TAG, "scheduledFuture run, flag=" + flag + ",flag1=" + flag1);
                // Either flag ends the task without reporting; a later foreground broadcast starts
                // a new one.
                if (flag || flag1) {
                    stopFuture(self);
                } else {
                    UniformStorageStatisManager statisManager = UniformStorageStatisManager.getInstance();
                    if (statisManager.canReport()) {
                        statisManager.report();
                    }
                }
            }
        }, "storage_schedule_report", 0, REPORT_POLLING_TIME, TimeUnit.MILLISECONDS);
        self[0] = scheduledFuture;
    }

    /**
     * 获取在前台停留的时长，超过此时长就不再上传，默认是8分钟
     */
    private long stayInForeGroundTime() {
        // The config value is in seconds: empty gives 480000 ms, "60" gives 60000 ms, and an
        // unparsable value such as "abc" falls back to 480 s.
        String cVal = TianyanLoggingStatus.getConfigValueByKey("storage_statistic_foreground_time", "");
        LoggerFactory.getTraceLogger().info(TAG, "stayInForeGroundTime, cVal=" + cVal);
        if (TextUtils.isEmpty(cVal)) {
            return TimeUnit.SECONDS.toMillis(480);
        }
        long time = 480;
        try {
            time = Long.parseLong(cVal);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "stayInForeGroundTime, error=" + th);
            time = 480;
        }
        return TimeUnit.SECONDS.toMillis(time);
    }
}
