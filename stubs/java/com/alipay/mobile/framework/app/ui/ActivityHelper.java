// Stand-in for the mPaaS framework's activity helper (com.alipay.mobile.framework, not public).
package com.alipay.mobile.framework.app.ui;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;

public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static boolean isBackgroundRunning() {
        return !ProcessFgBgWatcher.getInstance().isProcessForeground(ProcessUtils.getContext());
    }
}
