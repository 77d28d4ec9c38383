// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging, not served): the loggers the SDK files
// reach through LoggerFactory; trace output goes to the Android log, reports and events are dropped.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

public final class LoggerFactory {

    public static final class TraceLogger {
        public void verbose(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        public void debug(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void warn(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public void warn(String tag, Throwable tr) {
            Log.w(tag, tr);
        }

        public void warn(String tag, String msg, Throwable tr) {
            Log.w(tag, msg, tr);
        }

        public void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public void error(String tag, Throwable tr) {
            Log.e(tag, "", tr);
        }

        public void error(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }
    }

    public static class MonitorLogger {
        public void mtBizReport(String bizName, String subName, String failCode, Map<String, String> params) {
        }
    }

    public static class MpaasLogger {
        public void autoEvent(Behavor behavor) {
        }
    }

    public static class ProcessInfo {
        public android.net.Uri getStartupData() {
            return null;
        }
    }

    private static final TraceLogger TRACE_LOGGER = new TraceLogger();

    private static final LogContext LOG_CONTEXT = new LogContext();

    private LoggerFactory() {
    }

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    public static LogContext getLogContext() {
        return LOG_CONTEXT;
    }

    public static MonitorLogger getMonitorLogger() {
        return new MonitorLogger();
    }

    public static MpaasLogger getMpaasLogger() {
        return new MpaasLogger();
    }

    public static ProcessInfo getProcessInfo() {
        return new ProcessInfo();
    }
}
