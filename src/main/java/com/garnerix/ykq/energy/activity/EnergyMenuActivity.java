/*
 * Energy-management menu screen that gates navigation on the shared DownloadEnergyManager
 * singleton and keeps a blocking loading dialog up while that manager downloads energy data.
 * initData wires the menu entries, registers this activity as the view model's callback receiver,
 * then starts, rejoins or restarts the download depending on its current state. On first load in
 * the process, it asks the view model for the org list, overdue duration and warning limit; the
 * results come back through the three model interfaces and go to SharedPreferences or
 * EnergyDbService. Half a second later it asks to exempt the app from battery optimization.
 */
package com.garnerix.ykq.energy.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.common.utils.CollectionUtils;
import com.fenritor.app.common.utils.TZUtil;
import com.exam.commonbiz.base.BaseActivity;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.exam.commonbiz.widget.MMLoading;
import com.garnerix.ykq.energy.model.IEnergyTaskOverDurationModel;
import com.garnerix.ykq.energy.model.IFindOrgListModel;
import com.garnerix.ykq.energy.model.IGetWarningLimitModel;
import com.garnerix.ykq.energy.service.DownloadEnergyManager;
import com.garnerix.ykq.energy.service.EnergyDbService;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.HomeActivity;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.databinding.ActivityEnergyMenuBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ARouter resolves this path to the activity, so navigation elsewhere can reach it by path instead
 * of by class.
 */
