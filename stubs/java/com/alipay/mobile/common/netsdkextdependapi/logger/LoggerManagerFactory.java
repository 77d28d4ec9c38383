// Stand-in for the mPaaS network SDK's logger factory (com.alipay.mobile.common.netsdkextdependapi, not served): the
// default logger writes to the transport log (the Android log).
package com.alipay.mobile.common.netsdkextdependapi.logger;

import com.alipay.mobile.common.transport.utils.LogCatUtil;

public class LoggerManagerFactory {

    private static final LoggerManagerFactory INSTANCE = new LoggerManagerFactory();

    private static final LoggerManager DEFAULT = new LoggerManager() {
        public void verbose(String tag, String msg) {
            LogCatUtil.verbose(tag, msg);
        }

        public void debug(String tag, String msg) {
            LogCatUtil.debug(tag, msg);
        }

        public void info(String tag, String msg) {
            LogCatUtil.info(tag, msg);
        }

        public void printInfo(String tag, String msg) {
            LogCatUtil.printInfo(tag, msg);
        }

        public void warn(String tag, String msg) {
            LogCatUtil.warn(tag, msg);
        }

        public void warn(String tag, Throwable throwable) {
            LogCatUtil.warn(tag, throwable);
        }

        public void warn(String tag, String msg, Throwable throwable) {
            LogCatUtil.warn(tag, msg, throwable);
        }

        public void error(String tag, String msg) {
            LogCatUtil.error(tag, msg);
        }

        public void error(String tag, Throwable throwable) {
            LogCatUtil.error(tag, throwable);
        }

        public void error(String tag, String msg, Throwable throwable) {
            LogCatUtil.error(tag, msg, throwable);
        }

        public void printError(String tag, Throwable throwable) {
            LogCatUtil.error(tag, throwable);
        }
    };

    public static LoggerManagerFactory getInstance() {
        return INSTANCE;
    }

    public LoggerManager getDefaultBean() {
        return DEFAULT;
    }
}
