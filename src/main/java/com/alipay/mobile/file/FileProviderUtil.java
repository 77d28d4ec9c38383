/*
 * Keeps one shared IFileProvider in a volatile static field, which stays null until something sets
 * it.
 */
package com.alipay.mobile.file;

public class FileProviderUtil {


    private volatile static IFileProvider fileProvider;

    public static IFileProvider getFileProvider(){
        return fileProvider;
    }

    public static void setFileProvider(IFileProvider fileProvider) {
        FileProviderUtil.fileProvider = fileProvider;
    }
}
