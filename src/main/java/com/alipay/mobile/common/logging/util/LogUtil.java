/*
 * Wraps android.util.Log so that debug, info and verbose messages are written only when the app is
 * debuggable, while warnings and errors are always written. The debuggable check goes through
 * LoggingUtil.isDebuggable, and its answer is cached in logLevel. That happens either up front
 * through init or lazily on the first gated log call, using the context from
 * ApplicationInfoProvider.
 */
package com.alipay.mobile.common.logging.util;

import android.content.Context;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 包装Log调用，可以缓存是否是debug版本的结论
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class LogUtil {
    /**
     * -1 means not yet decided, 0 not debuggable, 1 debuggable. Once set to 0 or 1 it is never
     * changed.
     */
    private static int logLevel = -1;

    private LogUtil() {}
    
    /**
     * 通过传入 context 初始化 logLevel。
     * 
     * @param context 应用的上下文
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        
        // 避免重复初始化
        if (logLevel >= 0) {
            return;
        }
        
        try {
            boolean isDebug = LoggingUtil.isDebuggable(context);
            logLevel = isDebug ? 1 : 0;
        } catch (Throwable e) {
            // 出现异常时默认不是 debug 版本
            logLevel = 0;
            Log.e("MPaaSLogging", "LogUtil.init failed", e);
        }
    }

    /**
     * When no context can be obtained, the answer is false but logLevel stays -1, so a later call
     * tries again.
     */
    private static boolean isDebuggable() {
        if (logLevel >= 0) {
            return logLevel == 1;
        }
        
        // 兼容未调用 init 的场景，使用 ApplicationInfoProvider 提供的上下文
        Context context = null;
        
        try {
            // 获取 context
            context = ApplicationInfoProvider.getInstance().getContext();
        } catch (Throwable e) {
            // Ignore
        }

        if (context == null) {
            return false;
        }

        try {
            boolean isDebug = LoggingUtil.isDebuggable(context);
            logLevel = isDebug ? 1 : 0;
            return isDebug;
        } catch (Throwable e) {
            // 若出现异常则不是 debug 版本
            logLevel = 0;
            return false;
        }
    }

    public static void d(String tag, String msg) {
        if (isDebuggable()) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (isDebuggable()) {
            Log.d("MPaaSLogging", msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebuggable()) {
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        if (isDebuggable()) {
            Log.i("MPaaSLogging", msg);
        }
    }
    
    public static void v(String tag, String msg) {
        if (isDebuggable()) {
            Log.v(tag, msg);
        }
    }

    /**
     * Warnings and errors skip the debuggable check and are always passed on to Log.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
    
    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
    
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
    
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
