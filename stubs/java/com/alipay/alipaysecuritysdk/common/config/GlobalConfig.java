// Stand-in for the Alipay security SDK's server switches (com.alipay.alipaysecuritysdk, not served): no switch is
// delivered here, so every read gives the default.
package com.alipay.alipaysecuritysdk.common.config;

public final class GlobalConfig {

    private GlobalConfig() {
    }

    public static String getGlobalSwitch(String key) {
        return null;
    }

    public static int getGlobalSwitchInt(String key, int defaultValue) {
        return defaultValue;
    }
}
