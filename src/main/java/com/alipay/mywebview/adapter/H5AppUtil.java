/*
 * Its one static check ignores the bundle and always returns null.
 */
package com.alipay.mywebview.adapter;

import android.os.Bundle;

/**
 * H5 AppUtils
 */
public class H5AppUtil {
    
    public static Object isTinyWebView(Bundle bundle) {
        return null;
    }
}
