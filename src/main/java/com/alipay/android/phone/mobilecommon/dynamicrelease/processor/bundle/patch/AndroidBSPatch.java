/*
 * Applies a binary patch to produce a new file by delegating to BasePatcher with the three files'
 * absolute paths and both MD5 strings, then logs and returns the patcher's boolean result
 * unchanged.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.bundle.patch;

import com.alipay.mobile.common.patch.BasePatcher;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mpaas.bundle.patch.IBSPatch;

import java.io.File;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class AndroidBSPatch implements IBSPatch {

    @Override
    public boolean patch(File oldFile, File newFile, File patchFile, String checkOldMD5, String checkNewMD5) throws Exception {
        // The new file's path goes first, ahead of the old file and patch paths, so the argument
        // order differs from this method's own parameter order.
        boolean bRet = BasePatcher.patcher(newFile.getAbsolutePath(), oldFile.getAbsolutePath(), patchFile.getAbsolutePath(), checkOldMD5, checkNewMD5);
        TraceLogger.d("DynamicRelease",
                "AndroidBSPatch.patch(oldFile=" + oldFile + ", newFile=" + newFile + "[" + checkOldMD5 + "], patchFile=" + patchFile + "[" + checkNewMD5 + "]): bRet=" + bRet);
        return bRet;
    }

}
