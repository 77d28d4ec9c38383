/*
 * Light or dark title bar theme, which option menu views receive when applying their styling.
 */
package com.mpaas.mriver.base.view;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public enum TitleBarTheme {
    LIGHT,
    DARK
}
