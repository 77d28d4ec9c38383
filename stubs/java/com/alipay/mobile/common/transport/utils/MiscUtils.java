// Stand-in for the mPaaS network SDK's helpers (com.alipay.mobile.common.transport, not public).
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

public final class MiscUtils {

    private MiscUtils() {
    }

    /** Gray release by device id: on when the configured percentage (0-100) covers the id's bucket. */
    public static boolean grayscaleUtdid(String deviceId, String percent) {
        try {
            int bucket = deviceId == null ? 0 : Math.abs(deviceId.hashCode() % 100);
            return percent != null && bucket < Integer.parseInt(percent.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** This app is not the Alipay client. */
    public static boolean isInAlipayClient(Context context) {
        return false;
    }

    public static int getEffectivePort(String scheme, int port) {
        if (port >= 0) {
            return port;
        }
        return "https".equalsIgnoreCase(scheme) ? 443 : 80;
    }
}
