// Stand-in for the SenseID silent-liveness sample module's base screen (com.sensetime.liveness.silent, not served):
// the views and state FaceKaoQingActivity drives. The camera is a device: none is opened here, so no preview frame
// arrives; the preview size is the view's own.
package com.sensetime.liveness.silent;

import java.util.List;

import java.io.IOException;

import java.io.FileOutputStream;

import java.io.File;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

public abstract class AbstractSilentLivenessActivity extends AppCompatActivity implements Camera.PreviewCallback {

    /** The camera preview surface. */
    public static class CameraPreviewView extends View {
        public CameraPreviewView(Context context) {
            super(context);
        }

        public Rect convertViewRectToPicture(Rect viewRect) {
            return new Rect(viewRect);
        }
    }

    /** The mask drawn over the preview; the face is looked for inside its bounds. */
    public static class OverlayView extends View {
        public OverlayView(Context context) {
            super(context);
        }

        public Rect getMaskBounds() {
            return new Rect(0, 0, getWidth(), getHeight());
        }
    }

    /** The front camera. */
    public class SenseCamera {
        public Size getPreviewSize() {
            return new Size(mCameraPreviewView.getWidth(), mCameraPreviewView.getHeight());
        }

        public int getRotationDegrees() {
            return 0;
        }
    }

    protected TextView mTipsView;
    protected View mLoadingView;
    protected ImageView mCircleImg;
    protected CameraPreviewView mCameraPreviewView;
    protected OverlayView mOverlayView;
    protected SenseCamera mSenseCamera;
    protected boolean mStartInputData;
    protected boolean mIsCanceled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mCameraPreviewView = new CameraPreviewView(this);
        mOverlayView = new OverlayView(this);
        mCircleImg = new ImageView(this);
        mTipsView = new TextView(this);
        mLoadingView = new View(this);
        mLoadingView.setVisibility(View.GONE);
        root.addView(mCameraPreviewView);
        root.addView(mOverlayView);
        root.addView(mCircleImg);
        root.addView(mTipsView);
        root.addView(mLoadingView);
        setContentView(root);
        mSenseCamera = new SenseCamera();
    }

    protected abstract void reBegin(@Nullable ResultCode resultCode);

    protected String getErrorNotice(ResultCode resultCode) {
        return String.valueOf(resultCode);
    }

    protected void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Where the last result was saved: the serialized liveness data and the first face image. */
    protected String faceDataUrl;
    protected String faceImgUrl;

    protected void saveDataToFile(byte[] serializedInfo, List<byte[]> imageData) {
        faceDataUrl = write(new File(getFilesDir(), "silent_liveness_data"), serializedInfo);
        faceImgUrl = imageData == null || imageData.isEmpty()
                ? null : write(new File(getFilesDir(), "silent_liveness_image.jpg"), imageData.get(0));
    }

    private static String write(File file, byte[] data) {
        if (data == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
