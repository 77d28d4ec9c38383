// Stand-in for the MyWeb (mywebview) SDK's logger (com.alipay.mywebview.sdk, not public): forwards to the Proxy the
// shell installs; without one, nothing is written.
package com.alipay.mywebview.sdk.setup;

public final class MYWebViewLog {

    public interface Proxy {
        boolean isLoggable(String tag, int level);

        void v(String tag, String msg, Throwable tr);

        void d(String tag, String msg, Throwable tr);

        void i(String tag, String msg, Throwable tr);

        void w(String tag, String msg, Throwable tr);

        void e(String tag, String msg, Throwable tr);

        void wtf(String tag, String msg, Throwable tr);
    }

    private static volatile Proxy proxy;

    private MYWebViewLog() {
    }

    public static void setProxy(Proxy logProxy) {
        proxy = logProxy;
    }

    public static void d(String tag, String msg) {
        if (proxy != null) {
            proxy.d(tag, msg, null);
        }
    }

    public static void i(String tag, String msg) {
        if (proxy != null) {
            proxy.i(tag, msg, null);
        }
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (proxy != null) {
            proxy.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (proxy != null) {
            proxy.e(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (proxy != null) {
            proxy.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (proxy != null) {
            proxy.i(tag, msg, tr);
        }
    }
}
