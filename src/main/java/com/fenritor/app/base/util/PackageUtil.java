/*
 * Reads this app's version code and the list of installed packages from the PackageManager.
 */
package com.fenritor.app.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageUtil {

    /**
     * The installed versionCode, or 0 when the package can't be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 is below any positive versionCode, so a comparison treats an unreadable version as
            // the lowest.
            return 0;
        }
    }

    public static List<PackageInfo> getInsatalledPackages(Context context) {
        // Flags 0 asks for basic package info only.
        return context.getPackageManager().getInstalledPackages(0);
    }
}
