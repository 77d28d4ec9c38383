/*
 * Helper for the core loader: closeQuietly ignores null and logs, instead of throwing, any
 * exception from close.
 */
package com.alipay.mywebview.sdk.setup;

import java.io.Closeable;

/**
 * Small stream helpers of the core loader.
 */
final class MYWebUtils {
    private MYWebUtils() {
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            MYWebViewLog.w("MYWebUtils", "close failed", e);
        }
    }
}
