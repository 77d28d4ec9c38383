// Stand-in for the mPaaS network SDK's switch broadcaster (com.alipay.mobile.common.transport, not public): other
// processes' network SDKs are not present here.
package com.alipay.mobile.common.transport.utils;

public final class NwSharedSwitchUtil {

    private NwSharedSwitchUtil() {
    }

    public static void notifySwitchUpdate() {
    }
}
