// Stand-in for the mPaaS network SDK's AFTS/CDN configuration (com.alipay.mobile.common.transport, not public): no
// MDN convergence is configured here.
package com.alipay.mobile.common.transport.config;

public class AftsCdnConfigChangedListener {

    private static final AftsCdnConfigChangedListener INSTANCE = new AftsCdnConfigChangedListener();

    public static AftsCdnConfigChangedListener getInstance() {
        return INSTANCE;
    }

    public boolean checkMdnConvergeSwitch(String url) {
        return false;
    }

    public String getMdnConvergeTargetHost() {
        return null;
    }
}
