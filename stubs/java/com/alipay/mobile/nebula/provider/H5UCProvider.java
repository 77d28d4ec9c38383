// Stand-in for the Nebula container's web-core provider contract (com.alipay.mobile.nebula.provider, not public).
package com.alipay.mobile.nebula.provider;

import android.content.res.Configuration;

public interface H5UCProvider {

    boolean cannotInitUC();

    String getWebViewCoreSoPath();

    void setUCCoreDownloadUrl(String downloadUrl);

    String getUCCoreDownloadUrl();

    String getUCSdkVersion();

    boolean notifyConfigurationChanged(Configuration newConfig);

    boolean enableUCCorePreheadInit();
}
