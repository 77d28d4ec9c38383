/*
 * Stand-in for the mPaaS scan SDK (com.alipay.android.phone.scancode, not public): the scan
 * result callback; the scanned text is the Intent's data.
 */
package com.alipay.android.phone.scancode.export;

import android.content.Intent;

public interface ScanCallback {

    void onScanResult(boolean success, Intent result);
}
