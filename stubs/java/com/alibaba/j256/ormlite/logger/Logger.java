// Stand-in for mPaaS's repackaged ORMLite (com.alibaba.j256.ormlite, not served): ORMLite's logger, over the
// Android log.
package com.alibaba.j256.ormlite.logger;

import android.util.Log;

import java.util.regex.Matcher;

/**
 * trace logs only if isLoggable allows VERBOSE, filling two {} placeholders in order.
 */
public class Logger {

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void trace(String message, Object arg0, Object arg1) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message
                    .replaceFirst("\\{}", Matcher.quoteReplacement(String.valueOf(arg0)))
                    .replaceFirst("\\{}", Matcher.quoteReplacement(String.valueOf(arg1))));
        }
    }

    public void warn(Throwable throwable, String message) {
        Log.w(tag, message, throwable);
    }
}
