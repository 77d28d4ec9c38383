// Stand-in for the Nebula container's status bar helper (com.alipay.mobile.nebula.util, not public): the platform's dimension.
package com.alipay.mobile.nebula.util;

import android.content.Context;

public class H5StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
