/*
 * Stand-in for the mPaaS scan SDK (com.alipay.android.phone.scancode, not public):
 * MPScan.startMPaasScanActivity. The scanner is a device: a run or a test sets the code it
 * "sees" beforehand with setNextResult; the scan then hands it back as the result Intent's data.
 * With nothing set, the scan ends as cancelled (success false, no Intent).
 */
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;

public final class MPScan {

    private static String nextResult;

    private MPScan() {
    }

    /** The code the next scan reads; null makes it end as cancelled. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public static void startMPaasScanActivity(Activity activity, ScanRequest request, ScanCallback callback) {
        String result;
        synchronized (MPScan.class) {
            result = nextResult;
            nextResult = null;
        }
        if (result == null) {
            callback.onScanResult(false, null);
        } else {
            callback.onScanResult(true, new Intent().setData(Uri.parse(result)));
        }
    }
}
