/*
 * Full-screen image preview. start() launches the screen with a path or URL in the "opt_data"
 * extra. initData() then sets the title, makes the header's left area close the screen, and reads
 * that extra. Strings beginning with "http" are loaded through GlideUtil; any other string is
 * decoded into a Bitmap through BitmapUtil.
 */
package com.fenritor.app.common.imageviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenritor.app.base.util.BitmapUtil;
import com.fenritor.app.common.R;
import com.fenritor.app.common.databinding.ActivityImageViewBinding;
import com.fenritor.app.common.utils.GlideUtil;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.utils.OnFastClickListener;

public class ImageViewActivity extends BaseActivity<BaseViewModel, ActivityImageViewBinding> {

    private final String TAG = ImageViewActivity.class.getSimpleName();

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, ImageViewActivity.class);
        starter.putExtra("opt_data", url);
        // NEW_TASK lets callers start this screen from a non-Activity Context, such as the
        // application context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    public void initData() {
        binding.headBar.tvTitle.setText("图片预览");
        binding.headBar.rlLeft.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                finish();
            }
        });


        String url = getIntent().getStringExtra("opt_data");
        // A null or empty extra leaves nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        Log.d(TAG, "url:" + url);
        if (url.startsWith("http")) {
            GlideUtil.loadImageWithNoPlaceHolder(url, binding.ivBg);
        } else {
            Bitmap bitmap = BitmapUtil.getBitmap(url);
            // A null bitmap leaves the image view unchanged rather than clearing it.
            if (bitmap != null) {
                binding.ivBg.setImageBitmap(bitmap);
            }
        }
    }
}
