/*
 * Proxy contract called back with the app id and a Context when a plugin is not authorized; the
 * annotation names the default integration implementation.
 */
package com.mpaas.mriver.base.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@DefaultImpl("com.mpaas.mriver.integration.proxy.MRPluginUnAuthorizedProxy")
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface PluginUnAuthorizedProxy extends Proxiable {
    void onUnAuthorized(String appId, Context context);
}
