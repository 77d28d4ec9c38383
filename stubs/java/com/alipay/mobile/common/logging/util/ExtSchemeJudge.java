// Stand-in for the mPaaS logging SDK (com.alipay.mobile.common.logging.util, not public): how the app was
// started. This host never starts on the UC render scheme.
package com.alipay.mobile.common.logging.util;

public class ExtSchemeJudge {
    private static final ExtSchemeJudge INSTANCE = new ExtSchemeJudge();

    public static ExtSchemeJudge getInstance() {
        return INSTANCE;
    }

    public boolean isUcMainRender() {
        return false;
    }
}
