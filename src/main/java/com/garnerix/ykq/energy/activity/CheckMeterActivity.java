/*
 * Drives one meter-reading task on screen. It loads a CheckMeterInfo record, shows four photo
 * slots (the reading photo, the original meter, the new meter and a grid of owner-confirmation
 * photos), checks the typed reading against the previous one, and then either stores the record
 * locally or uploads the photos and submits the reading through the view model. Photos that are
 * picked or captured come back through onActivityResult, which routes each one by the shared
 * takePhotoType field and starts an upload at once when the network is usable. Saving and
 * submitting run checkInput, checkingHuanBi, checkingTongBi and continueCheck in that order, and
 * any step can stop with a toast or a confirmation dialog. Upload results return through
 * uploadFile, which fills the per-slot url fields and, depending on the nextStep value it was
 * given, resumes uploadCheckMeter or uploadCheckMeterOld; readingMeter then handles the server's
 * answer.
 */
package com.garnerix.ykq.energy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenritor.app.base.util.BitmapUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.imageviewer.ImageViewActivity;
import com.fenritor.app.common.utils.CollectionUtils;
import com.fenritor.app.common.utils.CommonCallBack;
import com.fenritor.app.common.utils.FileUtil;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.event.CheckMeterDataChangeEvent;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.net.NetUtils;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.EditTextDoubleNumWatchUtil;
import com.exam.commonbiz.utils.LoadDialogMgr;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.utils.SoftKeyBroadManager;
import com.exam.commonbiz.utils.StringUtils;
import com.exam.commonbiz.utils.ToastUtil;
import com.hjq.permissions.XXPermissions;
import com.zentelor.commonui.dialog.CommonBottomDialog;
import com.zentelor.commonui.dialog.CommonDialogInfo;
import com.zentelor.commonutil.permission.PermissionGroup;
import com.garnerix.ykq.energy.adapter.CheckMeterPhotoAdapter;
import com.garnerix.ykq.energy.bean.CheckMeterResponse;
import com.garnerix.ykq.energy.bean.UploadFileResponse;
import com.garnerix.ykq.energy.dialog.CheckMeterSubmitFailedDialog;
import com.garnerix.ykq.energy.dialog.CheckMeterSubmitSuccessDialog;
import com.garnerix.ykq.energy.dialog.CheckMeterSubmitWarningDialog;
import com.garnerix.ykq.energy.model.IFindTaskDetailModel;
import com.garnerix.ykq.energy.model.IReadingMeterModel;
import com.garnerix.ykq.energy.model.IUploadFileModel;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.energy.util.EnergyUtil;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.ActivityCheckMeterBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 抄表
 */
public class CheckMeterActivity extends BaseActivity<EnergyViewModel, ActivityCheckMeterBinding> implements IReadingMeterModel, IUploadFileModel, IFindTaskDetailModel, SoftKeyBroadManager.SoftKeyboardStateListener {

    /**
     * The task record being edited. initData loads it once; validation, the upload callbacks and
     * local saving then write to it. When restored photos exist, this same object is also added as
     * the single item of the matching one of the first three photo adapters.
     */
    private CheckMeterInfo mCheckMeterInfo;
    /**
     * Main reading photo slot. It holds at most one item, and the llTakephoto button is hidden
     * while that item exists. The item is either mCheckMeterInfo itself, when restored, or a fresh
     * record built in onActivityResult.
     */
    private CheckMeterPhotoAdapter mCheckMeterPhotoAdapter;
    /**
     * Original-meter photo slot, read through the original photo path and url getters; like the
     * main slot it holds one item at most.
     */
    private CheckMeterPhotoAdapter mCheckMeterPhotoAdapter2;
    /**
     * New-meter photo slot, read through the new photo path and url getters; it holds one item at
     * most.
     */
    private CheckMeterPhotoAdapter mCheckMeterPhotoAdapter3;
    /**
     * Besides real photos, this grid may hold one placeholder record whose photoPath is the
     * literal "takephoto" and which acts as the add button. Counting skips that record, and since
     * it has no url, the url lists built from the grid leave it out.
     */
    private CheckMeterPhotoAdapter mCheckMeterPhotoAdapter4;//业主确认拍照
    /**
     * Copied from the record in initData. It is used for the overtime check and sent as the task
     * id with the reading.
     */
    private Integer mTaskId;

    /**
     * Watches the scroll view for the soft keyboard. onCreate registers the listener and onDestroy
     * removes it.
     */
    private SoftKeyBroadManager softKeyBroadManager;

