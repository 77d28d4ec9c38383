/*
 * Both methods ignore their URL argument: needAddHeader always gives false and getCORSUrl always
 * gives null.
 */
package com.alipay.mywebview.adapter;

public class H5ResourceCORSUtil {
    /**
     * 返回是否需要添加跨域头
     */
    public static boolean needAddHeader(String screamingUrl){
        return false;
    }
    
    /**
     * 获取跨域的URL，返回null说明不用添加跨域头了
     */
    public static String getCORSUrl(String cefUrl){
        return null;
    }
}
