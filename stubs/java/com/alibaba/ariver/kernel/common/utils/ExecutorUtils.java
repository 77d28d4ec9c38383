// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): runs tasks on the main looper or on a
// background pool.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ExecutorUtils() {
    }

    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnMain(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void removeOnMain(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void execute(ExecutorType type, Runnable task) {
        if (type == ExecutorType.UI) {
            runOnMain(task);
        } else if (type == ExecutorType.SYNC) {
            task.run();
        } else {
            POOL.execute(task);
        }
    }

    public static void runNotOnMain(ExecutorType type, Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            POOL.execute(task);
        } else {
            task.run();
        }
    }
}
