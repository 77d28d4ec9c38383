// Stand-in for the Alipay security SDK's trusted-terminal module (com.alipay.blueshield, not served): it runs in the
// SDK's native security engine, which is not here, so it never initializes (the manager then hands out no module).
package com.alipay.blueshield;

import android.content.Context;

public class TrustedEngineModule implements ITrustedEngineModule {
    private static final int ENGINE_NOT_PRESENT = 1;

    @Override
    public int initialize(Context context) {
        return ENGINE_NOT_PRESENT;
    }

    @Override
    public int finitialize() {
        return 0;
    }
}
