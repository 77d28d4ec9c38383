// Stand-in for the Alipay security SDK's trusted-terminal module contract (com.alipay.blueshield, not served).
package com.alipay.blueshield;

import android.content.Context;

public interface ITrustedModule {
    int initialize(Context context);

    int finitialize();
}
