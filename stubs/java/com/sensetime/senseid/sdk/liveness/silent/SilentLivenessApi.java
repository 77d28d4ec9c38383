/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): SilentLivenessApi, the members
 * the app calls. The SDK checks its licence in init; no licence can be checked here (and no key is
 * made), so init always fails as the real SDK does without a valid licence: the listener gets
 * STID_E_LICENSE_FILE_NOT_FOUND when the licence file is missing, else STID_E_LICENSE_INVALID, on
 * the main thread. The engine then never starts: start and inputData do nothing.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;

public final class SilentLivenessApi {

    private SilentLivenessApi() {
    }

    public static void init(Context context, String apiKey, String apiSecret, String licensePath,
                            String detectModelPath, String alignModelPath, String qualityModelPath,
                            String frameSelectorModelPath, String antiSpoofingModelPath,
                            final OnLivenessListener listener) {
        final ResultCode code = licensePath == null || !new File(licensePath).isFile()
                ? ResultCode.STID_E_LICENSE_FILE_NOT_FOUND : ResultCode.STID_E_LICENSE_INVALID;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, null, null, null, null, -1, 0);
            }
        });
    }

    public static void setFaceDistanceRate(float closeRate, float farRate) {
    }

    public static void start() {
    }

    public static void inputData(byte[] image, PixelFormat format, Size imageSize, Rect targetRect,
                                 boolean isFrontCamera, int rotation) {
    }

    public static void stop() {
    }

    public static void release() {
    }
}
