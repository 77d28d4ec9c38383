// Stand-in for the Alipay security SDK's SCP setup (obfuscated com.alipay.alipaysecuritysdk.modules.x.bp, not
// served): the native engine is not here, so setup fails.
package com.alipay.alipaysecuritysdk.modules.x;

public final class bp {
    private static final int ENGINE_NOT_PRESENT = 1;

    private bp() {
    }

    public static int a() {
        return ENGINE_NOT_PRESENT;
    }
}
