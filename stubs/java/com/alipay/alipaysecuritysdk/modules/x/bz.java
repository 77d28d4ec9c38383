// Stand-in for the Alipay security SDK's soft-TEE state (obfuscated com.alipay.alipaysecuritysdk.modules.x.bz, not
// served): the context the soft TEE is set up with.
package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

public final class bz {
    private static final bz INSTANCE = new bz();

    public Context a_4;

    private bz() {
    }

    public static bz a() {
        return INSTANCE;
    }
}
