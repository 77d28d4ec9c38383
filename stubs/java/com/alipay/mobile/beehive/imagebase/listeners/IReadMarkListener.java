// Stand-in for the mPaaS Beehive image library's watermark-reading callback (com.alipay.mobile.beehive, not served).
package com.alipay.mobile.beehive.imagebase.listeners;

public interface IReadMarkListener {
    void onSuccess(byte[] mark, Float threshold, Object extra);

    void onFailed(int code, String message, Object extra);
}
