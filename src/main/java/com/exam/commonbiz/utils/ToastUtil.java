/*
 * Builds and shows a short toast on the main thread: it runs at once when already there, and
 * otherwise posts to a handler on the main looper.
 */
package com.exam.commonbiz.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.exam.commonbiz.base.CommonbizApplication;

/**
 * Toasts over the application context; may be called from any thread. Empty text shows nothing.
 */
public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String content) {
        show(content, false);
    }

    public static void showCenterToast(String content) {
        show(content, true);
    }

    private static void show(final String content, final boolean center) {
        // Without the application context set there is nothing to build a toast on, so the call is
        // dropped.
        if (TextUtils.isEmpty(content) || CommonbizApplication.app == null) {
            return;
        }
        Runnable task = () -> {
            Toast toast = Toast.makeText(CommonbizApplication.app, content, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
