/*
 * Adds the fixed "mpaas-isec_" prefix to every tag and forwards each log call to the default
 * LoggerManager bean from LoggerManagerFactory, so it keeps no logger state of its own. It also
 * reports whether the host app is built debuggable: it reads the ApplicationInfo flags and caches
 * the answer in a static field for later calls.
 */
package com.mpaas.isec;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManager;
import com.alipay.mobile.common.netsdkextdependapi.logger.LoggerManagerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public final class LogCatUtil {
    private static final String TAG = "ISEC##LOGCAT";
    private static final String prefixTag = "mpaas-isec_";

    /**
     * Three-state cache for isDebugger: null means not yet known. It is set only after a
     * successful package lookup.
     */
    private static Boolean DEBUG = null;

    /**
     * Example: info("Init", m) logs m under the tag "mpaas-isec_Init". Every method below builds
     * its tag the same way.
     */
    public static final void info(String tag, String msg) {
        getLoggerManager().info(prefixTag + tag, msg);
    }

    public static final void verbose(String tag, String msg) {
        getLoggerManager().verbose(prefixTag + tag, msg);
    }

    public static final void debug(String tag, String msg) {
        getLoggerManager().debug(prefixTag + tag, msg);
    }

    public static final void warn(String tag, String msg) {
        getLoggerManager().warn(prefixTag + tag, msg);
    }

    public static final void warn(String tag, Throwable throwable) {
        getLoggerManager().warn(prefixTag + tag, throwable);
    }

    public static final void warn(String tag, String msg, Throwable throwable) {
        getLoggerManager().warn(prefixTag + tag, msg, throwable);
    }

    public static final void error(String tag, String msg) {
        getLoggerManager().error(prefixTag + tag, msg);
    }

    public static final void error(String tag, Throwable throwable) {
        getLoggerManager().error(prefixTag + tag, throwable);
    }

    public static final void error(String tag, String msg, Throwable throwable) {
        getLoggerManager().error(prefixTag + tag, msg, throwable);
    }

    public static final void printInfo(String tag, String msg) {
        getLoggerManager().printInfo(prefixTag + tag, msg);
    }

    public static final void printError(String tag, Throwable throwable) {
        getLoggerManager().printError(prefixTag + tag, throwable);
    }

    /**
     * The manager is looked up again on every call, so each log call uses whatever default bean
     * the factory holds at that moment.
     */
    private static LoggerManager getLoggerManager() {
        return LoggerManagerFactory.getInstance().getDefaultBean();
    }

    public static final boolean isDebugger(Context context) {
        if (DEBUG != null) {
            return DEBUG;
        }

        // A null context returns false without caching, so a later call with a real context can
        // still read the flag.
        if (context == null) {
            return false;
        }

        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            final boolean v = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // Assigns and returns in one step. Autoboxing stores the result in DEBUG, so later
            // calls skip the PackageManager.
            return DEBUG = v;
        } catch (Throwable e) {
            // A failed lookup is logged and reported as false but is not cached, so the next call
            // tries again.
            error(TAG, "isDebugger error, default return false.", e);
            return false;
        }
    }
}
