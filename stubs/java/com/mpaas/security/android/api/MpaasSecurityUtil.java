// Stand-in for the mPaaS security SDK (com.mpaas.security, not served): it signs with the app's licensed security
// image, which is not here, so every signing request is refused.
package com.mpaas.security.android.api;

import com.alipay.mobile.common.netsdkextdependapi.security.SignRequest;
import com.alipay.mobile.common.netsdkextdependapi.security.SignResult;

public final class MpaasSecurityUtil {

    private MpaasSecurityUtil() {
    }

    public static SignResult signature(SignRequest request) {
        return new SignResult();
    }
}
