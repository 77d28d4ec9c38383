// Stand-in for the mPaaS Quinox framework's zip helper (com.alipay.mobile.quinox, not public): copies the named
// native libraries (any ABI folder) out of a zip into a directory.
package com.alipay.mobile.quinox.bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkZipFile {

    private ApkZipFile() {
    }

    public static void extractSosFromZipFile(ZipFile zipFile, String[] soNames, String targetDir, boolean overwrite)
            throws IOException {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            for (String soName : soNames) {
                File target = new File(targetDir, soName);
                if (entry.getName().endsWith("/" + soName) && (overwrite || !target.exists())) {
                    try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                }
            }
        }
    }
}
