// Stand-in for the quinox framework's bridge to the UC native crash SDK (com.alipay.mobile.quinox.utils.crash, not
// served): no native crash collector is installed here, so header lines go nowhere.
package com.alipay.mobile.quinox.utils.crash;

public final class UcNativeCrashApi {

    private UcNativeCrashApi() {
    }

    public static void addCrashHeadInfo(String key, String value) {
    }
}
