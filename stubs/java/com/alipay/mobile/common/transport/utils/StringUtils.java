// Stand-in for the mPaaS network SDK's string helpers (com.alipay.mobile.common.transport, not public).
package com.alipay.mobile.common.transport.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
