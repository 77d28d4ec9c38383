/*
 * Proxy contract through which the host supplies the sign key string used for packages.
 */
package com.mpaas.mriver.base.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface PackageSignKeyProxy extends Proxiable {
    String getSignKey();
}
