/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): the ID-card scan listener; this
 * stand-in only ever reports a failure.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

public interface OnIdCardScanListener {

    void onError(String resultCode);
}
