// Stand-in for the Nebula MyWeb adapter's config helper (com.alipay.mobile.nebulamyweb.util, not served, not in the
// first commit): reads a container switch as JSON through the Ariver config service (null while none is registered).
package com.alipay.mobile.nebulamyweb.util;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSONObject;

public final class H5ConfigUtil {

    private H5ConfigUtil() {
    }

    public static JSONObject getConfigJSONObject(String key) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        return configService == null ? null : configService.getConfigJSONObject(key);
    }
}
