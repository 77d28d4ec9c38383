/*
 * Keeps two cross-process SharedPreferences flags, a task-removal timestamp and an
 * activity-started boolean, that decide whether the logging service may keep running after the
 * app's task is removed. setTaskRemoved and setActivityStarted each write one flag and clear the
 * other in a single commit, so after either call at most one of them is set. resetActivityStarted
 * clears only the boolean. isInCooldownPeriod tests whether a stored removal time is under 30
 * minutes old and erases it once expired. shouldAllowService gives the final verdict, which
 * scheduleDelayedCheck re-evaluates on the main thread 5 seconds later and reports through
 * DelayedCheckCallback.
 */
package com.alipay.tianyan.mobilesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Tianyan Logging Service 进程后台自启动判断 - 核心工具类
 * <p>
 * 核心目的：判断用户是否主动使用了应用，决定是否允许 TianyanLoggingService 继续运行。
 * <br><br>
 * 判断逻辑：
 * <br>• activityStarted=true  → 用户在前台使用过应用，允许 service
 * <br>• taskRemovedTime>0    → 有 onTaskRemoved 标记，禁止 service
 * <br>• 其他情况              → 允许 service
 * <p>
 * 配置说明：
 * <br>• 通过 meta-data "open_service_self_start_detection" 开启，默认 false
 * <br>• SP 名称：tianyan_logging_service，以 MODE_MULTI_PROCESS 打开
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class TaskRemovedHelper {

    /**
     * Preference file used by every method here; each opens it with MODE_MULTI_PROCESS, so a flag
     * committed in one process is re-read from disk by another.
     */
    public static final String SP_NAME = "tianyan_logging_service";
    public static final String KEY_TASK_REMOVED_TIME = "task_removed_time";
    public static final String KEY_ACTIVITY_STARTED = "activity_started";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms; the int product fits without overflow before it is widened to
     * long.
     */
    public static final long TASK_REMOVED_COOLDOWN = 30 * 60 * 1000; // 30min
    /**
     * Bound to the main looper when the class loads, so delayed checks run on the main thread
     * whichever thread calls scheduleDelayedCheck.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 回调接口，用于延迟检查后的自启动判断
     * <ul>
     *   <li>{@link #onAllow()} — 允许启动：用户已打开过应用，或无冷却标记</li>
     *   <li>{@link #onDisallow()} — 禁止启动：用户主动退出（onTaskRemoved）</li>
     * </ul>
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
    public interface DelayedCheckCallback {
        void onAllow();

        void onDisallow();
    }

    /**
     * 从 app 的 ApplicationInfo 读取 metaData 开关，读取失败时返回 false
     */
    public static boolean isOpenServiceSelfStartDetection(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data bundle, metaData is null and the resulting
            // exception lands in the catch, so a missing switch also yields false.
            return appInfo.metaData.getBoolean("open_service_self_start_detection", false);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TaskRemovedHelper", e);
            return false;
        }
    }

    /**
     * 检查 onTaskRemoved 是否在30min冷却期内
     * <br>超过冷却期时自动清理过期标记（taskRemovedTime 清零）
     * <br>cleanExpired=true 时支持 activityStarted=true 绕过冷却判断
     */
    public static boolean isInCooldownPeriod(Context context, boolean cleanExpired) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        // With cleanExpired false the activity flag is not even read, so such callers see only the
        // timestamp.
        boolean activityStarted = cleanExpired && sp.getBoolean(KEY_ACTIVITY_STARTED, false);
        if (activityStarted) {
            LoggerFactory.getTraceLogger().info("TaskRemovedHelper",
                    "isInCooldownPeriod: activityStarted=true, not in cooldown");
            return false;
        }

        long taskRemovedTime = sp.getLong(KEY_TASK_REMOVED_TIME, 0);
        // Zero is the cleared state written by setActivityStarted and by expiry below; any
        // non-positive value means there is no removal mark.
        if (taskRemovedTime <= 0) {
            return false;
        }

        long now = System.currentTimeMillis();
        // Example: a mark written at T and checked at T+1,800,001 ms exceeds the 1,800,000 ms
        // window, so it is zeroed and false returned; a check exactly 1,800,000 ms later still
        // counts as cooldown.
        if (now - taskRemovedTime > TASK_REMOVED_COOLDOWN) {
            // commit() writes synchronously, so a later shouldAllowService in this or another
            // process reads the cleared value and allows the service.
            sp.edit().putLong(KEY_TASK_REMOVED_TIME, 0).commit();
            LoggerFactory.getTraceLogger().info("TaskRemovedHelper",
                    "isInCooldownPeriod: cooldown ended, clear flag");
            return false;
        }

        LoggerFactory.getTraceLogger().info("TaskRemovedHelper",
                "isInCooldownPeriod: in cooldown, taskRemovedTime=" + taskRemovedTime);
        return true;
    }

    /**
     * 判断 TianyanLoggingService 是否允许启动
     * <ul>
     *   <li>true：允许启动</li>
     *   <li>false：不允许启动</li>
     * </ul>
     * <p>
     * activityStarted=true 或 无 taskRemovedTime 标记 → true
     */
    public static boolean shouldAllowService(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        // No age check happens here: any positive mark, however old, denies unless activityStarted
        // is true. The mark is cleared only by expiry in isInCooldownPeriod or by
        // setActivityStarted.
        boolean activityStarted = sp.getBoolean(KEY_ACTIVITY_STARTED, false);
        long taskRemovedTime = sp.getLong(KEY_TASK_REMOVED_TIME, 0);

        LoggerFactory.getTraceLogger().info("TaskRemovedHelper",
                "shouldAllowService: activityStarted=" + activityStarted
                        + ", taskRemovedTime=" + taskRemovedTime);

        // 如果用户使用过应用，不论如何都允许
        if (activityStarted) {
            return true;
        }

        // 有 taskRemovedTime 标记（用户主动退出 onTaskRemoved）则禁止
        return taskRemovedTime <= 0;
    }

    /**
     * 设置 taskRemovedTime 标记（onTaskRemoved 调用）
     * <br>同时清零 activityStarted
     * <br>commit() 同步写入
     */
    public static void setTaskRemoved(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        long now = System.currentTimeMillis();
        // Both keys go through one editor, so the pair is written in one commit. A stale
        // activityStarted=true left beside the fresh mark would make shouldAllowService allow the
        // service.
        boolean success = sp.edit()
                .putLong(KEY_TASK_REMOVED_TIME, now)
                .putBoolean(KEY_ACTIVITY_STARTED, false)
                .commit();
        LoggerFactory.getTraceLogger().info("TaskRemovedHelper",
                "setTaskRemoved: time=" + now + ", success=" + success);
    }

    /**
     * 设置 activityStarted 标记（Activity 启动时调用）
     * <br>同时清零 taskRemovedTime
     */
    public static void setActivityStarted(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        // After this commit, shouldAllowService returns true and isInCooldownPeriod returns false.
        boolean success = sp.edit()
                .putBoolean(KEY_ACTIVITY_STARTED, true)
                .putLong(KEY_TASK_REMOVED_TIME, 0)
                .commit();
        LoggerFactory.getTraceLogger().info("TaskRemovedHelper",
                "setActivityStarted: success=" + success);
    }

    /**
     * 重置 activityStarted 标记
     */
    public static void resetActivityStarted(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        // Leaves any removal timestamp in place, unlike the two setters.
        sp.edit().putBoolean(KEY_ACTIVITY_STARTED, false).commit();
        LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "resetActivityStarted");
    }

    /**
     * 在主线程延迟5s检查 service 是否允许启动
     * <p>
     * 回调：
     * <br><ul>
     *   <li>onAllow()：允许 service 继续运行</li>
     *   <li>onDisallow()：禁止 service 继续运行</li>
     * </ul>
     */
    public static void scheduleDelayedCheck(final Context context, final DelayedCheckCallback callback) {
        // The runnable re-reads preferences when it fires 5000 ms later, so an activity start
        // committed during the delay turns a would-be denial into onAllow. Each call posts its own
        // runnable and nothing cancels earlier ones, so several calls yield several callbacks.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean allow = shouldAllowService(context);
                if (allow) {
                    LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "scheduleDelayedCheck: allow");
                    callback.onAllow();
                } else {
                    LoggerFactory.getTraceLogger().info("TaskRemovedHelper", "scheduleDelayedCheck: disallow");
                    callback.onDisallow();
                }
            }
        }, 5000);
    }
}
