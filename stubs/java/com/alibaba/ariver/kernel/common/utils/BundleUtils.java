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

    public static String getString(Bundle bundle, String key) {
        return getString(bundle, key, null);
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return bundle == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    public static long getLong(Bundle bundle, String key) {
        return getLong(bundle, key, 0L);
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        return bundle == null ? defaultValue : bundle.getLong(key, defaultValue);
    }

    public static <T extends android.os.Parcelable> T getParcelable(Bundle bundle, String key) {
        return bundle == null ? null : bundle.<T>getParcelable(key);
    }

    public static boolean contains(Bundle bundle, String key) {
        return bundle != null && bundle.containsKey(key);
    }
}
