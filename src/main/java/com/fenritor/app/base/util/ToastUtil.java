/*
 * Shows short toasts from any thread by posting to the main looper when needed.
 */
package com.fenritor.app.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A short toast; callable from any thread.
     */
    public static void show(Context context, String msg) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        // The application context keeps the toast, and any posted task, from holding on to an
        // activity.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
