// Stand-in for the mPaaS multimedia widget utilities (com.alipay.multimedia.widget.utils, not served): the app context
// and framework services, both from the mPaaS launcher agent.
package com.alipay.multimedia.widget.utils;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class AppUtils {
    private AppUtils() {
    }

    public static Context getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }

    public static <T> T getService(Class<T> serviceClass) {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(serviceClass.getName());
    }
}
