// Stand-in for the Nebula container's dimension helper (com.alipay.mobile.nebula.util, not public): the display's metrics.
package com.alipay.mobile.nebula.util;

import android.content.Context;

public class H5DimensionUtil {

    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
