/*
 * isFeatureOn always returns false, ignoring both the name and the default.
 */
package com.alipay.mywebview.adapter;

public class H5FlashTinyUtils {
    public static boolean isFeatureOn(String toolName, boolean defValue) {
        
        return false;
    }
    
    public static final String FEATURE_UC_MAIN = "ucMain";
}
