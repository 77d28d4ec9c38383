/*
 * Turns a file or content Uri into an absolute local path. A file Uri maps straight to its path.
 * For a content Uri the provider is queried for display name and size, and the content is copied
 * into the external cache directory under a sanitised name, unless a same-size copy is already
 * there. Other schemes, empty queries and failed copies give null.
 */
package com.mpaas.mriver.jsapi.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PathUtils {

    public static String uriToFile(Context context, Uri uri) {
        File file = null;

        if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            try {
                // With no matching row the method falls through and returns null.
                if (cursor != null && cursor.moveToFirst()) {

                    int displayNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE);

                    // Sanitising keeps a provider-supplied name from pointing outside the cache
                    // directory.
                    String displayName = sanitizeFilename(cursor.getString(displayNameIndex));
                    long size = cursor.getLong(sizeIndex);

                    FileOutputStream outputStream;
                    InputStream inputStream;
                    try {
                        File cacheFile = new File(context.getExternalCacheDir().getAbsolutePath(), displayName);

                        // reuse a cached copy of the same size
                        if (cacheFile.exists()) {
                            // A same-length file is taken to be the same content. The finally
                            // block still closes the cursor on this early return.
                            if (cacheFile.length() == size) {
                                return cacheFile.getAbsolutePath();
                            } else {
                                cacheFile.delete();
                            }
                        }

                        inputStream = contentResolver.openInputStream(uri);
                        try {
                            outputStream = new FileOutputStream(cacheFile);
                        } catch (IOException e) {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            throw e;
                        }
                        if (copyFile(inputStream, outputStream)) {
                            file = cacheFile;
                        }
                        // If a close throws, the outer catch logs it, but file is already set, so
                        // the cache path is still returned.
                        outputStream.close();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        RVLogger.d("FILE_PICKER", "uriToFile error -> " + e.getMessage());
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Copies in 1 KB chunks until end of stream. A null input or any exception gives false, and
     * neither stream is closed here.
     */
    private static boolean copyFile(InputStream inputStream,
                             FileOutputStream out) {
        if (inputStream == null) {
            return false;
        }

        try {
            byte[] buffer = new byte[1024];
            int len;

            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            return true;
        } catch (Exception e) {
            RVLogger.d("FILE_PICKER", "copyFile error -> " + e.getMessage());
        }

        return false;
    }

    /**
     * Keeps the part after the last "/" and then replaces "..", "/", ".so" and ".dex" with "_",
     * e.g. "../x.so" becomes "x_" and "a..b.dex" becomes "a_b_". On any Throwable, such as a null
     * name, the input is returned unchanged.
     */
    private static String sanitizeFilename(String filename) {
        try {
            String invalidPath[] = {"..", "/", ".so", ".dex"};
            String[] paths = filename.split("/");
            String lastPath = paths[paths.length - 1];

            int length = invalidPath.length;
            for (int i = 0; i < length; i++) {
                lastPath = lastPath.replace(invalidPath[i], "_");
            }

            return lastPath;
        } catch (Throwable tr) {

        }

        return filename;
    }
}
