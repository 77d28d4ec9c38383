/*
 * Both logging entry points take a log record and return at once without using it.
 */
package com.alipay.mywebview.adapter;

/**
 * H5 logger
 *
 */
public class H5LogUtil {
    
    /**
     * logH5Exception
     */
    public static void logH5Exception(H5LogData data){
        return;
    }
    
    /**
     * logNebulaTech
     */
    public static void logNebulaTech(H5LogData data){
        return;
    }
}
