package com.mpaas.mriver.jsapi.util;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Replaces any existing destination, and the input stream stays open for the caller to close.
     * An IOException is logged and gives false.
     */
    public static boolean copyToFile(InputStream inputStream, File destFile) {
        try {
            if (destFile.exists()) {
                destFile.delete();
            }

            FileOutputStream out = null;
            byte[] buffer = IOUtils.getBuf(4096);
            try {
                out = new FileOutputStream(destFile);
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
                return true;
            } finally {
                // Runs on success and on failure, so the buffer is always handed back and the
                // output closed.
                IOUtils.returnBuf(buffer);
                IOUtils.closeQuietly(out);
            }
        } catch (IOException e) {
            RVLogger.e("H5FileUtil", e);
        }
        return false;
    }

    public static boolean safeCopyToFile(byte[] buf, File destFile) {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(buf);
        try {
            return copyToFile(inputStream, destFile);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    public static boolean checkFile(String path) {
        return !TextUtils.isEmpty(path) && checkFile(new File(path));
    }

    public static boolean checkFile(File file) {
        // Null, missing, directory or zero-length files all give false.
        return !(file == null || !file.exists() || !file.isFile() || file.length() <= 0);
    }

    public static String trimFilePath(String path) {
        if (path != null) {
            path = path.trim();
            if (path.startsWith("file://")) {
                path = path.substring(7);
            }
        }
        return path;
    }

    public static byte[] fileToByte(File file) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return IOUtils.readToByte(inputStream);
        } catch (Exception e) {
            RVLogger.e("H5IOUtils", e);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        // Null means the read failed, for example because the file is missing.
        return null;
    }

    public static boolean isLocalPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return filePath.startsWith("file://") || filePath.startsWith(File.separator);
    }

    public static String getTypeFromMimeType(String mimeType) {
        // Substrings are tested in this order, e.g. "video/mp4" gives "video" and "text/plain"
        // gives "other". A null argument throws NullPointerException.
        if (mimeType.contains("image")) {
            return "image";
        } else if (mimeType.contains("video")) {
            return "video";
        } else if (mimeType.contains("audio")) {
            return "audio";
        }
        return "other";
    }
}
