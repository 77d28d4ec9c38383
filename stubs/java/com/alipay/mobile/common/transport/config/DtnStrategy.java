// Stand-in for the mPaaS network SDK's DTN strategy (com.alipay.mobile.common.transport, not public): no QUIC host is
// configured here.
package com.alipay.mobile.common.transport.config;

public final class DtnStrategy {

    private DtnStrategy() {
    }

    public static String getQuicHost(DtnConfigVersionSpecific config, String host) {
        return null;
    }
}
