// Stand-in for the Nebula UC web core's config helper (com.alipay.mobile.nebulauc.util, not served, not in the first
// commit): reads a container switch through the Ariver config service (null while none is registered).
package com.alipay.mobile.nebulauc.util;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

public class H5ConfigUtil {

    public static String getConfig(String key) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        if (configService == null) {
            return null;
        }
        return configService.getConfig(key, null);
    }
}
