// Stand-in for the mPaaS storage SDK's file helpers (com.alipay.android.phone.mobilesdk.storage.utils, not served):
// copying a folder tree and deleting quietly.
package com.alipay.android.phone.mobilesdk.storage.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    private FileUtils() {
    }

    /** Copies srcDir's files (those the filter accepts; all when it is null) into destDir, keeping dates when asked. */
    public static void copyDirectory(File srcDir, File destDir, FileFilter filter, boolean preserveFileDate)
            throws IOException {
        if (!srcDir.isDirectory()) {
            throw new IOException("Source '" + srcDir + "' is not a directory");
        }
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("Destination '" + destDir + "' can't be created");
        }
        File[] files = filter == null ? srcDir.listFiles() : srcDir.listFiles(filter);
        if (files == null) {
            throw new IOException("Failed to list contents of " + srcDir);
        }
        for (File file : files) {
            File destFile = new File(destDir, file.getName());
            if (file.isDirectory()) {
                copyDirectory(file, destFile, filter, preserveFileDate);
            } else if (preserveFileDate) {
                Files.copy(file.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.COPY_ATTRIBUTES);
            } else {
                Files.copy(file.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (preserveFileDate) {
            destDir.setLastModified(srcDir.lastModified());
        }
    }

    /** Deletes a file or a folder with everything in it; never throws. */
    public static boolean deleteQuietly(File file) {
        try {
            return com.alibaba.ariver.kernel.common.utils.FileUtils.delete(file);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
