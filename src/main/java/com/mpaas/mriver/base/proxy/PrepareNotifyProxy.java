/*
 * Proxy contract with two independent calls: one receives prepare status changes for an app, the
 * other records an APM event from a type, code, message, app id and reason.
 */
package com.mpaas.mriver.base.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.prepare.PrepareStatus;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface PrepareNotifyProxy extends Proxiable {
    /**
     * notify the prepare status
     */
    void notify(String appId, PrepareStatus status);


    /**
     * log apm
     */
    void apmEvent(String type, String code, String msg, String appId, String reason);
}
