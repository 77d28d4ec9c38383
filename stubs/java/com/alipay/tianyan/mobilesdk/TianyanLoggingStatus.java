// Stand-in for the mPaaS Tianyan SDK's switches (com.alipay.tianyan.mobilesdk, not served): no configuration is
// delivered here, so every switch has its default.
package com.alipay.tianyan.mobilesdk;

public final class TianyanLoggingStatus {

    private TianyanLoggingStatus() {
    }

    public static String getConfigValueByKey(String key, String defaultValue) {
        return defaultValue;
    }

    public static boolean isMonitorBackground() {
        return false;
    }
}
