/*
 * Declares only a private constructor, so the class can neither be instantiated nor called into
 * from outside.
 */
package com.mpaas.mriver.api.permission;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 权限相关操作的category表现
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class MriverPermission {

    private MriverPermission() {

    }

}
