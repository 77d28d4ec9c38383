// Stand-in for the mPaaS network SDK's inner logger (com.alipay.mobile.common.netsdkextdepend, not served).
package com.alipay.mobile.common.netsdkextdepend.selfutil;

import com.alipay.mobile.common.transport.utils.LogCatUtil;

public final class InnerLoggerUtils {

    private InnerLoggerUtils() {
    }

    public static void error(String tag, String msg) {
        LogCatUtil.error(tag, msg);
    }
}
