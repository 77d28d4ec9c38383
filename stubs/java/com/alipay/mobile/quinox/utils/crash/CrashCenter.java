// Stand-in for the quinox framework's crash centre (com.alipay.mobile.quinox.utils.crash, not served): the last
// hot-patch load it reports with a crash.
package com.alipay.mobile.quinox.utils.crash;

public final class CrashCenter {

    public static String sLastHotPatchLoadBundle;

    public static long sLastHotPatchLoadTime;

    private CrashCenter() {
    }
}
