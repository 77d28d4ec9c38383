// Stand-in for the mPaaS network SDK's DTN configuration (com.alipay.mobile.common.transport, not public).
package com.alipay.mobile.common.transport.config;

public class DtnConfigVersionSpecific {

    private static final DtnConfigVersionSpecific INSTANCE = new DtnConfigVersionSpecific();

    public static DtnConfigVersionSpecific getInstance() {
        return INSTANCE;
    }
}
