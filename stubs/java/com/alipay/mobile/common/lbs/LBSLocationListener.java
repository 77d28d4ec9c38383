// Stand-in for the mPaaS location SDK (com.alipay.mobile.common.lbs, not public): location callbacks.
package com.alipay.mobile.common.lbs;

public interface LBSLocationListener {
    void onLocationUpdate(LBSLocation location);

    void onLocationFailed(int errorCode);
}
