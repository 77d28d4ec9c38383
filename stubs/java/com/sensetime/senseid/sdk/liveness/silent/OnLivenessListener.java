/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): the silent-liveness listener the
 * app implements.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {

    void onInitialized();

    void onFaceStatusChanged(int status, FaceOcclusion faceOcclusion, int faceDistanceStatus, int lightStatus);

    void onFailure(ResultCode resultCode, byte[] serializedInfo, List<byte[]> imageData, List<Rect> faceRectList,
                   String videoPath, int spoofingIndex, int cloudInternalErrCode);

    void onSuccess(byte[] serializedInfo, List<byte[]> imageData, List<Rect> faceRectList, String videoPath,
                   int spoofingIndex, int cloudInternalErrCode);

    void onOnlineCheckBegin();
}
