// Stand-in for the mPaaS common utilities (com.alipay.mobile.common.utils, not served): copying one file.
package com.alipay.mobile.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    private FileUtils() {
    }

    /** Copies src over dest, making dest's folder; false when that fails. */
    public static boolean copyFile(File src, File dest) {
        try {
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
