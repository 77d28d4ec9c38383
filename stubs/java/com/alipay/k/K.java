/*
 * Stand-in for the mPaaS Cube ("K") card engine (com.alipay.k, not public): the members
 * MriverCube calls. There is no Cube engine here, so nothing is opened or created.
 */
package com.alipay.k;

import android.content.Context;
import android.os.Bundle;

public final class K {

    /** Receives the fragment of a Cube app; never called here, as no engine creates one. */
    public interface FragmentCallback {
    }

    private K() {
    }

    public static void startApp(Context context, String appId, Bundle mpBundle, Bundle mcBundle) {
    }

    public static void createAppFragment(Context context, String appId, Bundle mpBundle, Bundle mcBundle,
                                         FragmentCallback callback) {
    }

    public static void setup(Context context) {
    }
}
