/*
 * Key-value configuration store for the resource layer: string reads that take a fallback value,
 * string writes and an init hook. The annotation names its default implementation.
 */
package com.mpaas.mriver.resource.api;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@DefaultImpl("com.mpaas.mriver.resource.biz.config.ResourceConfigProxyImpl")
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public abstract interface MRResourceConfigProxy extends Proxiable {
    public abstract String getConfig(String key, String defaultValue);

    public abstract void init();

    public abstract void putConfig(String key, String value);
}
