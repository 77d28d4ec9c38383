/*
 * Second registration screen: the user fills in project, post, contract start and end dates, and a
 * photo, then submits. Project and post come from picker activities started under 10000 and 10001,
 * and onActivityResult writes the returned "data" string into the matching text view. Each date
 * row opens a SelectDateDialog and keeps only the text before the first space. The upload row
 * offers camera or album; on Android M and later both go through checkPermission first, and the
 * image path ends up in mCurrentPhotoPath. Submit shows a tip dialog whose callback opens login
 * and finishes this screen.
 */
package com.garnerix.ykq.user.core.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fenritor.app.common.dialog.SelectDateDialog;
import com.fenritor.app.common.utils.CommonCallBack;
import com.fenritor.app.common.utils.FileUtil;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.base.BaseViewModel;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.utils.ToastUtil;
import com.hjq.permissions.XXPermissions;
import com.zentelor.commonui.dialog.CommonBottomDialog;
import com.zentelor.commonui.dialog.CommonDialogInfo;
import com.zentelor.commonutil.permission.PermissionGroup;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.dialog.SupplyAccountRegisterTip1Dialog;
import com.garnerix.ykq.user.databinding.ActivitySupplyAccountRegisterStep2Binding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName SupplyAccountRegisterStep2Activity
 * @Description 注册第二步，提交申请界面
 */
public class SupplyAccountRegisterStep2Activity extends BaseActivity<BaseViewModel, ActivitySupplyAccountRegisterStep2Binding> {

    /**
     * These codes must differ from the pickers' 10000 and 10001 so onActivityResult can tell the
     * four results apart.
     */
    private static final int REQUEST_IMAGE_GET = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Set to the camera's output file before the camera starts, or to the path resolved from the
     * album result; whichever happens last wins.
     */
    private String mCurrentPhotoPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, SupplyAccountRegisterStep2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_account_register_step2;
    }

    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                SupplyAccountRegisterStep2Activity.this.finish();
            }
        });
        binding.llProject.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                SelectProjectActivity.start(context);
            }
        });
        binding.llPost.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                SelectPostActivity.start(context);
            }
        });
        binding.llAgreementStart.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                new SelectDateDialog().init(context, "合同开始日期").setCommonCallBack((position, data) -> {
                    // A null result leaves the current text unchanged.
                    if (data == null) return;
                    // The dialog result is cast to String and cut at the first space, so a value
                    // of the form "date time" keeps only the date part.
                    String startDate = ((String) data).split(" ")[0];
                    binding.tvAgreementStart.setText(startDate);
                }).show();
            }
        });
        binding.llAgreementEnd.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                new SelectDateDialog().init(context, "合同结束日期").setCommonCallBack((position, data) -> {
                    if (data == null) return;
                    // Same trimming as the start date: the text before the first space is shown as
                    // the end date.
                    String startDate = ((String) data).split(" ")[0];
                    binding.tvAgreementEnd.setText(startDate);
                }).show();
            }
        });
        binding.llUploadPic.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                List<CommonDialogInfo> list = new ArrayList<>();
                list.add(new CommonDialogInfo("拍照"));
                list.add(new CommonDialogInfo("相册"));
                new CommonBottomDialog().init(context).setData(list).setOnItemClickListener(commonDialogInfo -> {
                    // Position 0 is the first entry added, the camera; any other position means
                    // the album.
                    if (commonDialogInfo.position == 0) {
                        // From Android M (API 23) permissions are granted at runtime, so they are
                        // requested first; on older versions they are granted at install and the
                        // picker launches directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkPermission(0);
                        } else {
                            selectFromCamera();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkPermission(1);
                        } else {
                            selectFromAlbum();
                        }
                    }
                }).show();
            }
        });
        binding.tvSubmit.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                SupplyAccountRegisterTip1Dialog dialog = new SupplyAccountRegisterTip1Dialog();
                // The callback ignores its position and data and always goes to login.
                dialog.show(context, "申请成功，请等待管理员审批后登录", new CommonCallBack() {
                    @Override
                    public void callback(int position, Object data) {
                        LoginActivity.start(context);
                        // Finishing removes this screen from the back stack, so going back from
                        // login does not return to the filled form.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            // Both pickers put the chosen name in the "data" extra; 10000 is the project picker,
            // 10001 the post picker.
            if (requestCode == 10000) {
                String data2 = data.getStringExtra("data");
                binding.tvProject.setText(data2);
            } else if (requestCode == 10001) {
                String data3 = data.getStringExtra("data");
                binding.tvPost.setText(data3);
            } else if (requestCode == REQUEST_IMAGE_GET) {//相册
                Uri uri = data.getData();
                // The album returns a content Uri, which FileUtil converts into a file path.
                mCurrentPhotoPath = FileUtil.getFilePathFromContentUri(uri, this);
            }
        }
    }

    private void checkPermission(int type) {
        // The same TAKE_PHOTO group is requested for both camera and album.
        XXPermissions.with(this).permission(PermissionGroup.TAKE_PHOTO).request((permissions, all) -> {
            // If any permission is denied the request ends with no message and nothing is
            // launched.
            if (!all) {
                return;
            }
            // type comes from the dialog: 0 for camera, anything else for album.
            if (type == 0) {
                selectFromCamera();
            } else {
                selectFromAlbum();
            }

        });
    }

    public void selectFromAlbum() {
        Intent takePictureIntent = new Intent(Intent.ACTION_PICK);
        takePictureIntent.setType("image/*");
        // Checking for a handler first avoids ActivityNotFoundException when no gallery app is
        // installed; a toast is shown instead.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_GET);
        } else {
            ToastUtil.showToast("未找到图片查看器");
        }
    }

    private void selectFromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = FileUtil.createImageFile();
            // If the file cannot be created, nothing is launched and no message is shown.
            if (photoFile != null) {
                mCurrentPhotoPath = photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        } else {
            ToastUtil.showToast("无法启动相机");
        }
    }
}
