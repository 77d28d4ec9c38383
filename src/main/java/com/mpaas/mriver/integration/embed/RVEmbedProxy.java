/*
 * Proxy interface through which the embedding code looks up the view class registered for a given
 * embed tag.
 */
package com.mpaas.mriver.integration.embed;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface RVEmbedProxy extends Proxiable {

    /**
     * 根据标签获取对应的embedClass
     */
    Class<?> getEmbedViewClass(String tag);
}
