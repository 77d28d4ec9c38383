/*
 * A service that answers alive-check messages over a Messenger. When the meta-data switch is on,
 * it also ends its own process if it is brought back after the user removed the task.
 * resetTaskRemovedFlag clears the activity flag and registers a lifecycle callback whose first
 * onActivityStarted writes activityStarted=true through TaskRemovedHelper. When the framework is
 * in the background, onTaskRemoved stores a removal timestamp and kills the process. Later
 * onCreate, onStartCommand and onBind see the cooldown and schedule a 5-second check that stops
 * the service and kills the process unless an activity has started meanwhile.
 */
package com.alipay.tianyan.mobilesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimitedService;

/**
 * Tianyan Logging Service
 * <p>
 * 开启 "open_service_self_start_detection" 后：
 * <ul>
 *   <li>onTaskRemoved 且处于后台时，写入 taskRemovedTime 标记并结束进程</li>
 *   <li>onCreate / onStartCommand / onBind 时若处于冷却期，延迟5s检查，不允许则结束进程</li>
 *   <li>Activity 启动时写入 activityStarted 标记，允许 service 运行</li>
 * </ul>
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class TianyanLoggingService extends OreoServiceUnlimitedService {

    /**
     * Message codes: a client sends what=1 with replyTo set, and IncomingHandler answers with
     * what=1000.
     */
    public static final int REQ_CHECK_MAIN_PROCESS_ALIVE = 1;
    public static final int RES_MAIN_PROCESS_ALIVE = 1000;

    /**
     * Created with the service instance; IncomingHandler's no-arg Handler constructor binds it to
     * the looper of the thread constructing the service.
     */
    private final Messenger messenger = new Messenger(new IncomingHandler());

    // 运行时状态：是否应该停止 service（内存标志，不持久化）
    private volatile boolean shouldStop = false;

    // 运行时状态：是否已注册 Activity 生命周期监听
    private static volatile boolean lifecycleCallbacksRegistered;
    // 运行时状态：是否有 Activity 已主动启动（内存标志，不持久化）
    private static volatile boolean activityStarted;
    // appContext 用于访问 SP（application context）
    private static volatile Context appContext;

    /**
     * 重置标志并注册 Activity 生命周期监听
     */
    public static void resetTaskRemovedFlag(Context context) {
        LoggerFactory.getTraceLogger().info("TianyanLoggingService",
                "resetTaskRemovedFlag:" + TaskRemovedHelper.isOpenServiceSelfStartDetection(context));

        // Everything below, including lifecycle registration, is skipped when the switch is off,
        // so appContext stays null and markActivityStarted does nothing.
        if (!TaskRemovedHelper.isOpenServiceSelfStartDetection(context)) {
            return;
        }

        // An Application already is the application context; otherwise it is unwrapped, so the
        // static field never holds an Activity or other short-lived context.
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }

        // 清零 activityStarted 内存标志位
        activityStarted = false;
        // 清零 SP 中的 activityStarted 标记
        TaskRemovedHelper.resetActivityStarted(appContext);

        // 注册 Activity 生命周期回调（仅注册一次）
        registerLifecycleCallbacks(context);
    }

    /**
     * 注册 Activity 生命周期回调（onActivityStarted 时标记 activityStarted=true）
     */
    private static void registerLifecycleCallbacks(Context context) {
        // The static flag limits repeated calls to one registered callback. It is set only after
        // registration succeeds, so a failed attempt is retried on the next call.
        if (lifecycleCallbacksRegistered) {
            return;
        }

        try {
            Application app;
            if (context instanceof Application) {
                app = (Application) context;
            } else {
                // The cast throws if the application context is not an Application; the catch
                // below logs it and leaves the flag false.
                app = (Application) context.getApplicationContext();
            }
            if (app == null) {
                LoggerFactory.getTraceLogger().warn("TianyanLoggingService",
                        "registerActivityLifecycleCallbacks: app is null");
                return;
            }

            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // 只标记一次，避免重复 commit
                    if (!activityStarted) {
                        // The flag is static, so only the first activity start after each
                        // resetTaskRemovedFlag commits to preferences; later starts skip the write
                        // until the next reset clears it.
                        activityStarted = true;
                        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onActivityStarted");
                        markActivityStarted();
                    }
                }

                // The remaining callbacks are required by the interface and do nothing.
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });

            lifecycleCallbacksRegistered = true;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("TianyanLoggingService",
                    "registerActivityLifecycleCallbacks error", e);
        }
    }

    /**
     * 标记 activityStarted=true（写入 SP，同时清零 taskRemovedTime）
     */
    private static void markActivityStarted() {
        // Does nothing unless resetTaskRemovedFlag has run with the switch on, because appContext
        // is set only there.
        if (appContext == null) return;
        TaskRemovedHelper.setActivityStarted(appContext);
    }

    /**
     * 冷却期内创建时，安排延迟检查
     */
    @Override
    public void onCreate() {
        if (TaskRemovedHelper.isOpenServiceSelfStartDetection(this)) {
            // Passing false ignores activityStarted and looks only at the removal timestamp,
            // leaving the final allow or deny to the delayed shouldAllowService check.
            if (TaskRemovedHelper.isInCooldownPeriod(this, false)) {
                LoggerFactory.getTraceLogger().info("TianyanLoggingService",
                        "onCreate: in cooldown, schedule delayed check");
                // 在冷却期内，延迟5秒后再检查，判断是否允许启动
                scheduleCooldownCheck();
            }
        }

        // The base onCreate runs even when a check was scheduled, so the service works for up to 5
        // seconds before a possible kill.
        super.onCreate();
        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onCreate");
    }

    /**
     * 已判定停止时直接返回，冷却期内安排延迟检查
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (TaskRemovedHelper.isOpenServiceSelfStartDetection(this)) {
            // Once a delayed check has denied, later starts return without scheduling another
            // check.
            if (shouldStop) {
                LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onStartCommand: should stop");
                return START_NOT_STICKY;
            }

            // 冷却期内 service 被拉起，需要延迟5秒检查
            if (TaskRemovedHelper.isInCooldownPeriod(this, false)) {
                scheduleCooldownCheck();
            }
        }

        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onStartCommand");
        // START_NOT_STICKY on every path, so the system does not restart the service on its own
        // after the process dies.
        return START_NOT_STICKY;
    }

    /**
     * onBind 检查（与 onStartCommand 相同的逻辑）
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (TaskRemovedHelper.isOpenServiceSelfStartDetection(this)) {
            if (shouldStop) {
                LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onBind: should stop");
                // Returning null refuses the bind, so the client gets no binder.
                return null;
            }

            // 冷却期内 service 被拉起，需要延迟5秒检查
            if (TaskRemovedHelper.isInCooldownPeriod(this, false)) {
                scheduleCooldownCheck();
            }
        }

        // Clients use this binder to send REQ_CHECK_MAIN_PROCESS_ALIVE and receive the reply on
        // their replyTo Messenger.
        return messenger.getBinder();
    }

    /**
     * 冷却期内延迟检查，不允许时停止 service 并结束进程
     */
    private void scheduleCooldownCheck() {
        // Each trigger during cooldown (create, start, bind) posts its own check, so one launch
        // can produce several checks; the first disallow ends the process.
        TaskRemovedHelper.scheduleDelayedCheck(this, new TaskRemovedHelper.DelayedCheckCallback() {
            @Override
            public void onAllow() {
            }

            @Override
            public void onDisallow() {
                LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onDisallow");
                // The flag is set before stopSelf so that starts or binds reaching this instance
                // meanwhile take the should-stop branch; killProcess then ends the process.
                shouldStop = true;
                stopSelf();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (!TaskRemovedHelper.isOpenServiceSelfStartDetection(this)) {
            return;
        }

        // 从 Dispatcher 的内存标志获取
        boolean isBackground = TianyanLoggingDispatcher.sIsFrameworkBackground;
        LoggerFactory.getTraceLogger().info("TianyanLoggingService",
                "onTaskRemoved: isBackground=" + isBackground);

        // If the task is removed while the framework is in the foreground, preferences are left
        // untouched and the service keeps running.
        if (!isBackground) {
            return;
        }

        // 标记 taskRemovedTime（commit 同步写入）
        TaskRemovedHelper.setTaskRemoved(this);
        // setTaskRemoved commits synchronously, so the timestamp is on disk before killProcess
        // ends the process below.
        LoggerFactory.getTraceLogger().info("TianyanLoggingService", "onTaskRemoved: kill process");
        stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());

        super.onTaskRemoved(rootIntent);

    }

    /**
     * Static nested handler, so it holds no reference to the service; it answers alive checks and
     * passes every other code to the default Handler behaviour.
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
    private static class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            LoggerFactory.getTraceLogger().info("TianyanLoggingService",
                    "IncomingHandler handleMessage: " + msg.what);

            if (msg.what == REQ_CHECK_MAIN_PROCESS_ALIVE) {
                Message reply = Message.obtain(null, RES_MAIN_PROCESS_ALIVE);
                try {
                    // replyTo is the client's Messenger; if it is missing or the client is gone
                    // the send throws, which is logged and the reply dropped.
                    msg.replyTo.send(reply);
                    LoggerFactory.getTraceLogger().info("TianyanLoggingService",
                            "IncomingHandler reply msg: " + reply.what);
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error("TianyanLoggingService",
                            "IncomingHandler reply error", e);
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }
}
