// Stand-in for the mPaaS network SDK's gray-release switches (com.alipay.mobile.common.transport, not public): a
// switch's configured percentage, bucketed by device id.
package com.alipay.mobile.common.transport.utils;

import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoUtil;
import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.config.TransportConfigureManager;

public final class SwitchGrayscaleUtil {

    private SwitchGrayscaleUtil() {
    }

    public static boolean grayscaleUtdid(TransportConfigureItem item) {
        return MiscUtils.grayscaleUtdid(DeviceInfoUtil.getDeviceId(),
                TransportConfigureManager.getInstance().getStringValue(item));
    }
}
