// Stand-in for the mPaaS Tianyan SDK's dispatcher (com.alipay.tianyan.mobilesdk, not served): the framework's
// background flag (no framework sets it here).
package com.alipay.tianyan.mobilesdk;

public final class TianyanLoggingDispatcher {

    public static volatile boolean sIsFrameworkBackground;

    private TianyanLoggingDispatcher() {
    }
}
