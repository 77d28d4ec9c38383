/*
 * Lists three mini program versions: the release build, the development build and the trial build.
 */
package com.alipay.mobile.common.share;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-commonbizservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilesdk-commonbizservice")
public enum MiniProgramType {
    /**正式版*/
    MINIPTOGRAM_TYPE_RELEASE,

    /**开发版*/
    MINIPROGRAM_TYPE_TEST,

    /**体验版*/
    MINIPROGRAM_TYPE_PREVIEW
}
