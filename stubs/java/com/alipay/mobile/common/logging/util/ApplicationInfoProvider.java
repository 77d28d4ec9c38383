// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging, not served): the app context.
package com.alipay.mobile.common.logging.util;

import android.content.Context;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

public class ApplicationInfoProvider {

    private static final ApplicationInfoProvider INSTANCE = new ApplicationInfoProvider();

    public static ApplicationInfoProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ProcessUtils.getContext();
    }
}
