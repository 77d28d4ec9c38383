// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging, not public): the header lines written at
// the top of each crash report. This host writes no crash reports; the lines are kept for it.
package com.alipay.mobile.common.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashBridge {
    private static final Map<String, String> CRASH_HEAD_INFO = new ConcurrentHashMap<>();

    private CrashBridge() {
    }

    public static void addCrashHeadInfo(String key, String value) {
        if (key != null && value != null) {
            CRASH_HEAD_INFO.put(key, value);
        }
    }
}
