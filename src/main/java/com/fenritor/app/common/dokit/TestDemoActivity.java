/*
 * Demo screen that collects manual checks: a text-to-speech announcement, picking a camera or
 * album image and sharing it with WXUtil, sharing a remote image, opening the web view with a
 * local extra, and starting an app through TZUtil. initData binds every button. Photo requests go
 * through checkPermission on API 23 and above, then through selectFromCamera or selectFromAlbum,
 * which start activities for result. onActivityResult turns the returned data into a file path and
 * shares it. mTextToSpeech and mCurrentPhotoPath carry state between clicks, results and
 * onDestroy.
 */
package com.fenritor.app.common.dokit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.common.R;
import com.fenritor.app.common.databinding.ActivityTestDemoBinding;
import com.fenritor.app.common.utils.FileUtil;
import com.fenritor.app.common.utils.TZUtil;
import com.fenritor.app.common.utils.WXUtil;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.utils.ToastUtil;
import com.hjq.permissions.XXPermissions;
import com.zentelor.commonui.dialog.CommonBottomDialog;
import com.zentelor.commonui.dialog.CommonDialogInfo;
import com.zentelor.commonui.titlebar.OnTitleBarListener;
import com.zentelor.commonutil.permission.PermissionGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TestDemoActivity extends BaseActivity<BaseViewModel, ActivityTestDemoBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, TestDemoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The most recently created engine. It is replaced on each announcement click and released in
     * onDestroy.
     */
    private TextToSpeech mTextToSpeech;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_demo;
    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        binding.btnWordReport.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
            // The earlier engine is shut down before a new one is made, so at most one engine is
            // held.
            if (mTextToSpeech != null) {
                mTextToSpeech.shutdown();
            }
            // A one-element array lets the init callback reach the engine, because the callback
            // object is created before the constructor returns and assigns it.
            final TextToSpeech[] engine = new TextToSpeech[1];
            engine[0] = new TextToSpeech(BasicApplication.getInstance(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                    // The template's first %s receives the fixed plate string and its second
                    // receives 567.8.
                    String word = String.format("%s" +"车辆已交费%s元，请抬杆。","沪A01234","567.8");
                    // Language, pitch and rate are set only after a successful init. On failure
                    // nothing is spoken.
                    if (status == TextToSpeech.SUCCESS) {
                        //音频设置中文
                        engine[0].setLanguage(Locale.CHINESE);
                        //设置音调
                        engine[0].setPitch(0.8f);
                        //设置语速
                        engine[0].setSpeechRate(0.9f);
                        // QUEUE_ADD queues the sentence twice so it plays back to back, where
                        // QUEUE_FLUSH would let the second call cut off the first.
                        for(int index = 0; index < 2; ++index){
                            engine[0].speak(word, TextToSpeech.QUEUE_ADD, null,"");
                        }
                    }
                    }
                });
            // Stored right after construction; onInit may run later, asynchronously.
            mTextToSpeech = engine[0];
            }
        });

        binding.btnTransport.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Dialog position 0 means camera, and any other position means album.
                List<CommonDialogInfo> list = new ArrayList<>();
                list.add(new CommonDialogInfo("拍照"));
                list.add(new CommonDialogInfo("相册"));
                new CommonBottomDialog().init(context).setData(list)
                        .setOnItemClickListener(commonDialogInfo -> {
                                if (commonDialogInfo.position == 0) {
                                    // Runtime permission requests exist only from Android M. Older
                                    // versions hold manifest permissions from install, so the pick
                                    // starts directly.
                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                        checkPermission(0);
                                    }else {
                                        selectFromCamera();
                                    }
                                } else {
                                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                        checkPermission(1);
                                    }else {
                                        selectFromAlbum();
                                    }
                                }
                        })
                        .show();
            }
        });

        binding.btnTransportUrl.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Shares a remote image by its URL instead of by a local file.
                WXUtil.shareV2Pic("网络图片名称", "https://alifei05.cfp.cn/creative/vcg/800/version23/VCG41175510742.jpg");
            }
        });

        binding.btnLocalH5.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // Opens the web view with an empty webUrl and a webUrlLocal extra.
                ARouter
                        .getInstance()
                        .build("/webview/X5WebViewActivity")
                        .withString("webUrlTitle", "本地测试")
                        .withString("webUrl", "")
                        .withString("webUrlLocal", "本地测试")
                        .navigation();
            }
        });

        binding.btnWx.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                TZUtil.startApp("YOUR_APP_ID");
            }
        });
    }

    /**
     * Both sources request the same TAKE_PHOTO group. If any permission is denied nothing happens;
     * otherwise sourceType 0 opens the camera and any other value opens the album.
     */
    private void checkPermission(final int sourceType){
        XXPermissions
                .with(this)
                .permission(PermissionGroup.TAKE_PHOTO)
                .request((permissions, allGranted) -> {
                    if (!allGranted) {
                        return;
                    }
                    if (sourceType == 0) {
                        selectFromCamera();
                    } else {
                        selectFromAlbum();
                    }
                });
    }

    public void selectFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Checking resolveActivity avoids ActivityNotFoundException when no gallery app exists,
        // and a toast is shown in that case instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_IMAGE_GET);
        } else {
            ToastUtil.showToast("未找到图片查看器");
        }
    }

    /**
     * Request codes that let onActivityResult tell an album pick from a camera capture.
     */
    private static final int REQUEST_IMAGE_GET = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Path of the file handed to the camera. It is also overwritten with each resolved result and
     * is the path that gets shared.
     */
    private String mCurrentPhotoPath;

    private void selectFromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = FileUtil.createImageFile();
            // A null file from FileUtil is only logged, and the camera is not started.
            if (photoFile != null) {
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                // The camera writes the full image to this content URI. The authority, package
                // name plus ".fileprovider", must match a FileProvider declared in the manifest or
                // getUriForFile throws.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } else {
                Log.d(TAG, "selectFromCamera---photoFile = null");
            }
        } else {
            ToastUtil.showToast("无法启动相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing.
        if (resultCode == RESULT_OK) {
            String filePath = null;
            if (requestCode == REQUEST_IMAGE_GET) {
                Uri uri = data.getData();
                filePath = FileUtil.getFilePathFromContentUri(uri, this);
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // Camera results use the path saved before launch, since the image went to
                // EXTRA_OUTPUT.
                if (mCurrentPhotoPath != null) {
                    filePath = mCurrentPhotoPath;
                }
            }
            Log.d(TAG, "filePath:" + filePath);
            // Only a non-empty path replaces the stored one. If an album pick resolves to empty,
            // the previous path, or null if none was stored, is shared.
            if(!TextUtils.isEmpty(filePath)){
                mCurrentPhotoPath = filePath;
            }

            WXUtil.shareV2Pic("图片名称", mCurrentPhotoPath);
        }
    }

    @Override
    protected void onDestroy() {
        // The engine is shut down to release its resources, then cleared before super.onDestroy().
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }

}
