/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): IdCardApi, the members the app
 * calls. The SDK checks its licence in init; no licence can be checked here (and no key is made),
 * so init always fails as the real SDK does without a valid licence, reporting
 * STID_E_LICENSE_INVALID to the listener on the main thread. No engine starts: inputData drops the
 * frames; stop and release end the task queue.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.ocr.quality.common.util.SyncTaskService;

public final class IdCardApi {

    private static SyncTaskService sTaskService;

    private IdCardApi() {
    }

    public static void init(String authKey, String licenseRes, String modelPath, String modelSha256,
                            final OnIdCardScanListener listener) {
        sTaskService = new SyncTaskService();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError("STID_E_LICENSE_INVALID");
            }
        });
    }

    public static void inputData(byte[] nv21, int width, int height, int scanSide, int scanMode) {
    }

    public static void stop() {
    }

    public static void release() {
        sTaskService = null;
    }
}
