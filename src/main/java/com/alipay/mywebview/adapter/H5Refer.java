/*
 * One public static string, null until some caller assigns it.
 */
package com.alipay.mywebview.adapter;

public class H5Refer {
    public static String referUrl;

}
