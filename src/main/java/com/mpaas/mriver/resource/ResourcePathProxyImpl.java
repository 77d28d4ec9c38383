/*
 * Builds the two resource root directories inside the app's private files directory by appending
 * the folder names declared on MRResourcePathProxy.
 */
package com.mpaas.mriver.resource;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.resource.api.MRResourcePathProxy;

import java.io.File;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public class ResourcePathProxyImpl implements MRResourcePathProxy {

    @Override
    public String getInstallRootPath(Context context) {
        // For a files directory of /data/x/files, this yields /data/x/files/MriverInstallApps.
        return context.getFilesDir().getAbsolutePath() + File.separator + UNZIP_FOLDER_NAME;
    }


    @Override
    public String getDownloadRootPath(Context context) {
        // It is the same layout as the install root but ends in MriverDownload.
        return context.getFilesDir().getAbsolutePath() + File.separator + DOWNLOAD_FOLDER_NAME;
    }
}
