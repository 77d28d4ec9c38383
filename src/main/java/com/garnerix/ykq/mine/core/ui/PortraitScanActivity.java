package com.garnerix.ykq.mine.core.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sensetime.sample.common.idcard.quality.ResultActivity;
import com.sensetime.sample.common.idcard.quality.ResultImageHelper;

/**
 * Takes the portrait side of the ID card for real-name certification. The camera takes the card;
 * the picture goes to the ID-card result screen (ResultActivity), which goes on to the liveness
 * check. The callers ask for the portrait side only (extra_scan_side 1, extra_scan_mode 1). The
 * result is RESULT_OK once a picture was taken, RESULT_CANCELED otherwise.
 */
public class PortraitScanActivity extends AppCompatActivity {

    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera is already open and its answer still comes back here.
        if (savedInstanceState != null) {
            return;
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE_CAPTURE) {
            return;
        }
        Bitmap cardImage = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (cardImage == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ResultImageHelper.getInstance().setFrontImage(cardImage);
        startActivity(new Intent(this, ResultActivity.class));
        setResult(RESULT_OK);
        finish();
    }
}
