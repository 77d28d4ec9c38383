// Stand-in for mPaaS xmedia's Alipay adapter (com.alipay.xmedia, not public): the framework's service registry.
package com.alipay.xmedia.alipayadapter;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class AlipayUtils {

    private AlipayUtils() {
    }

    public static LauncherApplicationAgent.MicroApplicationContext getMicroApplicationContext() {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }
}
