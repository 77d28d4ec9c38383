// Stand-in for the Nebula container's log helper (com.alipay.mobile.nebula.util, not public): the MyWeb adapter's
// H5Log plus the warning calls.
package com.alipay.mobile.nebula.util;

public class H5Log extends com.alipay.mywebview.adapter.H5Log {

    public static void w(String tag, String message) {
    }

    public static void w(String tag, String message, Throwable throwable) {
    }

    public static void e(String tag, String message) {
    }
}
