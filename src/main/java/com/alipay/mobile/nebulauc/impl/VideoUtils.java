/*
 * Reports whether the device's configuration declares OpenGL ES 3.0 or newer, which
 * MediaPlayerImpl uses to decide on PBO.
 */
package com.alipay.mobile.nebulauc.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.alipay.mobile.nebula.util.H5Log;

public class VideoUtils {
    private static final String TAG = "VideoUtils";

    public static boolean supportGles30(Context context) {
        final ActivityManager activityManager
                = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo
                = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version into the upper 16 bits and the minor into the
        // lower, so 0x30000 is 3.0 and 0x30002 (3.2) also passes.
        boolean supportsEs3 = configurationInfo.reqGlEsVersion >= 0x30000;
        H5Log.d(TAG, "reqGlEsVersion: 0x" + Integer.toHexString(configurationInfo.reqGlEsVersion));
        return supportsEs3;
    }
}
