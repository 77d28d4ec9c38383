package com.mpaas.mriver.engine.misc.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public interface AllowFileAccessProxy extends Proxiable {

    /**
     * Whether allows the current page to load file://
     */
    boolean allowFileAccess(String url);
}
