// Stand-in for the mPaaS location SDK (com.alipay.mobile.common.lbs, not public): no location service or device is
// here, so a one-off request fails at once, continuous requests never report, and there is no last known location.
package com.alipay.mobile.common.lbs;

import android.content.Context;

public class LBSLocationManagerProxy {
    private static final int ERROR_NO_LOCATION_SERVICE = 12;

    private static final LBSLocationManagerProxy INSTANCE = new LBSLocationManagerProxy();

    public static LBSLocationManagerProxy getInstance() {
        return INSTANCE;
    }

    public void requestOnceLocation(Context context, LBSLocationListener listener, String bizType, String isH5,
            long cacheTime, long overTime, boolean needAddress, boolean needSpeed, boolean highAccuracy,
            boolean wifiScan, boolean locationFromAmapApp) {
        if (listener != null) {
            listener.onLocationFailed(ERROR_NO_LOCATION_SERVICE);
        }
    }

    public void requestContinueLocation(Context context, LBSLocationListener listener, String bizType, String isH5,
            long callbackInterval, float minDistance, boolean highAccuracy, boolean needSpeed) {
    }

    public void removeUpdatesContinuous(Context context, LBSLocationListener listener) {
    }

    public LBSLocation getLastKnownLocation(Context context) {
        return null;
    }
}
