// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging, not served): one log event.
package com.alipay.mobile.common.logging.api;

public class LogEvent {

    public enum Level {
        ERROR
    }

    public LogEvent(String category, String tag, Level level, String message) {
    }
}
