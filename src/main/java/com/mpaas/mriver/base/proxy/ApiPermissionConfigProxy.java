/*
 * Proxy contract that returns the list of permission Config entries, each pairing an action with
 * its scope, description and optional system permissions.
 */
package com.mpaas.mriver.base.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.permission.Config;

import java.util.List;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface ApiPermissionConfigProxy extends Proxiable {

    List<Config> getConfigurationList();
}
