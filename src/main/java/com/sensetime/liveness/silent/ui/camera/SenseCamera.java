/*
 * Wraps the android.hardware.Camera API for the front camera. open() picks and configures the
 * device and records the preview size and frame rotation; start() binds a surface and a frame
 * callback; stop() halts frames; release() frees the device so open() can run again. start and
 * stop do nothing until open succeeds. CameraPreviewView reads getPreviewSize() and
 * getRotationDegrees() to map view rectangles into the picture.
 */
package com.sensetime.liveness.silent.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.IOException;
import java.util.List;

/**
 * The front camera of the liveness screens: opens it, picks the preview size nearest to
 * 640x480, and sends NV21 preview frames to a PreviewCallback.
 */
public class SenseCamera {

    private static final int PREFERRED_WIDTH = 640;
    private static final int PREFERRED_HEIGHT = 480;

    private final Context mContext;
    private Camera mCamera;
    private Size mPreviewSize;
    private int mRotationDegrees;

    public SenseCamera(Context context) {
        mContext = context;
    }

    /**
     * Opens the front camera; false when the device has none or it cannot be opened.
     */
    public boolean open() {
        // A second open keeps the device and the settings already chosen, and reports success.
        if (mCamera != null) {
            return true;
        }
        // Stays -1 unless a front-facing camera exists; the loop takes the lowest such id.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0) {
            return false;
        }
        try {
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            mCamera = null;
            return false;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // Sizes are ranked by pixel area alone, not by aspect ratio. Against the 307200-pixel
            // target, 720x480 (off by 38400) beats 352x288 (off by 205824). Because the comparison
            // is strict, a tie keeps the earlier size.
            if (best == null || Math.abs(size.width * size.height - PREFERRED_WIDTH * PREFERRED_HEIGHT)
                    < Math.abs(best.width * best.height - PREFERRED_WIDTH * PREFERRED_HEIGHT)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        mCamera.setParameters(parameters);
        // The size is read back after setParameters because that is the size the frames will
        // carry; 640x480 is assumed only if none is reported.
        Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
        mPreviewSize = previewSize == null ? new Size(PREFERRED_WIDTH, PREFERRED_HEIGHT)
                : new Size(previewSize.width, previewSize.height);
        // The front camera image is mirrored: the frame turns by the sensor angle plus the display's.
        mRotationDegrees = (info.orientation + getDisplayDegrees()) % 360;
        // The display orientation undoes the frame rotation: a sensor at 270 degrees on an
        // unrotated display gives mRotationDegrees 270 and a display orientation of 90. The modulo
        // turns 360 into 0 when the rotation is 0.
        mCamera.setDisplayOrientation((360 - mRotationDegrees) % 360);
        return true;
    }

    /**
     * Shows the preview on holder and hands every frame to callback.
     */
    public void start(SurfaceHolder holder, Camera.PreviewCallback callback) throws IOException {
        if (mCamera == null) {
            return;
        }
        mCamera.setPreviewDisplay(holder);
        mCamera.setPreviewCallback(callback);
        mCamera.startPreview();
    }

    public void stop() {
        if (mCamera != null) {
            // The callback is detached together with halting the preview, so it receives no
            // further frames.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public void release() {
        if (mCamera != null) {
            stop();
            mCamera.release();
            // Clearing the field makes isOpened() false and lets open() acquire the device again.
            mCamera = null;
        }
    }

    public boolean isOpened() {
        return mCamera != null;
    }

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getRotationDegrees() {
        return mRotationDegrees;
    }

    private int getDisplayDegrees() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
