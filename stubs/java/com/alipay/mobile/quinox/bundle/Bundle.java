// Stand-in for the mPaaS Quinox framework's bundle (com.alipay.mobile.quinox, not public).
package com.alipay.mobile.quinox.bundle;

public interface Bundle {
    String getVersion();

    String getLocation();
}
