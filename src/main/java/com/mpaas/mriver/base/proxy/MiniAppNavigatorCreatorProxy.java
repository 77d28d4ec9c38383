/*
 * Proxy contract that builds a BaseMiniAppNavigator for an appId and url from a Context; the
 * annotation names the integration creator used as the default implementation.
 */
package com.mpaas.mriver.base.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.other.BaseMiniAppNavigator;

@DefaultImpl("com.mpaas.mriver.integration.proxy.DefaultMiniAppNavigatorCreator")
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface MiniAppNavigatorCreatorProxy extends Proxiable {
    /**
     * create mini app navigator
     */
    BaseMiniAppNavigator create(Context activity, String appId, String url);
}
