// Stand-in for the mPaaS licence control (com.mpaas.control.api, not served by any registry): no licence is held
// here, so every check answers "invalid" (non-zero).
package com.mpaas.control.api;

import android.content.Context;

public final class LicenceUtils {
    private LicenceUtils() {
    }

    public static int licenceValid(Context context, int product, String version) {
        return -1;
    }
}
