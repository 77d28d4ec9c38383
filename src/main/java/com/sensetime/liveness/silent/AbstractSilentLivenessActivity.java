/*
 * Runs the camera side of a face liveness check. onCreate finds the views and builds the camera
 * wrapper. onResume opens the camera once the permission is held, asking at most once per
 * instance, and onPause stops the preview and releases the camera, so every resume reopens it.
 * onPreviewFrame passes each frame along with the mask's rectangle in picture coordinates.
 * showError's dialog either calls the subclass's reBegin or closes the screen. saveDataToFile
 * leaves the two file paths for the subclass, and onDestroy stops a running detection and always
 * releases the SDK.
 */
package com.sensetime.liveness.silent;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sensetime.liveness.silent.ui.OverlayView;
import com.sensetime.liveness.silent.ui.camera.CameraPreviewView;
import com.sensetime.liveness.silent.ui.camera.SenseCamera;
import com.sensetime.sample.common.silent.R;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Base of the silent-liveness screens: front-camera preview under a round face mask, the tips
 * line and the loading mark. Camera frames go to SilentLivenessApi while mStartInputData is set;
 * the subclass initialises the SDK and handles its results.
 */
public abstract class AbstractSilentLivenessActivity extends AppCompatActivity implements Camera.PreviewCallback {

    /**
     * Request code checked in onRequestPermissionsResult; results for any other code are ignored
     * there.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 10087;

    protected CameraPreviewView mCameraPreviewView;
    protected OverlayView mOverlayView;
    protected SenseCamera mSenseCamera;
    protected TextView mTipsView;
    protected View mLoadingView;
    /**
     * Resized in onCreate's layout listener to match the mask's bounds.
     */
    protected View mCircleImg;

    /** Frames are passed to the SDK only while this is set. */
    protected volatile boolean mStartInputData = false;
    /** Set while a detection runs; it is stopped when the screen closes. */
    protected boolean mIsCanceled = true;

    /** Files written by saveDataToFile: the face picture and the SDK's signed result. */
    protected String faceImgUrl;
    protected String faceDataUrl;

