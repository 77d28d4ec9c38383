/*
 * Runs an ID-card scan screen. onCreate builds a full-screen camera preview with a bottom hint,
 * reads the side and mode extras and starts the engine. The surface callbacks open the back camera
 * and feed every preview frame to IdCardApi while mScanning is set. The engine answers through the
 * listener methods: onSuccess stops feeding, hands the front image to ResultImageHelper and the
 * fields to ResultActivity, then finishes with RESULT_OK, while onError stops feeding and shows a
 * blocking dialog whose retry calls startScan again. The camera lives from surfaceCreated to
 * surfaceDestroyed, and onDestroy closes the dialog and the engine.
 */
package com.garnerix.ykq.mine.core.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sensetime.sample.common.idcard.quality.IdCardEngineGuard;
import com.sensetime.sample.common.idcard.quality.ResultActivity;
import com.sensetime.sample.common.idcard.quality.ResultImageHelper;
import com.sensetime.sample.common.silent.R;
import com.sensetime.senseid.sdk.ocr.quality.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.quality.id.ImageClassify;
import com.sensetime.senseid.sdk.ocr.quality.id.OnIdCardScanListener;

import java.io.File;
import java.io.IOException;

/**
 * Scans the ID card for real-name certification with the SenseTime ID-card SDK (through
 * IdCardEngineGuard, which checks its licence in init): the back camera's preview frames go to the
 * SDK with the side and mode the callers ask for (extra_scan_side, extra_scan_mode). A scanned card
 * opens the ID-card result screen (ResultActivity) with its fields, which goes on to the liveness
 * check; an SDK error, such as a refused licence, stops the scan in a dialog that offers a new scan
 * or leaving, as the liveness screens do.
 */
public class PortraitScanActivity extends AppCompatActivity implements OnIdCardScanListener,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String API_KEY = "YOUR_API_KEY";

    private TextView mTipsView;
    private Camera mCamera;
    /**
     * Set when the camera opens and read for every frame, so frames are only handled once
     * surfaceCreated has filled it.
     */
    private Camera.Size mPreviewSize;
    private int mScanSide;
    private int mScanMode;
    /** Frames are passed to the SDK only while this is set. */
    private volatile boolean mScanning;
    private AlertDialog mErrorDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 1 when absent and are passed unchanged with every frame to
        // IdCardApi.inputData.
        mScanSide = getIntent().getIntExtra("extra_scan_side", 1);
        mScanMode = getIntent().getIntExtra("extra_scan_mode", 1);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        root.addView(preview);
        mTipsView = new TextView(this);
        mTipsView.setText("请将身份证人像面对准相机");
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setPadding(0, 0, 0, 120);
        root.addView(mTipsView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.setBackgroundColor(Color.BLACK);
        setContentView(root);
        // The engine starts here, before the surface exists; frames only arrive once
        // surfaceCreated has opened the camera.
        startScan();
    }

    private void startScan() {
        File modelDir = new File(getFilesDir(), "assets");
        // Raised before init so frames reach the engine as soon as they arrive; each retry from
        // the error dialog comes back through here and raises it again.
        mScanning = true;
        // The licence and model paths both sit in an "assets" folder under the app's files
        // directory, and this activity is passed as the listener that receives onSuccess and
        // onError.
        IdCardEngineGuard.init(API_KEY, new File(modelDir, "SenseID_Ocr_Idcard.lic").getAbsolutePath(),
                new File(modelDir, "M_Ocr_Idcard.model").getAbsolutePath(), null, this);
    }

    @Override
    public void onError(String resultCode) {
        mScanning = false;
        // Two licence codes map to their own messages; any other code is formatted into the
        // unknown-error text, so the raw code still shows.
        String message = "STID_E_LICENSE_INVALID".equals(resultCode) ? getString(R.string.common_error_license_invalid)
                : "STID_E_LICENSE_FILE_NOT_FOUND".equals(resultCode) ? getString(R.string.common_error_license_file_not_found)
                : getString(R.string.common_error_unknown, resultCode);
        mTipsView.setText(message);
        // Dismissing the old dialog first keeps repeated errors from stacking dialogs on top of
        // each other.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        // Not cancelable, so back or an outside tap can't close it: the user must either retry
        // through startScan or leave through finish.
        mErrorDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.common_detect_again, (dialog, which) -> startScan())
                .setNegativeButton(R.string.common_exit, (dialog, which) -> finish())
                .show();
    }

    @Override
    public void onSuccess(String name, String sex, String nation, String birthday, String number,
                          ImageClassify frontImageSource, Bitmap frontImage) {
        // Cleared first so frames still arriving while the activity closes are no longer sent to
        // the engine.
        mScanning = false;
        // The bitmap travels through the helper's shared instance, while only the text fields and
        // the image source's enum name, or null, go into the intent extras.
        ResultImageHelper.getInstance().setFrontImage(frontImage);
        startActivity(new Intent(this, ResultActivity.class)
                .putExtra("extra_name", name)
                .putExtra("extra_sex", sex)
                .putExtra("extra_nation", nation)
                .putExtra("extra_birthday", birthday)
                .putExtra("extra_number", number)
                .putExtra("extra_front_image_source", frontImageSource == null ? null : frontImageSource.name()));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        // Frames that arrive after a result or an error are dropped here.
        if (mScanning) {
            IdCardApi.inputData(nv21, mPreviewSize.width, mPreviewSize.height, mScanSide, mScanMode);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // With no argument, Camera.open opens the first back-facing camera and returns null
            // when there is none, in which case the preview stays black and no message is shown.
            mCamera = Camera.open();
            if (mCamera != null) {
                mPreviewSize = mCamera.getParameters().getPreviewSize();
                mCamera.setPreviewDisplay(holder);
                // Set after mPreviewSize is read, so onPreviewFrame can use it, and before
                // startPreview, so no early frame is missed.
                mCamera.setPreviewCallback(this);
                mCamera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            // A RuntimeException from open or an IOException from setPreviewDisplay only replaces
            // the hint text; the activity stays open.
            mTipsView.setText("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (mCamera != null) {
            // The callback is removed before stopping and releasing, so no frame is delivered for
            // a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
        // The engine is torn down on every way out, whether by a result, by the exit button or by
        // back.
        IdCardEngineGuard.destroy();
        super.onDestroy();
    }
}
