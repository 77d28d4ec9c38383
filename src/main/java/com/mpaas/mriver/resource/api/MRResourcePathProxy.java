/*
 * Contract for where packages are downloaded and unpacked. The two folder-name constants are the
 * last path segment that ResourcePathProxyImpl appends to the app files directory.
 */
package com.mpaas.mriver.resource.api;

import android.content.Context;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public abstract interface MRResourcePathProxy extends Proxiable {
    public static final String DOWNLOAD_FOLDER_NAME = "MriverDownload";
    public static final String UNZIP_FOLDER_NAME = "MriverInstallApps";

    public abstract String getDownloadRootPath(Context context);

    public abstract String getInstallRootPath(Context context);
}