@Route(path = "/app/energy/menu")
public class EnergyMenuActivity extends BaseActivity<EnergyViewModel, ActivityEnergyMenuBinding> implements IEnergyTaskOverDurationModel, IGetWarningLimitModel, IFindOrgListModel {
    /**
     * Holds the single loading dialog; it stays null until the first showLoading and is replaced
     * on each later call.
     */
    private MMLoading mmLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void initData() {
        binding.headBar.tvTitle.setText("能耗管理");
        binding.headBar.rlLeft.setOnClickListener(view -> {
            finish();
        });


        // The ledger and reading-task entries both check isDownloadComplete first; while the
        // download is incomplete they show a centered toast and stay on this screen.
        binding.llYibiaotaizhang.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (!DownloadEnergyManager.getInstance().isDownloadComplete()) {
                    showCenterToast("能耗数据下载中，请稍后");
                } else {
                    InstrumentBillListActivity.start(context);
                }
            }
        });
        binding.llChaobiaorenwu.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                if (!DownloadEnergyManager.getInstance().isDownloadComplete()) {
                    showCenterToast("能耗数据下载中，请稍后");
                } else {
                    ARouter.getInstance()
                            .build("/app/energy/task/list")
                            .navigation();
                }
            }
        });

        //拉起小程序
        binding.llChaobiaofuhe.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // The "page" key carries the target page path that TZUtil.startApp receives
                // together with the app id.
                Bundle bundle = new Bundle();
                bundle.putString("page", "/pages/energyList/energy/energyList"); // 需要跳转到的小程序页面路径
                TZUtil.startApp(EnergyMenuActivity.this, "YOUR_MINI_APP_ID", bundle);
            }
        });
        // The callbacks are registered before the requests further down, so their results reach
        // this activity.
        mViewModel.setEnergyTaskOverDurationModel(this);
        mViewModel.setGetWarningLimitModel(this);
        mViewModel.setFindOrgListModel(this);

        // 下载状态 1：开始；状态 2 且结果 2：下载完成
        DownloadEnergyManager downloadEnergyManager = DownloadEnergyManager.getInstance();
        // There are three branches. If no download has started, it is initialised and started. If
        // one is running, only a listener is attached to it. Otherwise the download is reset and
        // started again, so opening the menu after a finished download triggers a fresh one. Each
        // branch shows the dialog at once.
        if (downloadEnergyManager.isNotStartDownloading()) {
            showLoading();
            downloadEnergyManager.initData()
                    .onProgressChanged((state, status) -> {
                        // State 1 re-shows the dialog; only state 2 with status 2 hides it and
                        // reports completion. For example, (2, 1) leaves the dialog showing.
                        if (state == 1) {
                            showLoading();
                        } else if (state == 2 && status == 2) {
                            hideLoading();
                            showCenterToast("能耗数据更新完成");
                        }
                    })
                    .startDownload();
        } else if (downloadEnergyManager.isDownloading()) {
            showLoading();
            downloadEnergyManager.onProgressChanged((state, status) -> {
                if (state == 1) {
                    showLoading();
                } else if (state == 2 && status == 2) {
                    hideLoading();
                    showCenterToast("能耗数据更新完成");
                }
            });
        } else {
            showLoading();
            downloadEnergyManager.resetDownload();
            downloadEnergyManager
                    .onProgressChanged((state, status) -> {
                        if (state == 1) {
                            showLoading();
                        } else if (state == 2 && status == 2) {
                            hideLoading();
                            showCenterToast("能耗数据更新完成");
                        }
                    })
                    .startDownload();
        }

        // A value of 0 means the data has not been loaded yet. findOrgList sets it to 1, after
        // which all three requests are skipped, not just the org list.
        if (HomeActivity.loadEnergyData == 0) {
            mViewModel.findOrgList();//项目list
            mViewModel.getOverDuration();//获取超时时长
            mViewModel.getWarningLimit();//告警阀值
        }

        // Runs on this thread's looper 500 ms after initData returns, unless the activity is gone
        // by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ignoreBatteryOptimization(EnergyMenuActivity.this);

            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: the dialog is dropped while the screen is hidden and shown again
        // on return only if the download is still running.
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DownloadEnergyManager.getInstance().isDownloading()) {
            showLoading();
        }
    }

    @Override
    public void getWarningLimit(String warningLimit) {
        // Null or empty values leave the stored limit unchanged. The percent sign is stripped, so
        // "80%" is stored as "80".
        if (TextUtils.isEmpty(warningLimit)) {
            return;
        }
        SharedPreferencesUtils.setParam(EnergyMenuActivity.this.context, "sp_warning_limit", warningLimit.replace("%", ""));

    }

    @Override
    public void findOrgList(List<OrgProjectInfo> orgData) {
        // A null or empty list is replaced with an empty one, so the service is still started and
        // the loaded flag is still set.
        if (CollectionUtils.isEmpty(orgData)) {
            orgData = new ArrayList<>();
        }

        HomeActivity.loadEnergyData = 1;
        Intent intent = new Intent(context, EnergyDbService.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("opt_data", (Serializable) orgData);
        // Within the intent, "opt_data" is the integer 3, while the list travels inside the bundle
        // stored under "opt_data2".
        intent.putExtra("opt_data", 3);
        intent.putExtra("opt_data2", mBundle);
        EnergyDbService.start(context, intent);
    }

    @Override
    public void returnEnergyTaskOverDuration(Integer duration) {
        // A null duration keeps whatever value was saved before.
        if (duration == null) {
            return;
        }
        SharedPreferencesUtils.setParam(
                context,
                "sp_task_over_duration",
                duration
        );
    }

    protected void showLoading() {
        // No dialog is shown for a finishing or destroyed activity, since its window may no longer
        // accept one.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Any existing dialog is dismissed before a new one is built, so repeated calls from
        // progress callbacks never leave two dialogs on screen.
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(this)
                    .setMessage("正在更新设备数据，请勿退出")
                    .setCancelable(false)
                    .setCancelOutside(true)
                    .create();
        } else {
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(this)
                    .setMessage("正在更新设备数据，请勿退出")
                    .setCancelable(false)
                    .setCancelOutside(true)
                    .create();
        }
        // Failures from show are swallowed, so a dialog that cannot be shown does not crash the
        // screen.
        try {
            mmLoading.show();
        } catch (Exception ignored) {

        }

    }

    protected void hideLoading() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The dialog is dismissed only while it is showing, and the reference is kept for
        // showLoading to replace.
        if (mmLoading != null && mmLoading.isShowing()) {
            mmLoading.dismiss();
        }
    }

    public void ignoreBatteryOptimization(Activity activity) {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        boolean hasIgnored = false;
        // The exemption API exists only from API 23; on older devices nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                try {
                    // First tries the system request dialog for this package. If launching it
                    // throws, it falls back to the settings list of high-power applications by
                    // explicit component, and a failure there is ignored.
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = ComponentName.unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity");
                    intent.setComponent(cn);
                    try {
                        startActivity(intent);
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }
}
