/*
 * Proxy contract that produces a StepInterceptor, letting the host supply a hook into the app
 * prepare steps.
 */
package com.mpaas.mriver.base.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface AppPrepareInterceptProxy extends Proxiable {
    StepInterceptor createInterceptor();
}
