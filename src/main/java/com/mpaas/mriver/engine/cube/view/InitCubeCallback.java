/*
 * Reports, as a single boolean, whether an asynchronous Cube initialisation succeeded.
 */
package com.mpaas.mriver.engine.cube.view;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public interface InitCubeCallback {
    void onResult(boolean success);
}
