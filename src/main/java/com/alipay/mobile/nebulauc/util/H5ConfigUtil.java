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
