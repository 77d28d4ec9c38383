// Stand-in for the Nebula container's switch-configuration provider contract (com.alipay.mobile.nebula.provider, not public).
package com.alipay.mobile.nebula.provider;

public interface H5ConfigProvider {

    String getConfig(String key);

    String getConfigWithProcessCache(String key);
}
