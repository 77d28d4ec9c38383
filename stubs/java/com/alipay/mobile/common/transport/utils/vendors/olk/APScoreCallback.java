// Stand-in for the mPaaS network SDK's OPPO OLK score callback (com.alipay.mobile.common.transport, not public): the
// vendor service never reports here, so listeners are not kept.
package com.alipay.mobile.common.transport.utils.vendors.olk;

import com.alipay.mobile.common.transport.utils.vendors.VendorNetListener;

public class APScoreCallback {

    private static final APScoreCallback INSTANCE = new APScoreCallback();

    public static APScoreCallback getInstance() {
        return INSTANCE;
    }

    public void registerListener(VendorNetListener listener) {
    }
}
