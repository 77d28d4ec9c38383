/*
 * read ignores the given file argument and always returns null, reading nothing.
 */
package com.alipay.mywebview.adapter;

/**
 * 文件操作工具
 */
public class H5FileUtil {
    /**
     * 文件读取
     */
    public static String read(String file){
        return null;
    }
}
