/*
 * Implements NativeCrashApi by forwarding each call unchanged to the CrashApi it wraps and
 * returning generateTraces' result as given. This lets code written against NativeCrashApi drive
 * that crash SDK.
 */
package com.alipay.mobile.common.nativecrash;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.uc.crashsdk.export.CrashApi;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
class UcCrashApiAdapter implements NativeCrashApi {

    private final CrashApi crashApi;

    /**
     * Package-private; the wrapped CrashApi is fixed at construction and used for every call.
     */
    UcCrashApiAdapter(CrashApi crashApi) {
        this.crashApi = crashApi;
    }

    @Override
    public void addHeaderInfo(String key, String value) {
        crashApi.addHeaderInfo(key, value);
    }

    @Override
    public void setForeground(boolean isForeground) {
        crashApi.setForeground(isForeground);
    }

    @Override
    public void onExit() {
        crashApi.onExit();
    }

    @Override
    public void setNewInstall() {
        crashApi.setNewInstall();
    }

    @Override
    public boolean generateTraces(String path, long type) {
        return crashApi.generateTraces(path, type);
    }

}
