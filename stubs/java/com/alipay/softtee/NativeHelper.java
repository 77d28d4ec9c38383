// Stand-in for the Alipay security SDK's soft TEE (com.alipay.softtee, not served): its native library is not here,
// so it never initializes.
package com.alipay.softtee;

import android.content.Context;

public final class NativeHelper {
    private static final int ENGINE_NOT_PRESENT = 1;

    private NativeHelper() {
    }

    public static int init(Context context) {
        return ENGINE_NOT_PRESENT;
    }
}
