/*
 * Opens the scanner activity in QR-code mode. It forwards the decoded text to a CommonCallBack on
 * the UI thread, or shows a retry toast when no data came back.
 */
package com.fenritor.app.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.adapter.MPScan;

public class QrcodeScanUtil {

    public static void scan(Activity activity, CommonCallBack commonCallBack){
        // Does nothing for a missing, finishing or destroyed activity, so the caller gets no
        // callback in that case.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        ScanRequest scanRequest = new ScanRequest();
        scanRequest.setScanType(ScanRequest.ScanType.QRCODE); // 二维码扫描
        // A false flag returns silently: neither the callback nor the toast is fired.
        MPScan.startMPaasScanActivity(activity, scanRequest, (aBoolean, result) -> {
            if (!aBoolean){
                return;
            }
            
            // Posts to the activity's UI thread so the toast and the callback run there whatever
            // thread the scan result arrives on.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result != null && result.getData() != null){
                        if (commonCallBack != null){
                            // Always reports code 0 with the data's string form. A null
                            // commonCallBack drops the result without a toast.
                            commonCallBack.callback(0,result.getData().toString());
                        }
                    }else{
                        Toast.makeText(activity,"扫码失败，请重试！",Toast.LENGTH_SHORT).show();
                    }
                }
            });

        });
    }


}
