// Stand-in for the mPaaS network SDK's strategy switches (com.alipay.mobile.common.transport, not public): no server
// strategy is delivered here, so the optional URL rewrites stay off.
package com.alipay.mobile.common.transport;

public final class TransportStrategy {

    private TransportStrategy() {
    }

    public static boolean enabledCdnCnDomainConv() {
        return false;
    }

    public static boolean forceGwHttps() {
        return false;
    }
}
