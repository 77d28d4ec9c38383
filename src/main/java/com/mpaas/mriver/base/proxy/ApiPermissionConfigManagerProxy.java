/*
 * Proxy contract for storing and reading per-app API permission switches: one action's enabled
 * flag is written at a time, and all of an app's flags are read back as an action-to-boolean map.
 */
package com.mpaas.mriver.base.proxy;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Names the integration class used as the default implementation.
 */
@DefaultImpl("com.mpaas.mriver.integration.permission.ApiPermissionConfigManager")
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface ApiPermissionConfigManagerProxy extends Proxiable {
    void setPermissionState(String appId, String action, boolean enabled);

    Map<String, Boolean> getAllPermissionStates(String appId);
}
