package com.mpaas.mriver.engine.misc;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mpaas.mriver.engine.misc";
  public static final String BUILD_TYPE = "release";
  public static final String BUNDLE_NAME = "com-mpaas-mriver-mriverengine";
  public static final String BUNDLE_VERSION = "1.0.0.260622175051";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
