/*
 * Declares a proxiable hook whose intercept gets a JSON parameter object, a callback name, a
 * permission state and the current page, and answers with a boolean.
 */
package com.mpaas.mriver.integration.proxy;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product",
  Product = ":com-mpaas-mriver-mriver")
public interface TinyAppUrlInterceptProxy extends Proxiable {

  boolean intercept(JSONObject param, String callBack, int permissionState, Page page);
}
