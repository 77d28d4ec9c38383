package com.fenritor.app.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.fenritor.app.common";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "http://api.example";
  public static final String YKQ_BASE_URL = "http://mobile.example:1888/index.html#/";
  public static final String YKQ_APPROVAL_URL = "https://approval.example/";
  public static final String YKQ_PWD_URL = "https://auth.example/";
  public static final String YKQ_CRMCDN_URL = "http://crm.example";
  public static final String YKQ_CRMCDN_PIC_URL = "https://crmcdn.example";
}
