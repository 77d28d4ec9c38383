/*
 * Supplies a value of type Data on request. The caller passes the user action that prompted the
 * request; ACTION_NORMAL is the only action.
 */
package com.mpaas.mriver.integration.service.performancepanel;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface DataProvider<Data> {
    Data provideData(UserAction userAction);

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    enum UserAction {
        ACTION_NORMAL
    }
}
