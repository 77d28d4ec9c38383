/*
 * Declares a proxiable hook whose intercept gets an app id, the page and a remote flag, and
 * returns a string.
 */
package com.mpaas.mriver.integration.proxy;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product",
  Product = ":com-mpaas-mriver-mriver")
public interface TinyEmbedUrlInterceptProxy extends Proxiable {

  String intercept(String appId, Page page, boolean remote);
}
