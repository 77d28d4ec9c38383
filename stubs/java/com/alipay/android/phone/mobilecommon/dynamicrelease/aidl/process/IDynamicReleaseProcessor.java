// Stand-in for the mPaaS dynamic-release SDK core (not served, not in this repo): the release process's service interface.
package com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.process;

public interface IDynamicReleaseProcessor {
    boolean unzip(String zipPath, String targetPath);
}
