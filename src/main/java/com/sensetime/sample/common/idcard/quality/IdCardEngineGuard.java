/*
 * Wraps the ID-card SDK's init, stop and release calls so that they run one at a time under a
 * single lock. Before each init and after each release, it polls the SDK's internal
 * SyncTaskService through reflection until no detect, stop or release task is pending, or until
 * one second has passed. The service object and its hasTasks method are looked up again after
 * every init and cached in static fields, and destroy drops the service reference. If either
 * lookup fails, drain returns at once and the calls go straight to the SDK.
 */
package com.sensetime.sample.common.idcard.quality;

import android.os.SystemClock;
import android.util.Log;

import com.sensetime.senseid.sdk.ocr.quality.common.util.SyncTaskService;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.quality.id.OnIdCardScanListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 身份证 SDK 生命周期守护器。
 * <p>
 * 本助手通过反射拿到 {@link IdCardApi} 内部的 {@link SyncTaskService} 引用，
 * 在每次 {@code init} 之前主动检查是否存在未处理完成的任务，
 * 必要时通过轮询等待短时间（最多 {@link #DRAIN_TIMEOUT_MS}），
 * 再进入下一轮 init。
 * <p>
 * 业务侧只需把所有 {@link IdCardApi#init}/{@link IdCardApi#stop}/{@link IdCardApi#release}
 * 调用换成本类的同名静态方法即可，无需关心反射细节（即便反射失败也只退化为直接调用 SDK）。
 */
public final class IdCardEngineGuard {

    private static final String TAG = "IdCardEngineGuard";

    /** drain 等待的最长时间，超时后不再等待，继续执行后续调用。 */
    private static final long DRAIN_TIMEOUT_MS = 1000;

    /**
     * Task-type codes passed as the int argument of the reflected hasTasks call; drain waits while
     * any of the three is reported.
     */
    private static final int TASK_DETECT = 3;
    private static final int TASK_STOP = 4;
    private static final int TASK_RELEASE = 5;

    /**
     * Shared by init, stop and destroy, so a drain and the SDK calls around it are never
     * interleaved with another thread's lifecycle call.
     */
    private static final Object LOCK = new Object();

    /**
     * Both are written only by init and read by drain and hasTask; a null in either one makes
     * drain a no-op.
     */
    private static Object sService;
    private static Method sHasTasks;

    private IdCardEngineGuard() {
    }

    /** 初始化身份证 SDK；调用前会等上一轮引擎的任务 drain 干净。 */
    public static void init(String authKey, String licenseRes, String modelPath,
            String modelSha256, OnIdCardScanListener listener) {
        synchronized (LOCK) {
            // Uses the references cached by the previous init, so it waits on the old engine's
            // tasks before a new one starts.
            drain();
            IdCardApi.init(authKey, licenseRes, modelPath, modelSha256, listener);
            // Looked up after IdCardApi.init returns, so the cache holds whatever the SDK field
            // contains once the new engine is set up.
            sService = reflectService();
            sHasTasks = reflectHasTasks();
        }
    }

    /** 停止当前引擎。 */
    static void stop() {
        synchronized (LOCK) {
            IdCardApi.stop();
        }
    }

    /** 停止并释放引擎，等待任务结束后清空服务引用。 */
    public static void destroy() {
        synchronized (LOCK) {
            // Stop and release come first so that the tasks they queue are still seen by drain
            // before the service reference is cleared.
            IdCardApi.stop();
            IdCardApi.release();
            drain();
            sService = null;
        }
    }

    /** SDK 内部的 SyncTaskService 当前是否存在。 */
    static boolean isAlive() {
        // Reads the SDK field afresh on every call, without the lock and without the cached
        // sService.
        return reflectService() != null;
    }

    /** 阻塞等待 SyncTaskService 上 detect / stop / release 任务全部结束。 */
    private static void drain() {
        if (sService == null || sHasTasks == null) {
            return;
        }
        // Uptime is monotonic, so changes to the wall clock cannot stretch or cut the wait; with a
        // 5 ms sleep per round, at most about 200 polls fit in the 1000 ms window.
        long deadline = SystemClock.uptimeMillis() + DRAIN_TIMEOUT_MS;
        while (SystemClock.uptimeMillis() < deadline) {
            boolean busy = hasTask(TASK_DETECT)
                    || hasTask(TASK_STOP)
                    || hasTask(TASK_RELEASE);
            if (!busy) {
                return;
            }
            SystemClock.sleep(5);
        }
        Log.w(TAG, "drain timeout: 旧引擎可能仍在销毁，继续执行兜底");
    }

    private static boolean hasTask(int type) {
        try {
            // Any reflection error, or a null or non-Boolean return, counts as no pending task, so
            // a failed call ends the drain instead of looping until the timeout.
            return sHasTasks != null && Boolean.TRUE.equals(sHasTasks.invoke(sService, type));
        } catch (Exception ignore) {
            return false;
        }
    }

    private static Object reflectService() {
        try {
            // Takes the first declared field whose type is SyncTaskService or a subtype; get(null)
            // reads it as a static field, and on an instance field the exception is logged and
            // null is returned.
            for (Field f : IdCardApi.class.getDeclaredFields()) {
                if (SyncTaskService.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return f.get(null);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "reflect service failed", e);
        }
        return null;
    }

    private static Method reflectHasTasks() {
        try {
            // getDeclaredMethod finds only a method declared on SyncTaskService itself with a
            // single int parameter; setAccessible lets a non-public one be invoked.
            Method m = SyncTaskService.class.getDeclaredMethod("hasTasks", int.class);
            m.setAccessible(true);
            return m;
        } catch (Exception e) {
            Log.w(TAG, "reflect hasTasks failed", e);
            return null;
        }
    }

}
