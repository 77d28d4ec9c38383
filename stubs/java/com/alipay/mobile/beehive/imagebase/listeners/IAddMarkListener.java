// Stand-in for the mPaaS Beehive image library's watermark callback (com.alipay.mobile.beehive, not served).
package com.alipay.mobile.beehive.imagebase.listeners;

import android.graphics.Bitmap;

public interface IAddMarkListener {
    void onSuccess(Bitmap bitmap, int quality, Object extra);

    void onFailed(int code, String message, Object extra);
}
