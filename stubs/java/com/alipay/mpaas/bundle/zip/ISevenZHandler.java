// Stand-in for the mPaaS bundle framework (com.alipay.mpaas.bundle, not served): the 7z archive hook.
package com.alipay.mpaas.bundle.zip;

import com.alipay.mpaas.bundle.record.ZipFileRecord;

import java.io.File;

public interface ISevenZHandler {
    boolean is7zFile(File file);

    ZipFileRecord unzip(File in, File target) throws Exception;
}
