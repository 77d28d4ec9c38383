// Stand-in for the mPaaS common utilities' logger (com.alipay.mobile.common.utils, not served): the transport log.
package com.alipay.mobile.common.utils;

public final class LogCatUtil {

    private LogCatUtil() {
    }

    public static void warn(String tag, String msg) {
        com.alipay.mobile.common.transport.utils.LogCatUtil.warn(tag, msg);
    }
}
