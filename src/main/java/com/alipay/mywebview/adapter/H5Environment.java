/*
 * Both static lookups ignore any argument and always return null to callers.
 */
package com.alipay.mywebview.adapter;

/**
 * H5Environment
 */
public class H5Environment {
    public static Object getContext() {
        return null;
    }
    
    public static Object getConfigWithProcessCache(String configName){
        return null;
    }    
}
