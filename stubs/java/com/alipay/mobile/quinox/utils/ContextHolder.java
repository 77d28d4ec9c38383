// Stand-in for the mPaaS quinox runtime (com.alipay.mobile.quinox.utils, not public): the application context.
package com.alipay.mobile.quinox.utils;

import android.content.Context;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }
}
