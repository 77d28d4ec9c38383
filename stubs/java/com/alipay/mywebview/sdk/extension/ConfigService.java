// Stand-in for the MyWeb (mywebview) SDK's configuration hook (com.alipay.mywebview.sdk.extension, not public):
// answers through the Proxy the shell installs, else the defaults.
package com.alipay.mywebview.sdk.extension;

public class ConfigService {

    public interface Proxy {
        String getConfig(String key, String defaultValue);

        boolean getConfigBoolean(String key, boolean defaultValue);
    }

    private static final ConfigService INSTANCE = new ConfigService();

    private static volatile Proxy proxy;

    public static void setProxy(Proxy configProxy) {
        proxy = configProxy;
    }

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public boolean getConfigBoolean(String key, boolean defaultValue) {
        return proxy == null ? defaultValue : proxy.getConfigBoolean(key, defaultValue);
    }
}
