/*
 * Proxy contract that hands back the IAppUpdater to use for one app, chosen from its appId and the
 * start parameters Bundle.
 */
package com.mpaas.mriver.base.proxy;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Names the integration class used as the default implementation.
 */
@DefaultImpl("com.mpaas.mriver.integration.proxy.AppUpdaterProxyImpl")
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface AppUpdaterProxy extends Proxiable {
    IAppUpdater getAppUpdater(String appId, Bundle startParams);
}
