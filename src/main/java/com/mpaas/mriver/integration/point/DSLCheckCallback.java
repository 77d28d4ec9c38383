/*
 * Callback interface that reports the end of a DSL check, with a flag telling whether an exception
 * occurred.
 */
package com.mpaas.mriver.integration.point;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface DSLCheckCallback {
    void onDSLCheckFinish(boolean exceptionOccurred);
}
