// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the status-bar height of the system.
package com.alibaba.ariver.app.api.ui;

import android.content.Context;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
