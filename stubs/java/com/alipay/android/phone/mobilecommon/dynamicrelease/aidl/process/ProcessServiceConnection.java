// Stand-in for the mPaaS dynamic-release SDK core (not served, not in this repo): the connection to its release process; no such process here, so every unzip reports failure.
package com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.process;

import android.content.Context;

public class ProcessServiceConnection {
    private final IDynamicReleaseProcessor processor = (zipPath, targetPath) -> false;

    public static ProcessServiceConnection request(Context context) {
        return new ProcessServiceConnection();
    }

    public static void release(Context context, ProcessServiceConnection connection) {
    }

    public IDynamicReleaseProcessor getDynamicReleaseProcessor() {
        return processor;
    }
}
