package com.mpaas.nebula.adapter.biz;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-nebula-adapter-mpaasnebulaadapter", Product = ":com-mpaas-nebula-adapter-mpaasnebulaadapter", ExportJarName = "unknown", Level = "product")
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mpaas.nebula.adapter.biz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BUNDLE_NAME = "com-mpaas-nebula-adapter-mpaasnebulaadapter";
  public static final String BUNDLE_VERSION = "10.1.60.251224134226";
}
