/*
 * Shows a recognized ID card: the front and back images with rounded corners, plus the name,
 * gender and nation, birthday, number and front-image class taken from the launching intent. The
 * bitmaps are read from the shared ResultImageHelper, and onDestroy clears them there. The "next"
 * button checks storage and camera permissions, and only once both are held does it forward the
 * same intent, extras included, to the liveness screen. The activity registers with AppManager and
 * EventBus in onCreate and unregisters from both in onDestroy.
 */
package com.sensetime.sample.common.idcard.quality;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.constant.AppManager;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.sensetime.senseid.sdk.ocr.quality.id.ImageClassify;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResultActivity extends AppCompatActivity {

    /**
     * Flags stored in mCameraPermission and mWritePermission, which are only written in this
     * activity and not read back here.
     */
    public static final int GRANTED = 1;
    public static final int DENIED = 0;

    private static final int PERMISSIONS_REQUEST_CODE = 10086;

    private int mCameraPermission = DENIED;
    private int mWritePermission = DENIED;

    /**
     * Draws an anti-aliased rounded rectangle onto a transparent ARGB_8888 bitmap of the same
     * size, then draws the source with SRC_IN so that source pixels survive only where the
     * rectangle is opaque. The result is a new bitmap, so recycling the source later does not
     * affect what is displayed.
     */
    private static Bitmap getRoundCornerImage(Bitmap orgBitmap, int roundPx) {
        // 获取bitmap的宽高
        int width = orgBitmap.getWidth();
        int height = orgBitmap.getHeight();
        // 创建一个和原图同宽高的全透明位图
        Bitmap roundConcerImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundConcerImage); // 创建画布
        Paint paint = new Paint(); // 创建画笔
        paint.setAntiAlias(true); // 设置抗锯齿
        Rect rect = new Rect(0, 0, width, height); // 创建一个和原始位图相同大小的矩形区域
        RectF rectF = new RectF(rect);
        // 在全透明的位图上画一个带圆角的矩形
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        //取两层图的交集，按src来取
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 绘制底图，在交集的作用下，最终只留下了圆角矩形图案，不过颜色是和Bitmap一致的
        canvas.drawBitmap(orgBitmap, null, rect, paint);
        return roundConcerImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_info);
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (ResultImageHelper.getInstance().getFrontImage() != null) {
            // 3.5 dp converted to pixels and truncated; on a display with density 2.0 this gives 7
            // px.
            int roundRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, getResources().getDisplayMetrics());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inBitmap = null;

            if (ResultImageHelper.getInstance().getFrontImage() != null) {
                ((ImageView) findViewById(R.id.img_card_front)).setImageBitmap(getRoundCornerImage(ResultImageHelper.getInstance().getFrontImage(), roundRadius));
            }
        }

        if (ResultImageHelper.getInstance().getBackImage() != null) {
            int roundRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, getResources().getDisplayMetrics());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inBitmap = null;

            if (ResultImageHelper.getInstance().getBackImage() != null) {
                ((ImageView) findViewById(R.id.img_card_back)).setImageBitmap(getRoundCornerImage(ResultImageHelper.getInstance().getBackImage(), roundRadius));
            }
        }

        // Each line is hidden when its extra is missing; for example, a present extra_sex with a
        // null extra_nation hides the gender and nation line.
        bindValue(R.id.txt_name, R.string.label_result_name, getIntent().getStringExtra("extra_name"));
        bindValue(R.id.txt_gender_nation, R.string.label_result_gender_nation, getIntent().getStringExtra("extra_sex"), getIntent().getStringExtra("extra_nation"));
        bindValue(R.id.txt_birthday, R.string.label_result_birthday, getIntent().getStringExtra("extra_birthday"));
        bindValue(R.id.txt_card_number, R.string.label_result_card_number, getIntent().getStringExtra("extra_number"));

        String frontImageSource = getIntent().getStringExtra("extra_front_image_source");
        if (TextUtils.isEmpty(frontImageSource)) {
            findViewById(R.id.txt_card_type_front).setVisibility(View.GONE);
        } else {
            // valueOf needs the exact enum constant name, and any other non-empty string throws
            // IllegalArgumentException. The label is also saved under "idCardType" in SPUtils for
            // use outside this screen.
            String result = IdCardUtil.getIdCardType(this, ImageClassify.valueOf(frontImageSource));
            SPUtils.put(this, "idCardType", result);
            bindValue(R.id.txt_card_type_front, R.string.label_result_card_type_front, result);
        }

        ((Button) findViewById(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissions();
            }
        });
    }

    /**
     * Any EventBus post of the string "ResultActivity" closes this screen; other strings are
     * ignored.
     */
    @Subscribe
    public void onFinish(String forFinish) {
        if (forFinish.equals("ResultActivity")) {
            finish();
        }
    }

    private void checkPermissions() {
        // Below Android M, permissions are granted at install time, so detection starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startDetectionActivity(getIntent());

            return;
        }

        // Stays null while every permission is already held; only the missing ones are collected,
        // storage first and then camera.
        List<String> request = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mWritePermission = DENIED;
            request = new ArrayList<>();
            request.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            mWritePermission = GRANTED;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            mCameraPermission = DENIED;
            if (request == null) {
                request = new ArrayList<>();
            }
            request.add(Manifest.permission.CAMERA);
        } else {
            mCameraPermission = GRANTED;
        }

        if (request == null) {
            mCameraPermission = GRANTED;
            mWritePermission = GRANTED;
            startDetectionActivity(getIntent());
        } else {
            requestPermissions(request.toArray(new String[request.size()]), PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * All format arguments must be non-null; the first null hides the view and leaves its text
     * unset, otherwise the string resource is formatted with the arguments in order.
     */
    private void bindValue(int viewId, int formatStringId, Object... formatArgs) {
        for (Object object : formatArgs) {
            if (object == null) {
                findViewById(viewId).setVisibility(View.GONE);
                return;
            }
        }
        TextView textView = (TextView) findViewById(viewId);
        textView.setText(getString(formatStringId, formatArgs));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        // Passing null makes the helper recycle the bitmaps it held; the views show the rounded
        // copies, which are separate bitmaps.
        ResultImageHelper.getInstance().setFrontImage(null);
        ResultImageHelper.getInstance().setBackImage(null);
        EventBus.getDefault().unregister(this);
    }

    private static final int REQUEST_CODE_DETECT = 0;
    private void startDetectionActivity(Intent extras) {
        // Re-targets the launching intent itself, so every extra it carried reaches
        // SilentLivenessActivity unchanged.
        extras.setClass(this, SilentLivenessActivity.class);
        startActivityForResult(extras, REQUEST_CODE_DETECT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and an empty result array such as an interrupted request, are
        // ignored.
        if (requestCode != PERMISSIONS_REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        // A single denial returns without starting detection and without updating the flags; the
        // user has to press the button again.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        mCameraPermission = GRANTED;
        mWritePermission = GRANTED;
        startDetectionActivity(getIntent());
    }

    public void finishThis() {
        finish();
    }
}
