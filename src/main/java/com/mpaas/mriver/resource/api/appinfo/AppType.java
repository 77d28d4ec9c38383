/*
 * The app categories that AppInfoUtil.getAppType returns, each carrying a string label.
 */
package com.mpaas.mriver.resource.api.appinfo;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public enum AppType
{
  /**
   * Each label matches its constant name, except UNKNOWN, whose label is the lowercase "unknown".
   */
  UNKNOWN("unknown"), WEB_H5("WEB_H5"), WEB_TINY("WEB_TINY"), NATIVE_CUBE("NATIVE_CUBE");

  private final String type;

  private AppType(String type) { this.type = type; }

  public final String getType()
  {
    return this.type;
  }
}
