// Stand-in for the mPaaS bundle framework (com.alipay.mpaas.bundle, not served): the bsdiff patch hook.
package com.alipay.mpaas.bundle.patch;

import java.io.File;

public interface IBSPatch {
    boolean patch(File oldFile, File newFile, File patchFile, String checkOldMD5, String checkNewMD5) throws Exception;
}
