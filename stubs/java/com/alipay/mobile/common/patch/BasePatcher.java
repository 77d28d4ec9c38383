// Stand-in for mPaaS's native bsdiff patcher (com.alipay.mobile.common.patch, not served): no native patcher here, so no patch is applied.
package com.alipay.mobile.common.patch;

public final class BasePatcher {
    private BasePatcher() {
    }

    public static boolean patcher(String newFilePath, String oldFilePath, String patchFilePath, String oldFileMD5,
            String newFileMD5) {
        return false;
    }
}
