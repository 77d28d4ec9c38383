package com.alipay.android.phonmobilecommon.dynamicrelease.nebula;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease",
                Product = "Native\u6846\u67b6", Level = "framework",
                ExportJarName = "unknown")
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alipay.android.phonmobilecommon.dynamicrelease.nebula";
    public static final String BUILD_TYPE = "release";
    public static final String BUNDLE_NAME = "android-phone-mobilecommon-dynamicrelease";
    public static final String BUNDLE_VERSION = "3.0.0.260514112858";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;

    public BuildConfig() {
    }
}
