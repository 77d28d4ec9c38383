/*
 * An empty class with no fields or methods; only its bundle annotation is attached.
 */
package com.mpaas.mriver.resource.api.appinfo;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public class AppRes {
}
