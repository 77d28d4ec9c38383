/*
 * Answers the container's remote debug queries from RVConfigService, which is looked up on each
 * call. Remote debugging is allowed only when the config value "remote_debug_mode" is "1". Its
 * WebSocket address comes from "remote_debug_server". Both tyro checks grant access
 * unconditionally.
 */
package com.mpaas.mriver.integration.debug;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.remotedebug.core.RVRemoteDebugProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MRRemoteDebugProxy implements RVRemoteDebugProxy {
    private static final String TAG = ":RVRemoteDebugProxyImpl";

    @Override
    public boolean supportRemoteDebug(String appId) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        // The default is "1", so a missing key turns debugging on, while any other value, such as
        // "0" or "true", turns it off.
        String configValue = configService.getConfig("remote_debug_mode", "1");
        RVLogger.d(TAG, "supportRemoteDebugMode: " + configValue);
        // 仅1表示开启远程调试功能，其余不开启
        return "1".equals(configValue);
    }

    @Override
    public String getRemoteDebugWebSocketUrl(String appId, String session) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        // The appId and session arguments are ignored; the result is null when the key is not
        // configured.
        return configService.getConfig("remote_debug_server", null);
    }

    @Override
    public String getRemoteDebugWebSocketUrlForDebug(String appId, String appVersion){
        // appVersion fills the session slot, which the callee ignores, so both URL methods return
        // the same config value.
        return getRemoteDebugWebSocketUrl(appId, appVersion);
    }

    @Override
    public boolean enableTyroBlock(String appId) {
        return true;
    }

    @Override
    public boolean tyroRequestHasPermission(String appId, String session) {
        return true;
    }
}
