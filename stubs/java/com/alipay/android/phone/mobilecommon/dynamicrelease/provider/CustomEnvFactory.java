// Stand-in for the mPaaS dynamic-release SDK's environment hook holder (not served): none is registered.
package com.alipay.android.phone.mobilecommon.dynamicrelease.provider;

public final class CustomEnvFactory {

    private CustomEnvFactory() {
    }

    public static CustomEnvProvider getCustomEnvProvider() {
        return null;
    }
}
