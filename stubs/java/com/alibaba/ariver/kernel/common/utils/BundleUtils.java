/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public):
 * BundleUtils.getString, null-safe (the member MriverDebug calls).
 */
package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;

public final class BundleUtils {

    private BundleUtils() {
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (bundle == null) {
            return defaultValue;
        }
        String value = bundle.getString(key);
        return value == null ? defaultValue : value;
    }
}
