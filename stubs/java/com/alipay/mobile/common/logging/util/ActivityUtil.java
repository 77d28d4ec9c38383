// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging, not served): an activity's label from the
// package manager.
package com.alipay.mobile.common.logging.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static CharSequence getLabel(Context context, String activityName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getActivityInfo(new ComponentName(context, activityName), 0).loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
