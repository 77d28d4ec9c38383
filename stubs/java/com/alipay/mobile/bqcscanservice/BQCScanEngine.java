// Stand-in for the mPaaS scan SDK's engine (com.alipay.mobile.bqcscanservice, not served): the native focus
// algorithm is a device/native part; it measures no sharpness and gives no focus position here.
package com.alipay.mobile.bqcscanservice;

public class BQCScanEngine {

    public int focusSharpness(byte[] gray, int stride, int left, int top, int right, int bottom, int mode) {
        return -1;
    }

    public void antAfOpen(int width, int height, float focusDistanceLimit) {
    }

    public void antAfCmd(int cmd, byte[] gray, double[] input, float[] output) {
    }
}
