/*
 * Shows the SenseCamera preview on this surface and maps view rectangles into camera picture
 * coordinates. start() stores the camera and frame callback, and surfaceCreated() marks the
 * surface ready. Both then go through startIfReady(), so the two calls may arrive in either order.
 * convertViewRectToPicture() reads the preview size and rotation that SenseCamera.open() recorded.
 */
package com.sensetime.liveness.silent.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.IOException;

/**
 * Surface that shows the SenseCamera preview. The preview starts once both the camera is given
 * and the surface exists; it stops when the surface goes away.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreviewView";

    private SenseCamera mCamera;
    private Camera.PreviewCallback mPreviewCallback;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; startIfReady does nothing while it is
     * false.
     */
    private boolean mSurfaceAvailable;

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void start(SenseCamera camera, Camera.PreviewCallback previewCallback) {
        mCamera = camera;
        mPreviewCallback = previewCallback;
        startIfReady();
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.stop();
        }
    }

    /**
     * Maps a rectangle of this view onto the upright camera picture, whose sides are swapped
     * when the frame is turned by 90 or 270 degrees.
     */
    public Rect convertViewRectToPicture(Rect viewRect) {
        // Until the camera reports a preview size and the view has been laid out, a copy of the
        // input comes back unscaled, which also keeps the divisions below from using a zero width
        // or height.
        if (mCamera == null || mCamera.getPreviewSize() == null || getWidth() == 0 || getHeight() == 0) {
            return new Rect(viewRect);
        }
        Size previewSize = mCamera.getPreviewSize();
        boolean turned = mCamera.getRotationDegrees() % 180 != 0;
        int pictureWidth = turned ? previewSize.getHeight() : previewSize.getWidth();
        int pictureHeight = turned ? previewSize.getWidth() : previewSize.getHeight();
        // Each axis scales on its own: a 1080x1920 view over a 640x480 preview turned 90 degrees
        // gives a 480x640 picture, scaleX 0.444 and scaleY 0.333, so a left edge of 162 becomes
        // 72; the casts below truncate toward zero.
        float scaleX = (float) pictureWidth / getWidth();
        float scaleY = (float) pictureHeight / getHeight();
        return new Rect((int) (viewRect.left * scaleX), (int) (viewRect.top * scaleY),
                (int) (viewRect.right * scaleX), (int) (viewRect.bottom * scaleY));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceAvailable = true;
        startIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceAvailable = false;
        // Only the preview stops; the camera stays open, so a later surfaceCreated can start it
        // again through startIfReady.
        stop();
    }

    private void startIfReady() {
        if (!mSurfaceAvailable || mCamera == null || !mCamera.isOpened()) {
            return;
        }
        try {
            mCamera.start(getHolder(), mPreviewCallback);
        } catch (IOException e) {
            // A failure is only logged: no preview runs, and neither start() nor surfaceCreated
            // learns of it.
            Log.e(TAG, "could not start the camera preview", e);
        }
    }
}
