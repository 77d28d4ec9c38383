// Stand-in for the NebulaX engine's MyWeb pre-setup (com.alipay.mobile.nebulax, not public): no MyWeb config bundle
// is delivered here.
package com.alipay.mobile.nebulax.engine.api.mywebview;

public final class MYWebViewPreSetup {

    private MYWebViewPreSetup() {
    }

    public static String getMYWebConfigBundleVersion() {
        return null;
    }
}
