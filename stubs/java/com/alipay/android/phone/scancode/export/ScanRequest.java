/*
 * Stand-in for the mPaaS scan SDK (com.alipay.android.phone.scancode, not public): the scan
 * request the app builds.
 */
package com.alipay.android.phone.scancode.export;

public class ScanRequest {

    public enum ScanType {
        QRCODE
    }

    private ScanType scanType = ScanType.QRCODE;

    public ScanRequest setScanType(ScanType scanType) {
        this.scanType = scanType;
        return this;
    }
}
