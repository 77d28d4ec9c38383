/*
 * Declares a Proxiable contract with one callback, onRemoteLog, that takes two strings and a map
 * of string extras and returns nothing, leaving all handling to its implementer.
 */
package com.mpaas.mriver.integration.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public abstract interface MRRemoteLogProxy
  extends Proxiable
{
  public abstract void onRemoteLog(String paramString1, String paramString2, Map<String, String> paramMap);
}