    /**
     * Opens the screen by task id. initData sees the "opt_data" extra and looks the record up with
     * CheckMeterPresenter.getByTaskIdWithoutComplete; if nothing is found, the screen closes with
     * a toast.
     */
    public static void start(Context mContext, Integer opt_data) {
        Intent intent = new Intent(mContext, CheckMeterActivity.class);
        intent.putExtra("opt_data", opt_data);
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen with a whole record, serialized into a nested Bundle under "bundle" and
     * "opt_data2". initData reads it only when the "opt_data" extra is absent.
     */
    public static void start(Context mContext, CheckMeterInfo opt_data2) {
        Intent intent = new Intent(mContext, CheckMeterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("opt_data2", opt_data2);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_meter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is read right after super.onCreate, so the base class must have created it by
        // then. The manager calls back onSoftKeyboardOpened and onSoftKeyboardClosed for
        // binding.scrollView.
        softKeyBroadManager  = new SoftKeyBroadManager(binding.scrollView);
        softKeyBroadManager.addSoftKeyboardStateListener(this);
    }

    /**
     * Sets up the screen in a fixed order. It resolves the record, wires the four photo slots and
     * the buttons, restores saved photos and readings, and locks editing for the completed state
     * 1. It then recomputes the conditional sections and requests the task detail. Every step
     * after the null check assumes mCheckMeterInfo is set.
     */
    @Override
    public void initData() {
        // The view model reports reading submissions and file uploads back to this activity
        // through these two interfaces. The task detail model is registered later, and only for
        // unfinished tasks.
        mViewModel.setReadingMeterModel(this);
        mViewModel.setUploadFileModel(this);
        // The task-id form takes priority over the serialized record when both extras are present.
        if (getIntent().hasExtra("opt_data")) {
            mCheckMeterInfo = CheckMeterPresenter.getByTaskIdWithoutComplete(getIntent().getIntExtra("opt_data", 0));
        } else {
            // A missing bundle or a value of another type throws here. The catch turns any such
            // failure into null, which the check below handles.
            try {
                mCheckMeterInfo = (CheckMeterInfo) getIntent().getBundleExtra("bundle").getSerializable("opt_data2");
            } catch (Exception e) {
                mCheckMeterInfo = null;
            }
        }

        // Everything below dereferences mCheckMeterInfo, so the method returns right after
        // finish().
        if (mCheckMeterInfo == null) {
            //未找到抄表任务，关闭页面
            showCenterToast("未找到抄表任务");
            finish();
            return;
        }

        mTaskId = mCheckMeterInfo.getTaskId();

        binding.headBar.tvTitle.setText("抄表");
        binding.headBar.rlLeft.setOnClickListener(v -> {
            //点击返回
            finish();
        });
        binding.tvTitle.setText(mCheckMeterInfo.getMeterName());
        // Attaches the shared numeric watcher to the reading field. For unfinished tasks the same
        // field also drives checkMeterInput below.
        EditTextDoubleNumWatchUtil.watchEditView(binding.edtMeter);

        // Each adapter gets the task state and its slot number, 1 to 4. The slot numbers match the
        // takePhotoType values and the position values handled in uploadFile.
        mCheckMeterPhotoAdapter = new CheckMeterPhotoAdapter(mCheckMeterInfo.getState(), 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(mCheckMeterPhotoAdapter);
        mCheckMeterPhotoAdapter.setOnItemClickListener(new CheckMeterPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CheckMeterInfo item) {
                // Shows the local file by default. Only a non-empty url that does not start with
                // "http" replaces it, prefixed with Constants.PIC_ADDRESS. For example, a url
                // "a/b.jpg" becomes PIC_ADDRESS + "a/b.jpg", while an empty url keeps the local
                // path.
                String picPath = item.getPhotoPath();
                if (!TextUtils.isEmpty(item.getPhotoUrl()) && !item.getPhotoUrl().startsWith("http")) {
                    picPath = Constants.PIC_ADDRESS + item.getPhotoUrl();
                }
                ImageViewActivity.start(context, picPath);
            }

            @Override
            public void onItemDeleteClick(CheckMeterInfo item) {
                // With both fields cleared, checkInput rejects a save or submit until a new main
                // photo is supplied. The button is shown again because the slot is now empty.
                mCurrentPhotoPath = "";
                mCurrentPhotoUrl = null;
                mCheckMeterPhotoAdapter.getData().remove(item);
                mCheckMeterPhotoAdapter.notifyDataSetChanged();

                binding.llTakephoto.setVisibility(View.VISIBLE);
            }
        });
        binding.llTakephoto.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                //拍照上传
                if (mCheckMeterPhotoAdapter.getData().size() > 0) {
                    // One photo per slot: when an item is already present, the chooser is not
                    // opened.
                    showCenterToast("最多只能拍一张图片");
                    return;
                }

                // takePhotoType is set before the chooser opens because selectFromCamera,
                // onActivityResult and the upload all read it to pick the slot. It is one shared
                // field, so the slot opened last decides where a pending result goes.
                takePhotoType = 1;
                List<CommonDialogInfo> data = new ArrayList<>();
                data.add(new CommonDialogInfo("拍照"));
                data.add(new CommonDialogInfo("相册"));
                new CommonBottomDialog().init(context).setData(data).setOnItemClickListener(name -> {
                    // Position 0 is the camera entry and any other position is the album, matching
                    // the order in which the two CommonDialogInfo items were added. On API 23 and
                    // above the choice goes through checkPermission, which calls the same method
                    // once all requested permissions are granted.
                    if (name.position == 0) {
                        //拍照
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                            checkPermission(0);
                        } else {
                            selectFromCamera();
                        }
                    } else {
                        //相册
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                            checkPermission(1);
                        } else {
                            selectFromAlbum();
                        }
                    }
                }).show();
            }
        });


        // Wired the same way as the main slot, but for the original meter: it sets takePhotoType 2
        // and its items use the original photo path and url.
        mCheckMeterPhotoAdapter2 = new CheckMeterPhotoAdapter(mCheckMeterInfo.getState(), 2);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerview2.setLayoutManager(linearLayoutManager2);
        binding.recyclerview2.setAdapter(mCheckMeterPhotoAdapter2);
        mCheckMeterPhotoAdapter2.setOnItemClickListener(new CheckMeterPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CheckMeterInfo item) {
                // Applies the same path-versus-url rule as the main slot, using the original photo
                // fields.
                String picPath = item.getOriginalPhotoPath();
                if (!TextUtils.isEmpty(item.getOriginalPhotoUrl()) && !item.getOriginalPhotoUrl().startsWith("http")) {
                    picPath = Constants.PIC_ADDRESS + item.getOriginalPhotoUrl();
                }
                ImageViewActivity.start(context, picPath);
            }

            @Override
            public void onItemDeleteClick(CheckMeterInfo item) {
                // Once these fields are empty, checkingHuanBi stops with the original-photo toast
                // whenever it reaches the old-meter branch.
                mCurrentPhotoPath2 = "";
                mCurrentPhotoUrl2 = null;
                mCheckMeterPhotoAdapter2.getData().remove(item);
                mCheckMeterPhotoAdapter2.notifyDataSetChanged();

                binding.llTakephoto2.setVisibility(View.VISIBLE);
            }
        });
        binding.llTakephoto2.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                //拍照上传
                if (mCheckMeterPhotoAdapter2.getData().size() > 0) {
                    showCenterToast("最多只能拍一张图片");
                    return;
                }

                takePhotoType = 2;
                List<CommonDialogInfo> data = new ArrayList<>();
                data.add(new CommonDialogInfo("拍照"));
                data.add(new CommonDialogInfo("相册"));
                new CommonBottomDialog().init(context).setData(data).setOnItemClickListener(name -> {
                    if (name.position == 0) {
                        //拍照
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                            checkPermission(0);
                        } else {
                            selectFromCamera();
                        }
                    } else {
                        //相册
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                            checkPermission(1);
                        } else {
                            selectFromAlbum();
                        }
                    }
                }).show();
            }
        });


        // New-meter slot, wired the same way with takePhotoType 3 and the new photo fields.
        mCheckMeterPhotoAdapter3 = new CheckMeterPhotoAdapter(mCheckMeterInfo.getState(), 3);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerview3.setLayoutManager(linearLayoutManager3);
        binding.recyclerview3.setAdapter(mCheckMeterPhotoAdapter3);
        mCheckMeterPhotoAdapter3.setOnItemClickListener(new CheckMeterPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CheckMeterInfo item) {
                String picPath = item.getNewPhotoPath();
                if (!TextUtils.isEmpty(item.getNewPhotoUrl()) && !item.getNewPhotoUrl().startsWith("http")) {
                    picPath = Constants.PIC_ADDRESS + item.getNewPhotoUrl();
                }
                ImageViewActivity.start(context, picPath);
            }

            @Override
            public void onItemDeleteClick(CheckMeterInfo item) {
                // Once these fields are empty, checkingHuanBi stops in the old-meter branch with
                // the new-photo toast.
                mCurrentPhotoPath3 = "";
                mCurrentPhotoUrl3 = null;
                mCheckMeterPhotoAdapter3.getData().remove(item);
                mCheckMeterPhotoAdapter3.notifyDataSetChanged();

                binding.llTakephoto3.setVisibility(View.VISIBLE);
            }
        });
        binding.llTakephoto3.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                //拍照上传
                if (mCheckMeterPhotoAdapter3.getData().size() > 0) {
                    showCenterToast("最多只能拍一张图片");
                    return;
                }

                takePhotoType = 3;
                List<CommonDialogInfo> data = new ArrayList<>();
                data.add(new CommonDialogInfo("拍照"));
                data.add(new CommonDialogInfo("相册"));
                new CommonBottomDialog().init(context).setData(data).setOnItemClickListener(name -> {
                    if (name.position == 0) {
                        //拍照
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                            checkPermission(0);
                        } else {
                            selectFromCamera();
                        }
                    } else {
                        //相册
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                            checkPermission(1);
                        } else {
                            selectFromAlbum();
                        }
                    }
                }).show();
            }
        });

        // A four-column grid. Unlike the single-photo slots it has no separate button; it relies
        // on the placeholder item instead.
        mCheckMeterPhotoAdapter4 = new CheckMeterPhotoAdapter(mCheckMeterInfo.getState(), 4);
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(context, 4);
        binding.recyclerview4.setLayoutManager(gridLayoutManager4);
        binding.recyclerview4.setAdapter(mCheckMeterPhotoAdapter4);
        mCheckMeterPhotoAdapter4.setOnItemClickListener(new CheckMeterPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CheckMeterInfo item) {
                String picPath = item.getPhotoPath();
                // Tapping the placeholder opens the chooser, and tapping a real photo opens the
                // viewer.
                if (TextUtils.equals("takephoto", picPath)) {
                    // The size includes the placeholder, so 10 items means 9 photos plus the
                    // button and the chooser is refused. With 9 items (8 photos and the button),
                    // one more photo is still allowed.
                    if (mCheckMeterPhotoAdapter4.getData().size() >= 10) {
                        showCenterToast("最多只能拍9张图片");
                        return;
                    }

                    // Results for slot 4 are inserted into this grid in onActivityResult rather
                    // than replacing its contents.
                    takePhotoType = 4;
                    List<CommonDialogInfo> data = new ArrayList<>();
                    data.add(new CommonDialogInfo("拍照"));
                    data.add(new CommonDialogInfo("相册"));
                    new CommonBottomDialog().init(context).setData(data).setOnItemClickListener(name -> {
                        if (name.position == 0) {
                            //拍照
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                                checkPermission(0);
                            } else {
                                selectFromCamera();
                            }
                        } else {
                            //相册
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                                checkPermission(1);
                            } else {
                                selectFromAlbum();
                            }
                        }
                    }).show();
                } else {
                    // Restored confirmation items carry only a url and no local path, so for a
                    // relative url the viewer gets PIC_ADDRESS plus that url.
                    if (!TextUtils.isEmpty(item.getPhotoUrl()) && !item.getPhotoUrl().startsWith("http")) {
                        picPath = Constants.PIC_ADDRESS + item.getPhotoUrl();
                    }
                    ImageViewActivity.start(context, picPath);
                }
            }

            @Override
            public void onItemDeleteClick(CheckMeterInfo item) {
                // Removes only the tapped item from the grid. The confirmation url lists that are
                // submitted or saved are built from the grid contents at that moment.
                mCurrentPhotoPath4 = "";
                mCurrentPhotoUrl4 = null;
                mCheckMeterPhotoAdapter4.getData().remove(item);
                mCheckMeterPhotoAdapter4.notifyDataSetChanged();
            }
        });
        // Both buttons run the same validation chain. The argument 1 ends in saveLocalCheckMeter
        // and 2 ends in an upload and submission.
        binding.tvSave.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                //点击保存

                //先对输入情况做校验
                checkInput(1);
            }
        });
        binding.tvSubmit.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                //点击提交

                //先对输入情况做校验
                checkInput(2);
            }
        });

        // Debug output of the loaded record under the tag "zdddz".
        Log.d("zdddz", "_id：" + mCheckMeterInfo.getId());
        Log.d("zdddz", "taskId：" + mCheckMeterInfo.getTaskId());
        Log.d("zdddz", "meterNo：" + mCheckMeterInfo.getMeterNo());
        Log.d("zdddz", "meterTaskId：" + mCheckMeterInfo.getMeterTaskId());
        Log.d("zdddz", "getPhotoPath：" + mCheckMeterInfo.getPhotoPath());
        Log.d("zdddz", "getPhotoUrl：" + Constants.PIC_ADDRESS + mCheckMeterInfo.getPhotoUrl());
        Log.d("zdddz", "上次抄表数：" + mCheckMeterInfo.getUpMeterQuantity());
        Log.d("zdddz", "上次使用量：" + mCheckMeterInfo.getUpPhr());
        Log.d("zdddz", "本次抄表数：" + mCheckMeterInfo.getMeterQuantity());

        // A restored main photo is shown by adding the record itself as the slot's item; either a
        // path or a url alone is enough.
        if (!TextUtils.isEmpty(mCheckMeterInfo.getPhotoPath()) || !TextUtils.isEmpty(mCheckMeterInfo.getPhotoUrl())) {
            mCheckMeterPhotoAdapter.addData(mCheckMeterInfo);
            binding.llTakephoto.setVisibility(View.GONE);
        } else {
            binding.llTakephoto.setVisibility(View.VISIBLE);
        }
        // A restored original photo also reveals the old-meter section and seeds the slot-2
        // fields, so checkingHuanBi accepts it without a new photo.
        if (TextUtils.isEmpty(mCheckMeterInfo.getOriginalPhotoUrl()) && TextUtils.isEmpty(mCheckMeterInfo.getOriginalPhotoPath())) {
            binding.llTakephoto2.setVisibility(View.VISIBLE);
            binding.llDataOld.setVisibility(View.GONE);
        } else {
            mCurrentPhotoPath2 = mCheckMeterInfo.getOriginalPhotoPath();
            mCurrentPhotoUrl2 = mCheckMeterInfo.getOriginalPhotoUrl();
            mCheckMeterPhotoAdapter2.addData(mCheckMeterInfo);
            binding.llTakephoto2.setVisibility(View.GONE);
            binding.llDataOld.setVisibility(View.VISIBLE);
        }
        // Does the same for the new meter photo. The old-meter section's visibility is left to the
        // branch above.
        if (TextUtils.isEmpty(mCheckMeterInfo.getNewPhotoUrl()) && TextUtils.isEmpty(mCheckMeterInfo.getNewPhotoPath())) {
            binding.llTakephoto3.setVisibility(View.VISIBLE);
        } else {
            mCurrentPhotoPath3 = mCheckMeterInfo.getNewPhotoPath();
            mCurrentPhotoUrl3 = mCheckMeterInfo.getNewPhotoUrl();
            mCheckMeterPhotoAdapter3.addData(mCheckMeterInfo);
            binding.llTakephoto3.setVisibility(View.GONE);
        }
        if (mCheckMeterInfo.getOriginalMeterQuantity() != null) {
            binding.edtMeter2.setText("" + mCheckMeterInfo.getOriginalMeterQuantity());
        }
        if (mCheckMeterInfo.getNewMeterQuantity() != null) {
            binding.edtMeter3.setText("" + mCheckMeterInfo.getNewMeterQuantity());
        }

        // The main slot fields are filled only from non-empty values, so an empty stored path or
        // url leaves them at their initial null.
        if (!TextUtils.isEmpty(mCheckMeterInfo.getPhotoPath())) {
            mCurrentPhotoPath = mCheckMeterInfo.getPhotoPath();
        }
        if (!TextUtils.isEmpty(mCheckMeterInfo.getPhotoUrl())) {
            mCurrentPhotoUrl = mCheckMeterInfo.getPhotoUrl();
        }
        if (mCheckMeterInfo.getMeterQuantity() != null) {
            binding.edtMeter.setText("" + mCheckMeterInfo.getMeterQuantity());
        }
        if (!TextUtils.isEmpty(mCheckMeterInfo.getRemark())) {
            binding.edtRemark.setText(mCheckMeterInfo.getRemark());
        }

        // State 1 is the completed state. Inputs are locked and the bottom bar with save and
        // submit is hidden, so the validation chain cannot start.
        if (1 == mCheckMeterInfo.getState()) {
            //已完成
            //仪表读数不可编辑
            binding.edtMeter.setEnabled(false);
            binding.edtMeter2.setEnabled(false);
            binding.edtMeter3.setEnabled(false);
            //备注说明不可编辑
            binding.edtRemark.setEnabled(false);
            //不可提交任务
            binding.llBottom.setVisibility(View.GONE);
            //不可拍照
            binding.llTakephoto.setVisibility(View.GONE);
        } else {
            //未完成
            binding.edtMeter.setEnabled(true);
            binding.edtRemark.setEnabled(true);
            //显示底部
            binding.llBottom.setVisibility(View.VISIBLE);

            // Every edit of the reading re-runs checkMeterInput, so the abnormal-cause, old-meter
            // and confirmation sections follow the typed value.
            binding.edtMeter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkMeterInput();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Runs once for the restored reading. Because checkMeterInput hides the three
            // conditional sections first, this call overrides the old-meter visibility set above
            // from restored photos. For completed tasks it never runs, so those earlier
            // visibilities stay in place.
            checkMeterInput();
        }

        binding.tvTitle.setText(mCheckMeterInfo.getMeterName());
        // Any meter type other than "电表" gets the water meter icon; initMeterInfo uses the same
        // test to choose the unit.
        if (TextUtils.equals("电表", mCheckMeterInfo.getMeterType())) {
            binding.ivIcon.setImageResource(R.drawable.img_dianbiao_logo);
        } else {
            binding.ivIcon.setImageResource(R.drawable.img_shuibiao_logo);
        }
        binding.tvDate.setText(mCheckMeterInfo.start);
        binding.tvMeterId.setText(mCheckMeterInfo.meterNo);

        // The two cause buttons do nothing on completed tasks. A tap stores the cause in the field
        // that checkInput checks and the submission sends, and also in the record that
        // saveLocalCheckMeter persists.
        binding.llBiaojuPosun.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (1 == mCheckMeterInfo.getState()) {
                    return;
                }

                abnormalCause = "表具损坏";
                initWeiRuZhuStatus(abnormalCause);

                mCheckMeterInfo.setAbnormalCause(abnormalCause);
            }
        });
        binding.llNotRuzhu.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (1 == mCheckMeterInfo.getState()) {
                    return;
                }

                abnormalCause = "未入住";
                initWeiRuZhuStatus(abnormalCause);

                mCheckMeterInfo.setAbnormalCause(abnormalCause);
            }
        });


        //异常原因不为空
        if (!TextUtils.isEmpty(mCheckMeterInfo.abnormalCause)) {
            // A stored cause is re-selected only when the conditions that show the selector still
            // hold; otherwise abnormalCause stays empty and checkInput may ask for a cause again.
            // Missing or unparseable readings count as 0 here. Example for a water meter: a stored
            // reading of 105 and a previous reading of 103 give a usage of 2, which is under the
            // threshold of 3.
            Double meterQuantity;
            try {
                meterQuantity = Double.parseDouble(mCheckMeterInfo.getMeterQuantity());
            } catch (Exception e) {
                meterQuantity = null;
            }
            Double upMeterQuantity;
            try {
                upMeterQuantity = Double.parseDouble(mCheckMeterInfo.getUpMeterQuantity());
            } catch (Exception e) {
                upMeterQuantity = null;
            }
            double phr = (meterQuantity != null ? meterQuantity : 0) - (upMeterQuantity != null ? upMeterQuantity : 0);

            boolean yikoudian = false;
            boolean yilldudian = false;

            // The flag needs both a non-empty resCode and the payment undertaker "代收代付". The same
            // pair is tested again in checkMeterInput and in the confirmation restore below.
            if (!TextUtils.isEmpty(mCheckMeterInfo.resCode) && TextUtils.equals("代收代付", mCheckMeterInfo.paymentUndertaker)) {
                yikoudian = true;
            }

            if (TextUtils.equals("水表", mCheckMeterInfo.getMeterType())) {
                if (phr < 3) {
                    yilldudian = true;
                }
            } else {
                if (phr < 10) {
                    yilldudian = true;
                }
            }

            if (yikoudian && yilldudian){
                binding.llWeiruzhuPosun.setVisibility(View.VISIBLE);

                abnormalCause = mCheckMeterInfo.abnormalCause;
                initWeiRuZhuStatus(mCheckMeterInfo.abnormalCause);
            }
        }

        //业主确认函：最后一个photoPath为"takephoto"的cell为拍照按钮，最多9张照片，每拍一张上传一张
        if (!TextUtils.isEmpty(mCheckMeterInfo.ownerConfirmUrl) && EnergyUtil.isJsonArray(mCheckMeterInfo.ownerConfirmUrl)) {
            //业主确认拍照url不为空且为json格式
            JSONArray confirmPhotos = JSON.parseArray(mCheckMeterInfo.ownerConfirmUrl);
             // ownerConfirmUrl has already passed EnergyUtil.isJsonArray and is read as an array
             // of url strings. Any stored value that check rejects leaves the grid empty.
             if (confirmPhotos != null) {
                for (int i = 0; i < confirmPhotos.size(); i++) {
                    // Each stored url becomes a bare record with only photoUrl set, so these items
                    // have no local path.
                    CheckMeterInfo checkMeterInfo3 = new CheckMeterInfo();
                    checkMeterInfo3.photoUrl = confirmPhotos.getString(i);
                    mCheckMeterPhotoAdapter4.addData(checkMeterInfo3);
                }

                if (!mCheckMeterPhotoAdapter4.getData().isEmpty()) {
                    //有照片

                    //先判断本次读数是否小于上次读数
                    Double meterQuantity;
                    try {
                        meterQuantity = Double.parseDouble(mCheckMeterInfo.getMeterQuantity());
                    } catch (Exception e) {
                        meterQuantity = null;
                    }

                    Double upMeterQuantity;
                    try {
                        upMeterQuantity = Double.parseDouble(mCheckMeterInfo.getUpMeterQuantity());
                    } catch (Exception e) {
                        upMeterQuantity = null;
                    }

                    // smaller is true only when both readings parse and the current one is lower,
                    // for example 80 against a previous 100.
                    boolean smaller = meterQuantity != null && upMeterQuantity != null && meterQuantity < upMeterQuantity;

                    boolean yikoudian = false;
                    if (!TextUtils.isEmpty(mCheckMeterInfo.resCode) && TextUtils.equals("代收代付", mCheckMeterInfo.paymentUndertaker)) {
                        yikoudian = true;
                    }

                    if (smaller && yikoudian) {
                        //展示
                        binding.llYezhuQuerenhan.setVisibility(View.VISIBLE);

                        //编辑状态下展示拍照，最多9张照片，最后一张为拍照按钮
                        if (1 != mCheckMeterInfo.getState()) {
                            // Only unfinished tasks get the placeholder, so completed tasks show
                            // the restored photos without an add button.
                            addOwnerConfirmTakePhotoCell();
                        }
                    }
                }
            }
        }


        // Fills the meter detail labels from the locally stored meter.
        initMeterInfo();


        // Completed tasks skip the detail request, so for them the return-reason row keeps its
        // layout visibility.
        if (1 != mCheckMeterInfo.getState()) {
            mViewModel.setFindTaskDetailModel(this);
            mViewModel.findTaskDetail("" + mCheckMeterInfo.taskId);
        }


        // Colours the first character of each of the five tips red.
        setMustInputTip(binding.tvHuanbiaoTip1);
        setMustInputTip(binding.tvHuanbiaoTip2);
        setMustInputTip(binding.tvHuanbiaoTip3);
        setMustInputTip(binding.tvHuanbiaoTip4);
        setMustInputTip(binding.tvHuanbiaoTip5);
    }

    /**
     * 业主确认拍照的条目数
     * mCheckMeterPhotoAdapter4中除了takephoto按钮之外的条目数
     */
    private int countOwnerConfirmPhotos() {
        // Example: a grid of [photo, photo, placeholder] gives 2. checkingHuanBi treats a result
        // of 0 as a blocker while the confirmation section is shown.
        int count = 0;
        for (int i = 0; i < mCheckMeterPhotoAdapter4.getData().size(); i++) {
            CheckMeterInfo info = mCheckMeterPhotoAdapter4.getData().get(i);
            if (!TextUtils.equals("takephoto", info.getPhotoPath())) {
                count++;
            }
        }

        return count;
    }

    private String mCurrentPhotoUrl4;

    /**
     * 若操作列表中无拍照添加条目，则添加一个
     */
    private void addOwnerConfirmTakePhotoCell() {
        // Appends a placeholder at the end only when no item already has photoPath "takephoto", so
        // repeated calls add at most one. An existing placeholder is not moved.
        List<CheckMeterInfo> data = mCheckMeterPhotoAdapter4.getData();
        if (data == null) {
            return;
        }
        boolean hasTakePhoto = false;
        for (int i = 0; i < data.size(); i++) {
            CheckMeterInfo tmp = data.get(i);
            if (TextUtils.equals("takephoto", tmp.getPhotoPath())) {
                hasTakePhoto = true;
                break;
            }
        }
        if (hasTakePhoto) {
            //有拍照条目则直接返回
            return;
        }

        CheckMeterInfo item = new CheckMeterInfo();
        item.setPhotoPath("takephoto");
        mCheckMeterPhotoAdapter4.addData(item);
        mCheckMeterPhotoAdapter4.notifyDataSetChanged();
    }

    /**
     * Recomputes the three conditional sections from the typed reading. All three are hidden
     * first, so blank or unparseable input leaves them hidden. A missing or unparseable previous
     * reading counts as 0, which makes the usage equal to the typed value.
     */
    private void checkMeterInput() {
        binding.llWeiruzhuPosun.setVisibility(View.GONE);
        binding.llDataOld.setVisibility(View.GONE);
        binding.llYezhuQuerenhan.setVisibility(View.GONE);

        String editMeterStr = binding.edtMeter.getText().toString();
        Double meterQuantity;
        try {
            meterQuantity = Double.parseDouble(editMeterStr);
        } catch (NumberFormatException e) {
            meterQuantity = null;
        }

        if (meterQuantity == null) {
            //不处理
            return;
        }

        Double upMeterQuantity;
        try {
            upMeterQuantity = Double.parseDouble(mCheckMeterInfo.getUpMeterQuantity());
        } catch (Exception e) {
            upMeterQuantity = null;
        }
        if (upMeterQuantity == null) {
            upMeterQuantity = 0d;
        }
        // Example for an electricity meter: a previous reading of 500 and a typed 505 give a usage
        // of 5, under the threshold of 10, so the cause selector shows when the payment flag is
        // set.
        double phr = meterQuantity - upMeterQuantity;

        //存在代收代付标识，用量小于阈值时展示异常原因选择
        if (!TextUtils.isEmpty(mCheckMeterInfo.resCode) && TextUtils.equals("代收代付", mCheckMeterInfo.paymentUndertaker)) {
            //水表阈值3，电表阈值10
            if (TextUtils.equals("水表", mCheckMeterInfo.getMeterType())) {
                if (phr < 3) {
                    binding.llWeiruzhuPosun.setVisibility(View.VISIBLE);
                }
            } else {
                if (phr < 10) {
                    binding.llWeiruzhuPosun.setVisibility(View.VISIBLE);
                }
            }
        }

        // A throwaway record carries the typed reading, its usage and the previous figures into
        // the presenter's check, so mCheckMeterInfo is not changed while the user types.
        CheckMeterInfo item = new CheckMeterInfo();
        item.setMeterQuantity("" + meterQuantity);
        item.setPhr("" + phr);
        item.setUpMeterQuantity(mCheckMeterInfo.getUpMeterQuantity());
        item.setUpPhr(mCheckMeterInfo.getUpPhr());

        // The old-meter section appears only when CheckMeterPresenter.isReadingMeterException
        // flags the item and the reading fell, for example 80 typed against a previous 100, a
        // usage of -20.
        if (CheckMeterPresenter.isReadingMeterException(item)
                && item.getUpMeterQuantity() != null && Double.parseDouble(item.getMeterQuantity()) < Double.parseDouble(item.getUpMeterQuantity())) {
            binding.llDataOld.setVisibility(View.VISIBLE);

            //存在代收代付标识，展示业主确认函拍照
            if (!TextUtils.isEmpty(mCheckMeterInfo.resCode) && TextUtils.equals("代收代付", mCheckMeterInfo.paymentUndertaker)) {
                // The confirmation grid shows only with the payment flag, and it then gets a
                // placeholder if it has none.
                binding.llYezhuQuerenhan.setVisibility(View.VISIBLE);

                //编辑状态下展示拍照，最多9张照片，最后一张为拍照按钮
                addOwnerConfirmTakePhotoCell();
            }
        }
    }

    /**
     * The span covers index 0 to 1, so the tip text must not be empty.
     */
    private void setMustInputTip(TextView tv) {
        SpannableString stringBuilder = new SpannableString(tv.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        stringBuilder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(stringBuilder);
    }

    private void initMeterInfo() {
        // Looked up by meter id in local storage. With no match, the method returns and the labels
        // keep their layout text.
        ElectricityWaterMeterInfo electricityWaterMeterNew = ElectricityWaterMeterPresenter.getByMeterId(mCheckMeterInfo.getMeterId());
        if (electricityWaterMeterNew == null) {
            return;
        }

        binding.tvBeilv.setText(String.format("仪表倍率：%s", electricityWaterMeterNew.meterPower));

        if (TextUtils.equals("电表", mCheckMeterInfo.getMeterType())) {
            binding.tvDanwei.setText(String.format("计量单位：%s", "度"));
        } else {
            binding.tvDanwei.setText(String.format("计量单位：%s", "立方"));
        }

        // A missing previous reading or usage is shown as 0, the same value the calculations use.
        if (mCheckMeterInfo.getUpMeterQuantity() == null) {
            binding.tvUp.setText(String.format("上次读数：%s", "0"));
        } else {
            binding.tvUp.setText(String.format("上次读数：%s", mCheckMeterInfo.getUpMeterQuantity() + ""));
        }

        if (mCheckMeterInfo.getUpPhr() == null) {
            binding.tvUsed.setText(String.format("上期用量：%s", "0"));
        } else {
            binding.tvUsed.setText(String.format("上期用量：%s", mCheckMeterInfo.getUpPhr() + ""));
        }


        binding.tvContent.setText(electricityWaterMeterNew.installPosition);

        // Each label is hidden when its value is empty, so only categories that are present take
        // space.
        if (!TextUtils.isEmpty(electricityWaterMeterNew.meterCategory)) {
            binding.tvLabel1.setVisibility(View.VISIBLE);
            binding.tvLabel1.setText(electricityWaterMeterNew.meterCategory);
        } else {
            binding.tvLabel1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(electricityWaterMeterNew.useClassification)) {
            binding.tvLabel2.setVisibility(View.VISIBLE);
            binding.tvLabel2.setText(electricityWaterMeterNew.useClassification);
        } else {
            binding.tvLabel2.setVisibility(View.GONE);
        }
    }

    /**
     * Empty means no cause has been chosen. The two cause buttons or a restored cause set it;
     * checkInput requires it when the selector is visible and usage is low; every submission sends
     * it.
     */
    private String abnormalCause = "";


    /**
     * Highlights one of the two cause options and greys the other. Any value other than "未入住"
     * highlights the damaged-meter option.
     */
    private void initWeiRuZhuStatus(String abnormalCause) {
        if (TextUtils.equals("未入住", abnormalCause)) {
            binding.tvNotRuzhu.setTextColor(getResources().getColor(R.color.color_orange));
            binding.ivNotRuzhu.setBackgroundResource(R.drawable.icon_checkmeter_selected);
            binding.llNotRuzhu.setBackgroundResource(R.drawable.shape_orange_out_radius_10);

            binding.tvBiaojuPosun.setTextColor(getResources().getColor(R.color.color_666666));
            binding.ivBiaojuPosun.setBackgroundResource(R.drawable.icon_checkmeter_unselect);
            binding.llBiaojuPosun.setBackgroundResource(R.drawable.shape_333333_out_radius_10);
        } else {
            binding.tvBiaojuPosun.setTextColor(getResources().getColor(R.color.color_orange));
            binding.ivBiaojuPosun.setBackgroundResource(R.drawable.icon_checkmeter_selected);
            binding.llBiaojuPosun.setBackgroundResource(R.drawable.shape_orange_out_radius_10);

            binding.tvNotRuzhu.setTextColor(getResources().getColor(R.color.color_666666));
            binding.ivNotRuzhu.setBackgroundResource(R.drawable.icon_checkmeter_unselect);
            binding.llNotRuzhu.setBackgroundResource(R.drawable.shape_333333_out_radius_10);
        }
    }

    /**
     * First step of the save and submit chain. The checks run in order: record present, task not
     * over its duration, reading present and numeric, main photo present, and a cause chosen when
     * low usage is flagged. The first failing check shows a toast and stops.
     */
    private void checkInput(final int nextStep) {
        //nextStep  1=本地保存   2=上传数据

        if (mCheckMeterInfo == null) {
            showCenterToast("数据有点问题，请退出页面重试");
            return;
        }
        // When CheckMeterPresenter.checkTaskOverDuration reports true for mTaskId, neither saving
        // nor submitting goes on.
        if (CheckMeterPresenter.checkTaskOverDuration(mTaskId)) {
            showCenterToast("任务已超时，禁止提交");
            return;
        }

        //先获取抄表数
        String editMeterStr = binding.edtMeter.getText().toString();
        if (TextUtils.isEmpty(editMeterStr)) {
            showCenterToast("抄表数不能为空");
            return;
        }

        Double meterQuantity;
        try {
            meterQuantity = Double.parseDouble(editMeterStr);
        } catch (NumberFormatException e) {
            meterQuantity = null;
        }
        if (meterQuantity == null) {
            showCenterToast("请输入正确的抄表数");
            return;
        }

        Double upMeterQuantity;
        try {
            upMeterQuantity = Double.parseDouble(mCheckMeterInfo.getUpMeterQuantity());
        } catch (Exception e) {
            upMeterQuantity = null;
        }
        if (upMeterQuantity == null) {
            upMeterQuantity = 0d;
        }
        // Example: a typed 120.5 with a previous 100 gives a usage of 20.5; with no previous
        // reading the usage is 120.5.
        Double phr = meterQuantity - upMeterQuantity;

        // The reading and usage are written into the record before the remaining checks, so the
        // exception checks in checkingHuanBi see them. They stay written even if a later check
        // stops the chain.
        mCheckMeterInfo.setMeterQuantity(String.valueOf(meterQuantity));
        mCheckMeterInfo.setPhr(String.valueOf(phr));

        if (TextUtils.isEmpty(mCurrentPhotoPath) && TextUtils.isEmpty(mCurrentPhotoUrl)) {
            showCenterToast("拍照不能为空");
            return;
        }

        // A cause is required only while the selector is shown and usage is still under the
        // meter's threshold, 3 for water and 10 otherwise. For example, water usage of 2 with no
        // cause chosen stops here.
        if (binding.llWeiruzhuPosun.getVisibility() == View.VISIBLE) {
            //水表用量小于3或者电表用量小于10的，需选择未入住 或者 表具损坏
            if (TextUtils.equals("水表", mCheckMeterInfo.getMeterType())) {
                if (phr < 3) {
                    if (TextUtils.isEmpty(abnormalCause)) {
                        showCenterToast("请选择异常原因");
                        return;
                    }
                }
            } else {
                if (phr < 10) {
                    binding.llWeiruzhuPosun.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(abnormalCause)) {
                        showCenterToast("请选择异常原因");
                        return;
                    }
                }
            }
        }

        //校验判断完毕，调用接口
        checkingHuanBi(nextStep);
    }

    /**
     * 环比判断
     */
    private void checkingHuanBi(final int nextStep) {
        // Second step. A reading exception or a year exception makes the remark mandatory. A
        // reading exception then needs a confirmed warning, and a fallen reading switches to the
        // old-meter flow, which needs original and new photos and readings, plus confirmation
        // photos when that section is shown.
        String remark = binding.edtRemark.getText().toString();
        if (CheckMeterPresenter.isReadingMeterException(mCheckMeterInfo) || CheckMeterPresenter.isReadingMeterYearException(mCheckMeterInfo)) {
            //环比异常或同比异常，备注说明必填
            if (TextUtils.isEmpty(remark)) {
                showCenterToast("请填写备注说明");
                return;
            }
        }
        mCheckMeterInfo.setRemark(remark);

        //环比异常时弹框确认提交
        if (CheckMeterPresenter.isReadingMeterException(mCheckMeterInfo)) {
            //环比异常

            String content = String.format("本期用量 > 环比数%s，\n 是否确认提交？", StringUtils.subZeroAndDot(CheckMeterPresenter.getWarningLimit()) + "%");
            // getMeterQuantity was just set in checkInput, so only the previous reading needs the
            // null guard. A fallen reading either continues the old-meter flow or changes the
            // warning text.
            if (mCheckMeterInfo.getUpMeterQuantity() != null && Double.parseDouble(mCheckMeterInfo.getMeterQuantity()) < Double.parseDouble(mCheckMeterInfo.getUpMeterQuantity())) {
                // When the old-meter section is already visible, its fields are validated here and
                // the warning dialog is skipped.
                if (binding.llDataOld.getVisibility() == View.VISIBLE) {
                    //使用旧抄表数据上传接口

                    if (TextUtils.isEmpty(mCurrentPhotoPath2) && TextUtils.isEmpty(mCurrentPhotoUrl2)) {
                        ToastUtil.showCenterToast("原仪表照片不能为空");
                        return;
                    }
                    String meterStr2 = binding.edtMeter2.getText().toString();
                    if (TextUtils.isEmpty(meterStr2)) {
                        ToastUtil.showCenterToast("请输入原仪表读数");
                        return;
                    }
                    // The original reading is stored as typed text before the new-meter checks;
                    // the new reading is stored only after all of them pass.
                    mCheckMeterInfo.originalMeterQuantity = meterStr2;

                    if (TextUtils.isEmpty(mCurrentPhotoPath3) && TextUtils.isEmpty(mCurrentPhotoUrl3)) {
                        ToastUtil.showCenterToast("新仪表照片不能为空");
                        return;
                    }
                    String meterStr3 = binding.edtMeter3.getText().toString();
                    if (TextUtils.isEmpty(meterStr3)) {
                        ToastUtil.showCenterToast("请输入新仪表起始读数");
                        return;
                    }

                    if (binding.llYezhuQuerenhan.getVisibility() == View.VISIBLE) {
                        //业主确认拍照不为空
                        if (countOwnerConfirmPhotos() == 0) {
                            showCenterToast("业主确认函照片不能为空");
                            return;
                        }
                    }

                    mCheckMeterInfo.newMeterQuantity = meterStr3;

                    // Local saving goes straight to continueCheck and skips checkingTongBi, which
                    // would clear the original, new and confirmation data.
                    if (nextStep == 1) {
                        continueCheck(nextStep);
                    } else {
                        uploadCheckMeterOld();
                    }
                    return;
                }

                content = "本次抄表数＜上次抄表数，\n 是否确认提交？";
            }

            // content is reassigned above, so the anonymous callback needs this effectively final
            // copy.
            String content2 = content;
            new CheckMeterSubmitWarningDialog().show(context, content, new CommonCallBack() {
                @Override
                public void callback(int position, Object data) {
                    // Only position 1 from the dialog proceeds; any other position leaves the
                    // screen as it is.
                    if (position == 1) {
                        // Only the fallen-reading text contains "本次抄表数", so this test tells the
                        // two warnings apart. Confirming that warning reveals the old-meter and
                        // confirmation sections and returns, so the user fills them in and presses
                        // the button again.
                        if (content2.contains("本次抄表数")) {
                            //展示原仪表和新仪表的拍照及读数
                            binding.llDataOld.setVisibility(View.VISIBLE);

                            //本次抄表数＜上次抄表数时，展示业主确认函
                            binding.llYezhuQuerenhan.setVisibility(View.VISIBLE);

                            //先清空原来的数据
                            mCheckMeterPhotoAdapter4.getData().clear();
                            // The grid is reset to a single placeholder, which drops any
                            // confirmation photos it held.
                            mCheckMeterPhotoAdapter4.notifyDataSetChanged();
                            CheckMeterInfo item = new CheckMeterInfo();
                            item.setPhotoPath("takephoto");
                            mCheckMeterPhotoAdapter4.addData(item);

                            return;
                        }

                        checkingTongBi(nextStep);
                    }
                }
            });
        } else {
            checkingTongBi(nextStep);
        }
    }

    /**
     * 环比判断通过后，再判断同比
     */
    private void checkingTongBi(final int nextStep) {
        //非环比异常才可清空相关字段
        mCheckMeterInfo.setOriginalPhotoUrl(null);
        // Third step, reached only outside the old-meter flow. It clears the original and new
        // meter data, both in the record and in the slot fields, and empties the confirmation grid
        // and ownerConfirmUrl, so a later save or submission carries none of them. A year
        // exception then needs one more confirmation.
        mCheckMeterInfo.setOriginalPhotoPath(null);
        mCheckMeterInfo.setOriginalMeterQuantity(null);
        mCheckMeterInfo.setNewPhotoUrl(null);
        mCheckMeterInfo.setNewPhotoPath(null);
        mCheckMeterInfo.setNewMeterQuantity(null);
        mCurrentPhotoUrl2 = null;
        mCurrentPhotoPath2 = null;
        mCurrentPhotoUrl3 = null;
        mCurrentPhotoPath3 = null;
        //非环比异常，则清空业主确认拍照
        mCheckMeterPhotoAdapter4.getData().clear();
        mCheckMeterPhotoAdapter4.notifyDataSetChanged();
        mCheckMeterInfo.setOwnerConfirmUrl("");

        if (CheckMeterPresenter.isReadingMeterYearException(mCheckMeterInfo)) {
            //同比异常

            String yearRate = StringUtils.subZeroAndDot(CheckMeterPresenter.getWarningLimit()) + "%";

            // The year warning uses the same presenter limit as the reading warning.
            String content = String.format("本期用量 > 同比数%s，\n 是否确认提交？", yearRate);
            new CheckMeterSubmitWarningDialog().show(context, content, new CommonCallBack() {
                @Override
                public void callback(int position, Object data) {
                    // Any other dialog position ends the chain without saving or submitting.
                    if (position == 1) {
                        continueCheck(nextStep);
                    }
                }
            });
        } else {
            //没有异常，继续提交
            continueCheck(nextStep);
        }
    }

    /**
     * Last step. Saving goes to saveLocalCheckMeter. Submitting sends the reading at once when the
     * main photo already has a url. Otherwise it uploads the local photo with this nextStep, and
     * uploadFile then calls uploadCheckMeter. Without network, or without any photo, it stops with
     * a toast.
     */
    private void continueCheck(final int nextStep) {
        if (nextStep == 1) {
            //本地保存
            saveLocalCheckMeter();
            return;
        } else {
            if (!TextUtils.isEmpty(mCurrentPhotoUrl)) {
                uploadCheckMeter();
            } else {
                if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                    if (NetUtils.isNetSystemUsable(context)) {
                        LoadDialogMgr.getInstance().show(context);

                        File f = new File(mCurrentPhotoPath);
                        // The path that is uploaded is taken from the File returned by
                        // BitmapUtil.AddTimeWatermark.
                        f = BitmapUtil.AddTimeWatermark(f);

                        // Slot position 1 and the incoming nextStep (2 here, because 1 returned
                        // above) make uploadFile store the main url and then call
                        // uploadCheckMeter.
                        mViewModel.uploadFile(1L, nextStep, 1, f.getAbsolutePath(), "");
                    } else {
                        showCenterToast("当前网络不可用，请先保存到本地");
                    }
                    return;
                }

                showCenterToast("图片有问题，请重新拍照");
            }
        }
    }


    /**
     * Server path of the main photo; empty means not uploaded yet. When uploadFile gets no
     * response it copies the local path in, so a non-empty value is not always a server path.
     */
    private String mCurrentPhotoUrl = null;//在线图片路径（照片路径及上传后返回的路径）
    /**
     * Same as above for the original meter photo; checkingTongBi resets it to null.
     */
    private String mCurrentPhotoUrl2 = null;//在线图片路径（照片路径及上传后返回的路径）
    /**
     * Same as above for the new meter photo; checkingTongBi resets it to null.
     */
    private String mCurrentPhotoUrl3 = null;//在线图片路径（照片路径及上传后返回的路径）

    /**
     * 上传抄表信息
     */
    private void uploadCheckMeter() {
        // Submits the reading and sends the record's original and new meter fields as they stand.
        // The reading is parsed again from the input, and a null previous reading is written back
        // as "0". Only grid items that have a url go into the confirmation array, so the
        // placeholder and photos not yet uploaded are left out.
        if (mCheckMeterInfo == null) {
            return;
        }

        String editMeterStr = binding.edtMeter.getText().toString();
        Double meterQuantity;
        try {
            meterQuantity = Double.parseDouble(editMeterStr);
        } catch (NumberFormatException e) {
            meterQuantity = null;
        }
        if (meterQuantity == null) {
            return;
        }
        if (mCheckMeterInfo.upMeterQuantity == null) {
            mCheckMeterInfo.upMeterQuantity = "0";
        }

        JSONArray photoUrlJSONArray = new JSONArray();
        for (int i = 0; i < mCheckMeterPhotoAdapter4.getData().size(); i++) {
            CheckMeterInfo tmp = mCheckMeterPhotoAdapter4.getData().get(i);
            if (!TextUtils.isEmpty(tmp.getPhotoUrl())) {
                photoUrlJSONArray.add(tmp.getPhotoUrl());
            }
        }

        LoadDialogMgr.getInstance().show(context, "数据上传中");
        Double upMeterQuantity = Double.parseDouble(mCheckMeterInfo.upMeterQuantity);
        // Example: a typed 150 with a previous "0" sends "150.0" for both the reading and the
        // usage, because that is how a Double 150 converts to a string.
        Double phr = meterQuantity - upMeterQuantity;
        // The server receives the abnormalCause field, not the record's own cause.
        mViewModel.readingMeter(mTaskId, "" + meterQuantity, "" + phr, mCurrentPhotoUrl, mCheckMeterInfo.getRemark(), mCheckMeterInfo.originalMeterQuantity, mCheckMeterInfo.originalPhotoUrl, mCheckMeterInfo.newMeterQuantity, mCheckMeterInfo.newPhotoUrl, photoUrlJSONArray.toJSONString(), abnormalCause);
    }

    /**
     * Local file paths, one per slot. For camera shots selectFromCamera sets them before the
     * camera opens; for album picks onActivityResult sets them.
     */
    private String mCurrentPhotoPath;//文件路径及拍摄时的图片路径
    private String mCurrentPhotoPath2 = null;//文件路径及拍摄时的图片路径
    private String mCurrentPhotoPath3 = null;//文件路径及拍摄时的图片路径
    /**
     * Slot 4 keeps only its latest shot or pick here; the grid items hold the paths of earlier
     * ones.
     */
    private String mCurrentPhotoPath4 = null;//文件路径及拍摄时的图片路径

    /**
     * Uploads one slot's photo with nextStep 3, so the uploadFile callback resumes
     * uploadCheckMeterOld. Without network it only shows a toast, and the old-meter flow stops
     * there.
     */
    private void uploadPhoto(final int uploadType, final String photoPath) {
        if (NetUtils.isNetSystemUsable(context)) {
            LoadDialogMgr.getInstance().show(context);

            File f = new File(photoPath);
            f = BitmapUtil.AddTimeWatermark(f);

            mViewModel.uploadFile(1L, 3, uploadType, f.getAbsolutePath(), "");
        } else {
            showCenterToast("当前网络不可用，请先保存到本地");
        }
    }


    /**
     * 使用旧抄表数据上传接口
     */
    private void uploadCheckMeterOld() {
        // The original meter photo is uploaded first, then the new meter photo. Each upload passes
        // nextStep 3, so the callback re-enters here until the url slots are filled, and only
        // then is the reading submitted.
        if (!TextUtils.isEmpty(mCurrentPhotoUrl2)) {
            //原仪表照片为url状态
        } else {
            // When uploadFile gets no response it copies the local path into the url field, so on
            // the next pass the slot counts as done and is not uploaded again.
            if (!TextUtils.isEmpty(mCurrentPhotoPath2)) {
                uploadPhoto(2, mCurrentPhotoPath2);
                return;
            }
        }

        if (!TextUtils.isEmpty(mCurrentPhotoUrl3)) {
            //新仪表照片为url状态
        } else {
            if (!TextUtils.isEmpty(mCurrentPhotoPath3)) {
                uploadPhoto(3, mCurrentPhotoPath3);
                return;
            }
        }


        // The main photo is uploaded here when it has no url yet, for example after it was taken
        // offline. Otherwise its url comes from the upload started when it was taken or from the
        // restored task.
        if (TextUtils.isEmpty(mCurrentPhotoUrl) && !TextUtils.isEmpty(mCurrentPhotoPath)) {
            uploadPhoto(1, mCurrentPhotoPath);
            return;
        }
        // From here on the code matches uploadCheckMeter, with the original and new urls now
        // filled in by the uploads.
        String editMeterStr = binding.edtMeter.getText().toString();
        Double meterQuantity;
        try {
            meterQuantity = Double.parseDouble(editMeterStr);
        } catch (NumberFormatException e) {
            meterQuantity = null;
        }
        if (meterQuantity == null) {
            return;
        }
        if (mCheckMeterInfo.upMeterQuantity == null) {
            mCheckMeterInfo.upMeterQuantity = "0";
        }

        JSONArray photoUrlJSONArray = new JSONArray();
        for (int i = 0; i < mCheckMeterPhotoAdapter4.getData().size(); i++) {
            CheckMeterInfo tmp = mCheckMeterPhotoAdapter4.getData().get(i);
            if (!TextUtils.isEmpty(tmp.getPhotoUrl())) {
                photoUrlJSONArray.add(tmp.getPhotoUrl());
            }
        }

        LoadDialogMgr.getInstance().show(context, "数据上传中");
        Double upMeterQuantity = Double.parseDouble(mCheckMeterInfo.upMeterQuantity);
        Double phr = meterQuantity - upMeterQuantity;
        mViewModel.readingMeter(mTaskId, "" + meterQuantity, "" + phr, mCurrentPhotoUrl, mCheckMeterInfo.getRemark(), mCheckMeterInfo.originalMeterQuantity, mCheckMeterInfo.originalPhotoUrl, mCheckMeterInfo.newMeterQuantity, mCheckMeterInfo.newPhotoUrl, photoUrlJSONArray.toJSONString(), abnormalCause);
    }

    /**
     * 保存本地抄表信息
     */
    private void saveLocalCheckMeter() {
        // Stores the record for a later upload. Only the local paths are copied from the slot
        // fields; urls already in the record stay as they are. Confirmation photos are kept only
        // if they already have a url, so grid photos taken offline are not saved.
        if (mCheckMeterInfo == null) {
            return;
        }

        // The main slot must hold an item; the message covers both a missing photo and a failed
        // upload.
        if (CollectionUtils.isEmpty(mCheckMeterPhotoAdapter.getData())) {
            showCenterToast("图片为空或上传失败，请重新拍照");
            return;
        }

        mCheckMeterInfo.setPhotoPath(mCurrentPhotoPath);
        mCheckMeterInfo.setOriginalPhotoPath(mCurrentPhotoPath2);
        mCheckMeterInfo.setNewPhotoPath(mCurrentPhotoPath3);

        JSONArray photoUrlJSONArray = new JSONArray();
        for (int i = 0; i < mCheckMeterPhotoAdapter4.getData().size(); i++) {
            CheckMeterInfo tmp = mCheckMeterPhotoAdapter4.getData().get(i);
            if (TextUtils.equals("takephoto", tmp.getPhotoPath())) {
                //跳过takephoto条目
                continue;
            }
            if (!TextUtils.isEmpty(tmp.getPhotoUrl())) {
                photoUrlJSONArray.add(tmp.getPhotoUrl());
            }
        }
        mCheckMeterInfo.setOwnerConfirmUrl(photoUrlJSONArray.toJSONString());
        //将自己的状态设置为未上传
        mCheckMeterInfo.setState(3);
        mCheckMeterInfo.setUpdateTime(DateUtil.getCurDateStr());

        // Any stored rows for the same meter task are deleted first, and the record is then
        // inserted with a null id, so a single new row replaces them.
        List<CheckMeterInfo> listGroupInfoBeans = CheckMeterPresenter.getByMeterTaskId(mCheckMeterInfo.getMeterTaskId());
        if (!CollectionUtils.isEmpty(listGroupInfoBeans)) {
            //先删除旧数据
            CheckMeterPresenter.deleteInTx(listGroupInfoBeans);
        }

        //有可能上面删了老数据，这里还需要添加新数据，如果没有删老数据，则这里的添加替换掉老数据
        //添加到数据库时需要把id设为null，才能添加
        mCheckMeterInfo.setId(null);
        CheckMeterPresenter.insertData(mCheckMeterInfo);


        ToastUtil.showToast("保存成功");
        // The change event and finish() run 200 ms later through a Handler on the current thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CheckMeterDataChangeEvent());
                finish();
            }
        }, 200);
    }

    /**
     * 相册/相机
     */
    private static final int REQUEST_IMAGE_GET = 1;
    /**
     * These request codes are passed by selectFromAlbum and selectFromCamera and checked in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * The value is read across the whole camera or album round trip, so opening another slot
     * before a result arrives redirects that result.
     */
    private int takePhotoType = 1;//拍照的类型， 1：抄表拍照， 2：原仪表照片， 3：新仪表照片， 4：业主确认函照片

    /**
     * Places a returned photo into the slot named by takePhotoType and uploads it right away;
     * cancelled results are ignored. Slots 1 to 3 replace their single item and clear the record's
     * url for that slot, so an old server path is not reused for the new photo. Slot 4 inserts the
     * photo before a trailing placeholder and makes sure a placeholder exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = null;
        File f = null;
        if (resultCode == RESULT_OK) {
            // Album picks return a content uri, which FileUtil turns into a file path; an empty
            // path skips everything below.
            if (requestCode == REQUEST_IMAGE_GET) {
                //相册选择照片回调
                filePath = FileUtil.getFilePathFromContentUri(data.getData(), this);//通过相册返回的数据获取文件路径
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                //拍照回调
                if (takePhotoType == 1) {
                    // With EXTRA_OUTPUT the camera writes to the file created in selectFromCamera,
                    // so the path comes from the slot field rather than from the result intent.
                    filePath = mCurrentPhotoPath;
                } else if (takePhotoType == 2) {
                    filePath = mCurrentPhotoPath2;
                } else if (takePhotoType == 3) {
                    filePath = mCurrentPhotoPath3;
                } else if (takePhotoType == 4) {
                    filePath = mCurrentPhotoPath4;
                }
            }

            Log.d(TAG, "filePath:" + filePath);
            if (!TextUtils.isEmpty(filePath)) {
                CheckMeterInfo item = new CheckMeterInfo();
                if (takePhotoType == 1) {
                    mCurrentPhotoPath = filePath;
                    item.setPhotoPath(filePath);
                } else if (takePhotoType == 2) {
                    mCurrentPhotoPath2 = filePath;
                    item.setOriginalPhotoPath(filePath);
                } else if (takePhotoType == 3) {
                    mCurrentPhotoPath3 = filePath;
                    item.setNewPhotoPath(filePath);
                } else if (takePhotoType == 4) {
                    mCurrentPhotoPath4 = filePath;
                    item.setPhotoPath(filePath);
                }

                List<CheckMeterInfo> items = new ArrayList<>();
                items.add(item);
                if (takePhotoType == 1) {
                    mCheckMeterPhotoAdapter.setNewData(items);
                    binding.llTakephoto.setVisibility(View.GONE);

                    mCheckMeterInfo.setPhotoUrl(null);
                } else if (takePhotoType == 2) {
                    mCheckMeterPhotoAdapter2.setNewData(items);
                    binding.llTakephoto2.setVisibility(View.GONE);

                    mCheckMeterInfo.setOriginalPhotoUrl(null);
                } else if (takePhotoType == 3) {
                    mCheckMeterPhotoAdapter3.setNewData(items);
                    binding.llTakephoto3.setVisibility(View.GONE);

                    mCheckMeterInfo.setNewPhotoUrl(null);
                } else if (takePhotoType == 4) {
                    //要加在takephoto的前面
                    List<CheckMeterInfo> listData4 = mCheckMeterPhotoAdapter4.getData();
                    //先找到takephoto条目的位置
                    int position4 = listData4.size();
                    if (listData4.size() > 0) {
                        CheckMeterInfo checkMeterInfo4 = listData4.get(listData4.size() - 1);
                        if (TextUtils.equals("takephoto", checkMeterInfo4.getPhotoPath())) {
                            position4 = listData4.size() - 1;
                        }
                    }
                    mCheckMeterPhotoAdapter4.addData(position4, item);
                    addOwnerConfirmTakePhotoCell();
                }
            }


            if (!TextUtils.isEmpty(filePath)) {
                // Without network nothing is uploaded here. continueCheck or uploadCheckMeterOld
                // uploads the main, original and new photos later, but grid photos stay without a
                // url.
                if (NetUtils.isNetSystemUsable(context)) {
                    LoadDialogMgr.getInstance().show(context);

                    File file = new File(filePath);
                    f = BitmapUtil.AddTimeWatermark(file);

                    // nextStep 0 uploads the photo only. The filePath without the watermark goes
                    // in as the last argument; slot-4 items hold that same path, and uploadFile
                    // matches them against uploadFileResponse.imageLocalPath.
                    mViewModel.uploadFile(1L, 0, takePhotoType, f.getAbsolutePath(), filePath);
                }
            }
        }
    }

    /**
     * Handles an upload result. A response stores the returned path in the slot's url field and in
     * the record. For slot 4 it sets the url on the grid item with the matching local path and
     * appends it to ownerConfirmUrl. With no response, slots 1 to 3 copy their local path into the
     * url field. Afterwards nextStep 2 continues with uploadCheckMeter and 3 with
     * uploadCheckMeterOld; any other value ends here.
     */
    @Override
    public void uploadFile(int nextStep, int position, UploadFileResponse uploadFileResponse) {
        //position    1抄表图片   2原仪表图片  3新仪表图片  4业主确认函图片
        //nextStep    2上传抄表数据   3旧表数据上传   其他只上传图片


        if (uploadFileResponse != null) {
            if (position == 1) {
                mCurrentPhotoUrl = uploadFileResponse.path;

                mCheckMeterInfo.setPhotoPath(mCurrentPhotoPath);
                mCheckMeterInfo.setPhotoUrl(mCurrentPhotoUrl);
            } else if (position == 2) {
                mCurrentPhotoUrl2 = uploadFileResponse.path;

                mCheckMeterInfo.setOriginalPhotoPath(mCurrentPhotoPath2);
                mCheckMeterInfo.setOriginalPhotoUrl(mCurrentPhotoUrl2);
            } else if (position == 3) {
                mCurrentPhotoUrl3 = uploadFileResponse.path;

                mCheckMeterInfo.setNewPhotoPath(mCurrentPhotoPath3);
                mCheckMeterInfo.setNewPhotoUrl(mCurrentPhotoUrl3);
            } else if (position == 4) {
                //业主确认拍照

                JSONArray photoUrls = null;
                // A stored value that is not a JSON array, such as the "" written by
                // checkingTongBi, starts a fresh array.
                if (EnergyUtil.isJsonArray(mCheckMeterInfo.ownerConfirmUrl)) {
                    photoUrls = JSON.parseArray(mCheckMeterInfo.ownerConfirmUrl);
                }
                if (photoUrls == null) {
                    //上面为空就重新定义空的
                    photoUrls = new JSONArray();
                }

                for (int i = 0; i < mCheckMeterPhotoAdapter4.getData().size(); i++) {
                    CheckMeterInfo tmp = mCheckMeterPhotoAdapter4.getData().get(i);
                    if (TextUtils.equals(tmp.getPhotoPath(), uploadFileResponse.imageLocalPath)) {
                        tmp.setPhotoUrl(uploadFileResponse.path);
                        photoUrls.add(uploadFileResponse.path);
                        // Only the first item with the matching path gets the url, so one response
                        // adds at most one entry.
                        break;
                    }
                }

                mCheckMeterInfo.setOwnerConfirmUrl(photoUrls.toJSONString());
            }
        } else {
            if (position == 1) {
                if (!CollectionUtils.isEmpty(mCheckMeterPhotoAdapter.getData())) {
                    // Each slot's items are built with that slot's own path setter, so each branch
                    // reads back its own path field.
                    mCurrentPhotoUrl = mCheckMeterPhotoAdapter.getData().get(0).photoPath;
                }
            } else if (position == 2) {
                if (!CollectionUtils.isEmpty(mCheckMeterPhotoAdapter2.getData())) {
                    mCurrentPhotoUrl2 = mCheckMeterPhotoAdapter2.getData().get(0).getOriginalPhotoPath();
                }
            } else if (position == 3) {
                if (!CollectionUtils.isEmpty(mCheckMeterPhotoAdapter3.getData())) {
                    mCurrentPhotoUrl3 = mCheckMeterPhotoAdapter3.getData().get(0).getNewPhotoPath();
                }
            }
        }


        if (nextStep == 2) {
            uploadCheckMeter();
            return;
        } else if (nextStep == 3) {
            uploadCheckMeterOld();
            return;
        }
    }

    /**
     * Handles the server's answer to a submission. A null response only closes the loading dialog,
     * and resultCode 201 is turned into success. On success the local task is marked complete by
     * meterTaskId; once the success dialog calls back, a change event with 1 is posted and the
     * screen closes. On failure the failed dialog shows the server message.
     */
    @Override
    public void readingMeter(CheckMeterResponse checkMeterResponse) {
        if (checkMeterResponse == null) {
            LoadDialogMgr.getInstance().dismiss();
            return;
        }
        if (checkMeterResponse.resultCode != null && checkMeterResponse.resultCode == 201) {
            //resultCode为201也视为成功
            checkMeterResponse.isSuccess = true;
        }

        if (checkMeterResponse.isSuccess) {
            //如果上传成功，抄表任务状态设置为完成
            CheckMeterPresenter.updateTaskCompleteByMeterTaskId(mCheckMeterInfo.meterTaskId);

            new CheckMeterSubmitSuccessDialog().show(this, new CommonCallBack() {
                @Override
                public void callback(int position, Object data) {
                    EventBus.getDefault().post(new CheckMeterDataChangeEvent(1));
                    finish();
                }
            });
        } else {
            LoadDialogMgr.getInstance().dismiss();

            new CheckMeterSubmitFailedDialog().show(context, checkMeterResponse.msg);
        }
    }

    /**
     * 打开系统相册选择照片
     */
    public void selectFromAlbum() {
        // Opens a picker for any image type, and the result arrives in onActivityResult with
        // REQUEST_IMAGE_GET. When no app handles the intent, only a toast is shown.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (intent.resolveActivity(getPackageManager()) != null) {
            //有能接收该意图的应用程序
            startActivityForResult(intent, REQUEST_IMAGE_GET);
        } else {
            //无法启动图片查看器
            ToastUtil.showToast("未找到图片查看器");
        }
    }

    /**
     * 打开系统相机拍照
     */
    private void selectFromCamera() {
        // The target file is created first and its path stored in the slot field chosen by
        // takePhotoType, because the camera writes to that file and onActivityResult reads the
        // path back from the field.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            //有能接收该意图的应用程序
            // Create the File where the photo should go
            File photoFile = FileUtil.createImageFile();//创建文件
            if (photoFile != null) {
                if (takePhotoType == 1) {
                    //mCurrentPhotoPath用于接收照片路径
                    mCurrentPhotoPath = photoFile.getAbsolutePath();
                } else if (takePhotoType == 2) {
                    mCurrentPhotoPath2 = photoFile.getAbsolutePath();
                } else if (takePhotoType == 3) {
                    mCurrentPhotoPath3 = photoFile.getAbsolutePath();
                } else if (takePhotoType == 4) {
                    mCurrentPhotoPath4 = photoFile.getAbsolutePath();
                }

                // The FileProvider authority is the package name plus ".fileprovider". It must
                // match a provider declared with that authority, or getUriForFile throws.
                Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//获取文件
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } else {
                // When no file could be created, the camera is not opened and only a debug log is
                // written.
                Log.d(TAG, "selectFromCamera---photoFile = null");
            }
        } else {
            //无法启动相机
            ToastUtil.showToast("无法启动相机");
        }
    }

    /**
     * Requests the PermissionGroup.TAKE_PHOTO set. Only when all of it is granted does it open the
     * camera for 0 or the album for any other value; a partial grant does nothing.
     */
    private void checkPermission(final int selectorType) {
        // 申请危险权限
        XXPermissions.with(this).permission(PermissionGroup.TAKE_PHOTO).request((permissions, all) -> {
            if (!all) {
                return;
            }
            if (selectorType == 0) {
                //拍照
                selectFromCamera();
            } else {
                //相册
                selectFromAlbum();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener that onCreate added.
        if (softKeyBroadManager!=null)
        softKeyBroadManager.removeSoftKeyboardStateListener(this);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Scrolls to a fixed offset of 1000 pixels when the keyboard opens; ScrollView clamps the
        // offset to its scroll range.
        Log.d("zdddz","onSoftKeyboardOpened");
        //input输入框被软键盘遮盖问题
        binding.scrollView.scrollTo(0,1000);

    }

    @Override
    public void onSoftKeyboardClosed() {
        // Scrolls back to the top when the keyboard closes.
        Log.d("zdddz","onSoftKeyboardClosed");
        //恢复input输入框被软键盘遮盖问题
        binding.scrollView.scrollTo(0,0);
    }

    /**
     * Answers the detail request that initData makes for unfinished tasks. Only isBack equal to 1
     * shows the return-reason row; null or any other value hides it.
     */
    @Override
    public void findTaskDetail(CheckMeterInfo data) {
        if (mCheckMeterInfo == null || data == null){
            return;
        }
        if (data == null || data.isBack == null || data.isBack != 1){
            //不是被退单的
            binding.llBackReason.setVisibility(View.GONE);
        }else {
            binding.llBackReason.setVisibility(View.VISIBLE);
            binding.tvBackReason.setText(""+data.returnReasons);
        }
    }
}
