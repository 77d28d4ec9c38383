// Stand-in for the mPaaS network SDK's environment (com.alipay.mobile.common.transport, not public): the app context.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

public final class TransportEnvUtil {

    private TransportEnvUtil() {
    }

    public static Context getContext() {
        return ProcessUtils.getContext();
    }
}
