package com.fenritor.app.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Device facts sent with the sign-in request.
 */
public class DeviceUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * The app's versionName, or "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
