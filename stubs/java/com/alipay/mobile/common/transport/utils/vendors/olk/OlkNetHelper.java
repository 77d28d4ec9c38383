// Stand-in for the mPaaS network SDK's OPPO OLK network helper (com.alipay.mobile.common.transport, not public): the
// vendor's system network service is not on this device, so every query answers "not enabled" and every request fails.
package com.alipay.mobile.common.transport.utils.vendors.olk;

import com.alipay.mobile.common.transport.utils.vendors.base.VendorBaseNetCapability;
import com.alipay.mobile.common.transport.utils.vendors.base.VendorNetConstants;

public class OlkNetHelper implements VendorBaseNetCapability {

    private static final OlkNetHelper INSTANCE = new OlkNetHelper();

    public static OlkNetHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public int getNetworkScore() {
        return VendorNetConstants.VENDOR_CAPABILITY_NOT_ENABLE;
    }

    @Override
    public int getNetQosLevel() {
        return VendorNetConstants.VENDOR_CAPABILITY_NOT_ENABLE;
    }

    @Override
    public int getAppDenyFlag() {
        return VendorNetConstants.VENDOR_CAPABILITY_NOT_ENABLE;
    }

    @Override
    public boolean setSocketPriority(String dstIp, int dstPort, int timeoutMills) {
        return false;
    }

    @Override
    public boolean clearSocketPriority(String dstIp, int dstPort, int timeoutMills) {
        return false;
    }

    @Override
    public boolean setRealTimeEvent(int event) {
        return false;
    }

    @Override
    public void setApState(boolean slow) {
    }
}
