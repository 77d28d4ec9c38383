/*
 * Declares a Proxiable contract whose only method, getSystemInfoAppName, returns an app name
 * string chosen by the implementer.
 */
package com.mpaas.mriver.integration.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public abstract interface MRSystemInfoProxy
  extends Proxiable
{
  public abstract String getSystemInfoAppName();
}
