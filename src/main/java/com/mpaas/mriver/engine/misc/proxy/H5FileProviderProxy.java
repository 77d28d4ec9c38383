package com.mpaas.mriver.engine.misc.proxy;

import android.net.Uri;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

/**
 * Optional proxy. When it is absent, the chooser uses Uri.fromFile and never forces the
 * persistable-permission check.
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public interface H5FileProviderProxy extends Proxiable {

    Uri getUriForFile(File file);

    boolean checkUriPermission(Uri uri);
}
