/*
 * Decides whether the performance panel is allowed for a given page; the caller injects the
 * implementation.
 */
package com.mpaas.mriver.integration.service.performancepanel;

import com.alibaba.ariver.app.api.Page;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 性能面板权限注入类
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface PermissionChecker {
    boolean hasPermission(Page page);
}
