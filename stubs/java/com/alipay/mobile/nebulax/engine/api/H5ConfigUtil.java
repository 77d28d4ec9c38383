// Stand-in for the NebulaX engine API (com.alipay.mobile.nebulax.engine.api, not public): reads the container's
// switch configuration through the Ariver config service.
package com.alipay.mobile.nebulax.engine.api;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

public final class H5ConfigUtil {
    private H5ConfigUtil() {
    }

    public static String getConfig(String key) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        return configService == null ? null : configService.getConfig(key, null);
    }

    public static JSONArray getConfigJSONArray(String key) {
        String config = getConfig(key);
        if (config == null || config.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseArray(config);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
