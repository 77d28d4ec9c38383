package com.mpaas.mriver.base.view.proxy;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * JSBridge callback processing interface
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface JSBridgeResponseProxy extends Proxiable {

    /**
     * Unified processing JSBridge response method
     * @param apiName jsAPI name
     * @param response response
     */
    void postHandle(String apiName, Map<String, String> response, Page page, Map<String, String> data);

}
