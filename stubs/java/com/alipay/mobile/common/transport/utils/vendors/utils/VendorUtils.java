// Stand-in for the mPaaS network SDK's vendor checks (com.alipay.mobile.common.transport, not public): the device
// maker from android.os.Build.
package com.alipay.mobile.common.transport.utils.vendors.utils;

import android.os.Build;

public final class VendorUtils {

    private VendorUtils() {
    }

    public static boolean isOppoSystem() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHonorSystem() {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