    /**
     * Set on the first request so that later resumes of this instance do not ask again.
     */
    private boolean mPermissionRequested = false;
    private AlertDialog mErrorDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the check runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_silent_liveness);
        mCameraPreviewView = findViewById(R.id.camera_preview);
        mOverlayView = findViewById(R.id.overlay);
        mTipsView = findViewById(R.id.txt_tips);
        mLoadingView = findViewById(R.id.img_loading);
        mCircleImg = findViewById(R.id.img_circle);
        mSenseCamera = new SenseCamera(this);
        // The face picture shown after a success sits exactly on the mask's round window.
        mOverlayView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect bounds = mOverlayView.getMaskBounds();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCircleImg.getLayoutParams();
                // The layout is only rewritten when the width or top differs, so a relayout with
                // the same mask doesn't set the params again. For example, a mask 600 wide at top
                // 200 gives the picture a width of 600, the same height, and margins from the
                // mask's left and top.
                if (params.width != bounds.width() || params.topMargin != bounds.top) {
                    params.width = bounds.width();
                    params.height = bounds.height();
                    params.leftMargin = bounds.left;
                    params.topMargin = bounds.top;
                    mCircleImg.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If permission is already granted, the camera opens straight away. Otherwise the request
        // is made once and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!mPermissionRequested) {
            mPermissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        // Both are stopped and released on every pause, so onResume has to open them again.
        mCameraPreviewView.stop();
        mSenseCamera.release();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults, which means the request was interrupted, counts as a refusal: a
        // message is shown and the screen closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, R.string.common_error_camera_permission, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void openCamera() {
        // open() reports failure as false. In that case no preview starts and only the error
        // dialog is shown.
        if (!mSenseCamera.open()) {
            showError(getString(R.string.common_error_camera));
            return;
        }
        mCameraPreviewView.start(mSenseCamera, this);
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        // Frames are dropped while the flag is false, for example before the subclass's SDK is
        // ready, during the online check, or after a result.
        if (!mStartInputData) {
            return;
        }
        // The size is read on every frame from the camera's preview size, which is the layout of
        // the nv21 buffer.
        int width = mSenseCamera.getPreviewSize().getWidth();
        int height = mSenseCamera.getPreviewSize().getHeight();
        // The mask bounds are converted from view coordinates to picture coordinates, so the SDK
        // gets the round window's region in the frame's own space. It is also given the camera's
        // rotation.
        SilentLivenessApi.inputData(nv21, PixelFormat.NV21, new Size(width, height),
                mCameraPreviewView.convertViewRectToPicture(mOverlayView.getMaskBounds()), true,
                mSenseCamera.getRotationDegrees());
    }

    /**
     * Starts a new detection after a failure; resultCode is the failure, or null.
     */
    protected abstract void reBegin(@Nullable ResultCode resultCode);

    /**
     * Shows the message in the tips line and in a dialog that offers a new detection or leaving.
     */
    protected void showError(String message) {
        mTipsView.setText(message);
        // A dialog that is still showing is dismissed first, so at most one error dialog is up at
        // a time.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        // The dialog cannot be cancelled: the user must pick detect-again, which calls
        // reBegin(null), or exit, which calls finish().
        mErrorDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.common_detect_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reBegin(null);
                    }
                })
                .setNegativeButton(R.string.common_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    protected String getErrorNotice(ResultCode resultCode) {
        // Each listed code gets its own message. Any other code gets the unknown-error text with
        // resultCode.name() filled in. resultCode must not be null, because switching on a null
        // enum throws NullPointerException.
        switch (resultCode) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
                return getString(R.string.common_error_license_file_not_found);
            case STID_E_LICENSE_INVALID:
                return getString(R.string.common_error_license_invalid);
            case STID_E_API_KEY_INVALID:
                return getString(R.string.common_error_api_key_invalid);
            case STID_E_DETECT_FAIL:
                return getString(R.string.common_error_detect_fail);
            case STID_E_TIMEOUT:
                return getString(R.string.common_error_timeout);
            case STID_E_HACK:
                return getString(R.string.common_error_hack);
            default:
                return getString(R.string.common_error_unknown, resultCode.name());
        }
    }

    /**
     * Writes the SDK's signed result to faceDataUrl and the first face picture (JPEG) to
     * faceImgUrl; either stays null when the SDK gave nothing for it.
     */
    protected void saveDataToFile(@Nullable byte[] serializedInfo, @Nullable List<byte[]> imageData) {
        // Files go in the silent_liveness folder under the app cache dir. If that folder can't be
        // created, the method returns before clearing anything, so both paths keep their earlier
        // values.
        File dir = new File(getCacheDir(), "silent_liveness");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // The paths are cleared before writing, so a failed write leaves null instead of a
        // previous run's path.
        faceDataUrl = null;
        faceImgUrl = null;
        // The same file names are overwritten on each call, so only the latest result is kept.
        if (serializedInfo != null && writeFile(new File(dir, "silent_liveness_data.protobuf"), serializedInfo)) {
            faceDataUrl = new File(dir, "silent_liveness_data.protobuf").getAbsolutePath();
        }
        // Only the first picture is saved. A null or empty list, or a null first entry, leaves
        // faceImgUrl null.
        if (imageData != null && !imageData.isEmpty() && imageData.get(0) != null
                && writeFile(new File(dir, "silent_liveness_face.jpg"), imageData.get(0))) {
            faceImgUrl = new File(dir, "silent_liveness_face.jpg").getAbsolutePath();
        }
    }

    private static boolean writeFile(File file, byte[] data) {
        // try-with-resources closes the stream even when the write fails. Any IOException gives
        // false, so no path is recorded for that file.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left attached to the closing window.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        // stop runs only while a detection is still marked as running. release runs in every case.
        if (mIsCanceled) {
            SilentLivenessApi.stop();
        }
        SilentLivenessApi.release();
        super.onDestroy();
    }
}
