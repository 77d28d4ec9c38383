// Stand-in for the mPaaS network SDK's vendor network capability (com.alipay.mobile.common.transport, not public).
package com.alipay.mobile.common.transport.utils.vendors.base;

public interface VendorBaseNetCapability {
    int getNetworkScore();

    int getNetQosLevel();

    int getAppDenyFlag();

    boolean setSocketPriority(String dstIp, int dstPort, int timeoutMills);

    boolean clearSocketPriority(String dstIp, int dstPort, int timeoutMills);

    boolean setRealTimeEvent(int event);

    void setApState(boolean slow);
}
