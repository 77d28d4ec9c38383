/*
 * Reaches into the MYWeb SDK through reflection, so a missing class or method only produces a
 * logged warning and a fallback value. The loader and storage classes are looked up by name once
 * and cached in static fields, while WebView methods are looked up again on each call. Every
 * method catches Throwable, logs a warning and returns its fallback: null, -1, or nothing.
 */
package com.alipay.mywebview.sdk_shell.util;

import android.content.Context;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mywebview.sdk.WebView;

import java.io.File;
import java.lang.reflect.Method;

public final class MYWebCoreUtils {
    private static final String TAG = "MYWebCore";
    private static Class<?> sMYWebViewSdkLoaderClazz = null;
    private static Class<?> sMYWebStorageClazz = null;

    private MYWebCoreUtils() {
    }

    /**
     * If Class.forName fails, the field stays null, so the caller's getMethod throws and the
     * caller's own catch supplies the fallback; the lookup is retried on the next call.
     */
    private static void ensureMYWebViewSdkLoaderClazzInited() {
        try {
            if (sMYWebViewSdkLoaderClazz == null) {
                sMYWebViewSdkLoaderClazz = Class.forName("com.alipay.mywebview.sdk.setup.MYWebViewSdkLoader");
            }
        } catch (Throwable t) {
            RVLogger.w(TAG, "ensureMYWebViewSdkLoaderClazzInited error!", t);
        }
    }

    private static void ensureMYWebStorageClazzInited() {
        try {
            if (sMYWebStorageClazz == null) {
                sMYWebStorageClazz = Class.forName("com.alipay.mywebview.sdk.MYWebStorage");
            }
        } catch (Throwable t) {
            RVLogger.w(TAG, "ensureMYWebViewSdkLoaderClazzInited error!", t);
        }
    }

    /**
     * Invokes the loader's static method with the context, and returns null when the loader class
     * or the method is unavailable.
     */
    public static File getUnzipTargetDir(Context context) {
        File result = null;
        try {
            RVLogger.d(TAG, "getUnzipTargetDir");
            ensureMYWebViewSdkLoaderClazzInited();
            Method method = sMYWebViewSdkLoaderClazz.getMethod("getUnzipTargetDir", Context.class);
            result = (File) method.invoke(null, context);
        } catch (Throwable t) {
            RVLogger.w(TAG, "getUnzipTargetDir error!", t);
        }
        return result;
    }

    public static File getUnzipFlagFile(File unzipTargetDir) {
        File result = null;
        try {
            RVLogger.d(TAG, "getUnzipFlagFile");
            ensureMYWebViewSdkLoaderClazzInited();
            Method method = sMYWebViewSdkLoaderClazz.getMethod("getUnzipFlagFile", File.class);
            result = (File) method.invoke(null, unzipTargetDir);
        } catch (Throwable t) {
            RVLogger.w(TAG, "getUnzipFlagFile error!", t);
        }
        return result;
    }

    public static void setMWRenderToken(WebView webView, long token) {
        try {
            WebView.class.getMethod("setMWRenderToken", long.class).invoke(webView, token);
        } catch (Throwable t) {
            RVLogger.w(TAG, "setMWRenderToken error!", t);
        }
    }

    /**
     * A result of -1 means the host id could not be read. A null result from the SDK also ends
     * here, since unboxing it throws.
     */
    public static int getProcessHostId(WebView webView) {
        try {
            return (Integer) WebView.class.getMethod("getProcessHostId").invoke(webView);
        } catch (Throwable t) {
            RVLogger.w(TAG, "getProcessHostId error!", t);
        }
        return -1;
    }

    /**
     * Returns a boxed value so that null can signal failure; isRunWithMYRender then falls back to
     * the app config.
     */
    public static Boolean isMWRender(WebView webView) {
        try {
            return (Boolean) WebView.class.getMethod("isMWRender").invoke(webView);
        } catch (Throwable t) {
            RVLogger.w(TAG, "isMWRender error!", t);
        }
        return null;
    }

    /**
     * Fetches the storage singleton through its static getInstance and calls deleteAllData on its
     * runtime class; a null instance is skipped without a log.
     */
    public static void deleteAllData() {
        try {
            ensureMYWebStorageClazzInited();
            Object storage = sMYWebStorageClazz.getMethod("getInstance").invoke(null);
            if (storage != null) {
                storage.getClass().getMethod("deleteAllData").invoke(storage);
            }
        } catch (Throwable t) {
            RVLogger.w(TAG, "deleteAllData error!", t);
        }
    }

    public static void setAppId(WebView webView, String appId) {
        try {
            WebView.class.getMethod("setAppId", String.class).invoke(webView, appId);
        } catch (Throwable t) {
            RVLogger.w(TAG, "setAppId error!", t);
        }
    }
}
