package com.mpaas.mriver.resource.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public final class BuildConfig
{
  public static final String APPLICATION_ID = "com.mpaas.mriver.resource.api";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "com-mpaas-mriver-mriverresource";
  public static final String BUNDLE_VERSION = "1.0.0.260304104243";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
