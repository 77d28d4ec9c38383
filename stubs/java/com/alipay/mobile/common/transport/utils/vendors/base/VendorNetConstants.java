// Stand-in for the mPaaS network SDK's vendor network constants (com.alipay.mobile.common.transport, not public).
package com.alipay.mobile.common.transport.utils.vendors.base;

public final class VendorNetConstants {
    public static final int VENDOR_CAPABILITY_NOT_ENABLE = -1;

    private VendorNetConstants() {
    }
}
