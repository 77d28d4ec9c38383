/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): the ID-card scan listener the
 * app implements; a scanned card or an error. The IdCardApi stand-in only ever reports an error.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.graphics.Bitmap;

public interface OnIdCardScanListener {

    void onError(String resultCode);

    void onSuccess(String name, String sex, String nation, String birthday, String number,
                   ImageClassify frontImageSource, Bitmap frontImage);
}
