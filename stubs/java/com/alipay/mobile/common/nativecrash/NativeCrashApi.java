// Stand-in for the mPaaS native-crash SDK's contract (com.alipay.mobile.common.nativecrash, not served).
package com.alipay.mobile.common.nativecrash;

public interface NativeCrashApi {
    void addHeaderInfo(String key, String value);

    void setForeground(boolean isForeground);

    void onExit();

    void setNewInstall();

    boolean generateTraces(String path, long type);
}
