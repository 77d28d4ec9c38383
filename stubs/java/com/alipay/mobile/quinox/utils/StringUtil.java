// Stand-in for the mPaaS quinox runtime (com.alipay.mobile.quinox.utils, not public): string helpers.
package com.alipay.mobile.quinox.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean equals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
