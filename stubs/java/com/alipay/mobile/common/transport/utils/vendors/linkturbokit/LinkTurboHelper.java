// Stand-in for the mPaaS network SDK's Honor LinkTurbo network helper (com.alipay.mobile.common.transport, not
// public): the vendor's system network service is not on this device, so every query answers "not enabled" and
// every request fails.
package com.alipay.mobile.common.transport.utils.vendors.linkturbokit;

import com.alipay.mobile.common.transport.utils.vendors.VendorNetListener;
import com.alipay.mobile.common.transport.utils.vendors.base.VendorBaseNetCapability;
import com.alipay.mobile.common.transport.utils.vendors.base.VendorNetConstants;

public class LinkTurboHelper implements VendorBaseNetCapability {

    private static final LinkTurboHelper INSTANCE = new LinkTurboHelper();

    public static LinkTurboHelper getInstance() {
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

    public void registerListener(VendorNetListener listener) {
    }
}
