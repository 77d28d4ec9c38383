// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): file helpers.
package com.alibaba.ariver.kernel.common.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Joins two path parts with exactly one separator between them. */
    public static String combinePath(String parent, String child) {
        if (parent == null || parent.isEmpty()) {
            return child;
        }
        if (child == null || child.isEmpty()) {
            return parent;
        }
        boolean parentEnds = parent.endsWith("/");
        boolean childStarts = child.startsWith("/");
        if (parentEnds && childStarts) {
            return parent + child.substring(1);
        }
        return parentEnds || childStarts ? parent + child : parent + "/" + child;
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /** Makes the folder and its parents; with deleteFileFirst, a plain file in its place is removed first. */
    public static boolean mkdirs(String path, boolean deleteFileFirst) {
        File folder = new File(path);
        if (folder.isDirectory()) {
            return true;
        }
        if (folder.exists() && deleteFileFirst) {
            folder.delete();
        }
        return folder.mkdirs();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Creates the file and its parent folders; true when the file exists afterwards. */
    public static boolean create(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
