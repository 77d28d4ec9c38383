// Stand-in for the MyWeb SDK extension API (com.alipay.mywebview.sdk.extension, not public): tells the core
// whether the app is in the foreground.
package com.alipay.mywebview.sdk.extension;

public final class LifecycleProvider {
    public interface Provider {
        boolean isForeground();
    }

    private static volatile Provider provider;

    private LifecycleProvider() {
    }

    public static void setProvider(Provider lifecycleProvider) {
        provider = lifecycleProvider;
    }

    public static boolean isForeground() {
        return provider == null || provider.isForeground();
    }
}
