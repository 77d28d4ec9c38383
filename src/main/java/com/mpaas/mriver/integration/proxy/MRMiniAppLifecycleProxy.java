/*
 * Declares a Proxiable contract whose single callback, onShowFail, receives two strings plus a map
 * of string extras and returns nothing.
 */
package com.mpaas.mriver.integration.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public abstract interface MRMiniAppLifecycleProxy
  extends Proxiable
{
  public abstract void onShowFail(String paramString1, String paramString2, Map<String, String> paramMap);
}
