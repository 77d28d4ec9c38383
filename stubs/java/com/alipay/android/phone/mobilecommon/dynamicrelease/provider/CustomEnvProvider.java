// Stand-in for the mPaaS dynamic-release SDK's environment hook (not served).
package com.alipay.android.phone.mobilecommon.dynamicrelease.provider;

public interface CustomEnvProvider {
    String getEnv(String key);
}
