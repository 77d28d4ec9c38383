// Stand-in for the mPaaS network SDK's device info (com.alipay.mobile.common.netsdkextdependapi, not served): the
// device id service is not present here.
package com.alipay.mobile.common.netsdkextdependapi.deviceinfo;

public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    public static String getDeviceId() {
        return null;
    }
}
