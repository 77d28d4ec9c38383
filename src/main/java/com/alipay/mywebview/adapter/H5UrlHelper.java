/*
 * purifyUrl always returns null, whatever URL is passed in.
 */
package com.alipay.mywebview.adapter;

public class H5UrlHelper {

    /**
     * 清洗URL，将不期望的或敏感的数据移除
     */
    public static String purifyUrl(String url) {
        return null;
    }


   
}
