/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public):
 * RVLogger.d, to the Android log.
 */
package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

public final class RVLogger {

    private RVLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
