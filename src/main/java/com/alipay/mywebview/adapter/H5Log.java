package com.alipay.mywebview.adapter;

/**
 * H5Log
 */
public class H5Log {
    
    /**
     * out put debug info
     */
    public static void debug(String tag, String message){
        // Every method here returns at once, so nothing is written for any tag or message.
        return;
    }
    
    /**
     * print d log
     */
    public static void d(String tag, String param){
        return;
    }
    
    /**
     * err log
     */
    public static void e(String param,Throwable throwable) {
        return;
    }
    
    /**
     * err log
     */
    public static void e(String exception,Exception e) {
        // A caught Exception argument selects this overload over the Throwable one. Both do
        // nothing.
        return;
    }
    
    /**
     * err log
     */
    public static void e(String param,String param2,Throwable throwable) {
        return;
    }
    
}
