/*
 * Builds the personal-center tab. Setup binds the fragment, shows the app version and creates the
 * column list and its adapter. setUpData then uses the current account number to load four things
 * from the shared HomeTabViewModel: profile information, column entries, a performance radar chart
 * and the kaoqingWhite flag. Each is observed as LiveData and written into the binding or into
 * fields. When the fragment is shown again, only the profile and the flag are reloaded. A tap on a
 * column routes by its type and path, and the certificate entry uses kaoqingWhite and a stored
 * verification flag to pick a liveness screen or a camera-permission flow that ends in
 * PortraitScanActivity.
 */
package com.garnerix.ykq.house.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenritor.app.base.BaseViewModelFragment;
import com.fenritor.app.base.adapter.RVBindingAdapter;
import com.fenritor.app.base.util.DeviceUtil;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.HostUtil;
import com.fenritor.app.common.utils.IsFastClick;
import com.fenritor.app.common.utils.Ldentifier;
import com.fenritor.app.common.utils.TZUtil;
import com.fenritor.app.library.uc.user.model.ColumnModel;
import com.fenritor.app.library.uc.user.model.RadarChartModel;
import com.fenritor.app.library.uc.user.net.request.HomeFloorRequest;
import com.mpaas.mriver.api.debug.MriverDebug;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.HomeTabViewModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.ViewModelFactory;
import com.garnerix.ykq.house.databinding.FragmentMineBinding;
import com.garnerix.ykq.house.databinding.ItemColumnBinding;
import com.garnerix.ykq.mine.core.ui.PortraitScanActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseViewModelFragment<FragmentMineBinding, HomeTabViewModel> {
    /**
     * Public intent-extra keys that startDetectActivity uses to pass the scan side and mode to
     * PortraitScanActivity.
     */
    public static final String EXTRA_SCAN_SIDE = "extra_scan_side";
    public static final String EXTRA_SCAN_MODE = "extra_scan_mode";
    /**
     * Passed as the permission request code and checked again in onRequestPermissionsResult, so
     * changing this value changes which permission results are handled.
     */
    private static final int SCAN_TYPE_SINGLE_FRONT = 0;
    private static final int REQUEST_CODE_RESULT = 1;
    private static final int REQUEST_CODE_SCAN = 2;
    /**
     * Backing list for the column adapter; created in setUpView and refilled in place by
     * queryMineColumn.
     */
    private List<ColumnModel> columnList;
    private RVBindingAdapter<ItemColumnBinding, ColumnModel> columnAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Holds the mobile number from the most recent profile response; empty until that response
     * arrives.
     */
    String phone = "";
    /**
     * Set from the application's account number in setUpData and onHiddenChanged; read by
     * getKaoqingWay and by the help column's URL.
     */
    private String account;
    /**
     * Stays false until getKaoqingWay gets a non-null model, so a certificate tap before then
     * takes the initCard path.
     */
    public Boolean kaoqingWhite = false;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setUpView() {
        binding.setFragment(this);

        // The version name is shown once at setup and is not refreshed in onHiddenChanged.
        binding.version.setText(DeviceUtil.getVersionName(getContext()));
        // The list must exist before the adapter is built and before queryMineColumn copies
        // results into it.
        initColumnList();
        initColumnRv();
    }

    private void debugApp(View view) {
        MriverDebug.setWssHost("wss://cn-hangzhou-mproxy.cloud.alipay.com/host/");
        MriverDebug.debugAppByScan(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.openDebug();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();


        binding.setUpLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation runs only when isFastDoubleClick returns true.
                if (IsFastClick.isFastDoubleClick()) {
                    ARouter.getInstance().build("/mine/SetUpActivity").navigation();
                }

            }
        });
        binding.housekeeperRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the banner and its URL details must be present; the details' path is turned
                // into a full URL by HostUtil.getKnowledgeUrl, and the banner title becomes the
                // web page title.
                if (Constants.yun_banner != null && Constants.yun_banner.getBannerUrlDetails() != null) {
                    String url = HostUtil.getKnowledgeUrl(Constants.yun_banner.getBannerUrlDetails().getPath());
                    ARouter.getInstance().build("/webview/X5WebViewActivity")
                            .withString("webUrl", url)
                            .withString("webUrlTitle", Constants.yun_banner.getBannerTitle())
                            .navigation();
                } else {
                    ToastUtil.show(CommonApplication.getInstance(), "该功能暂未开通！");
                }
            }
        });

        binding.questionRl.setOnClickListener(view -> {
            // A missing banner or missing URL details shows the not-available toast and stops here.
            if (Constants.wenti_banner == null || Constants.wenti_banner.getBannerUrlDetails() == null) {

                ToastUtil.show(CommonApplication.getInstance(), "该功能暂未开通！");
                return;
            }
            TZUtil.tz(getActivity(), Constants.wenti_banner.getBannerType(),
                    Constants.wenti_banner.getBannerUrlDetails().getAppId(),
                    Constants.wenti_banner.getBannerUrlDetails().getPath(),
                    Constants.wenti_banner.getBannerTitle(),
                    Constants.wenti_banner.getBannerUrlDetails().getUserName());
        });


    }

    @Override
    protected void setUpData() {
        // One request built from the account feeds the profile, column and radar-chart loads;
        // getKaoqingWay reads the account field directly.
        account = CommonApplication.getInstance().getAccountNo();
        HomeFloorRequest request = new HomeFloorRequest(account);
        getInformation(request);
        queryMineColumn(request);
        getPerformanceRadarChart(request);
        getKaoqingWay();


    }

    private void queryMineColumn(HomeFloorRequest request) {
        // TextUtils.isEmpty covers both null and "", so either case reports an error to analytics
        // and sends no request.
        if (TextUtils.isEmpty(request.getAccount())) {
            MobclickAgent.reportError(getContext(), "个人信息页面-queryMineColumn-account为空，禁止请求接口");
            return;
        }
        viewModel.queryMineColumn(request).observe(this, columnModelList -> {
            // A null or empty result leaves the previous rows on screen; a non-empty one replaces
            // the whole list in place and hands it back to the adapter.
            if (columnModelList != null && columnModelList.size() > 0) {
                columnList.clear();
                columnList.addAll(columnModelList);
                columnAdapter.setDataList(columnList);
            }
        });
    }

    private void getInformation(HomeFloorRequest request) {
        viewModel.getInformation(request).observe(this, informationModel -> {
            // Each emission rewrites phone, reloads the circular avatar and rebinds the model; the
            // default head image is used while loading and when the load fails.
            phone = informationModel.getWxAuthMobile();
            Glide.with(getContext())
                    .load(Constants.PIC_ADDRESS + informationModel.getAvatarUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.mipmap.icon_default_head_portrait)
                    .placeholder(R.mipmap.icon_default_head_portrait)
                    .into(binding.userPic);
            // A null organisation name becomes "", so the layout binds an empty string. For
            // example, an orgName of null is stored as "" before setInformation.
            if (TextUtils.isEmpty(informationModel.getOrgName())) {
                informationModel.setOrgName("");
            }
            binding.setInformation(informationModel);

        });


        // Runs on every getInformation call, and each time it replaces the avatar's click listener
        // with an equivalent one that opens a mini app with a fixed start page.
        binding.userPic.setOnClickListener(view -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("page", "pages/alipyLogin/alipyLogin?moduleUrl=/workbench/pages/userCenter/set/set");
            TZUtil.startApp(getActivity(), "YOUR_MINI_APP_ID", mBundle);
        });
    }

    @Override
    protected HomeTabViewModel initViewModel() {

        // Stores the ViewModel in the inherited field as well as returning it. It is scoped to
        // this fragment and built through ViewModelFactory.
        return viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(HomeTabViewModel.class);
    }


    private void initCard() {
        checkPermissionToDetect(SCAN_TYPE_SINGLE_FRONT);//人脸识别
    }

    private void checkPermissionToDetect(int scanType) {
        // Runtime checks apply only from Android M; below that, detection starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> applyPermissionList = null;
            // Only permissions not yet granted are gathered. If camera is missing but storage is
            // granted, the request holds just CAMERA. A null list means nothing is missing.
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                applyPermissionList = new ArrayList<>();
                applyPermissionList.add(Manifest.permission.CAMERA);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (applyPermissionList == null) {
                    applyPermissionList = new ArrayList<>();
                }
                applyPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (applyPermissionList != null) {
                String[] tmpList = new String[applyPermissionList.size()];
                applyPermissionList.toArray(tmpList);
                // The scan type doubles as the request code, so onRequestPermissionsResult can
                // pass it back to startDetectActivity.
                requestPermissions(tmpList, scanType);
            } else {
                startDetectActivity(scanType);
            }
        } else {
            startDetectActivity(scanType);
        }
    }

    private void startDetectActivity(int scanType) {
        Intent intent = new Intent(getActivity(), PortraitScanActivity.class);
        // Only the single-front type sets side and mode to 1; any other type starts the scan
        // screen without these extras.
        if (scanType == SCAN_TYPE_SINGLE_FRONT) {
            intent.putExtra(EXTRA_SCAN_SIDE, 1);
            intent.putExtra(EXTRA_SCAN_MODE, 1);
        }
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 0 are acted on; every result is still passed to the
        // superclass.
        if (requestCode == SCAN_TYPE_SINGLE_FRONT) {
            dealPermissionsResult(requestCode, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void dealPermissionsResult(int scanType, int[] grantResults) {
        // Detection starts only if every entry is granted. An empty grantResults array skips the
        // loop and leaves this true.
        boolean permissionGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }
        if (permissionGranted) {
            startDetectActivity(scanType);
        } else {
            // A single denial is enough to show this long toast instead of starting the scan.
            Toast.makeText(getActivity(), "相机或读写SD卡授权失败，请在设置中打开相机和读写SD卡权限", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads only the profile and the kaoqingWhite flag with a fresh
        // account number; the columns and radar chart keep their earlier data.
        if (!hidden) {
            account = CommonApplication.getInstance().getAccountNo();
            HomeFloorRequest mineRedRequest = new HomeFloorRequest(account);
            getInformation(mineRedRequest);
            getKaoqingWay();
        }
    }

    private void initColumnRv() {
        columnAdapter = new RVBindingAdapter<ItemColumnBinding, ColumnModel>(getContext(), BR.column) {
            @Override
            public void onBindItem(ItemColumnBinding binding, ColumnModel model, int position) {
                // The last row hides its bottom divider. With three items, position 2 hides it and
                // positions 0 and 1 show it.
                if (position == columnAdapter.getDataList().size() - 1) {
                    binding.lineBottom.setVisibility(View.GONE);
                } else {
                    binding.lineBottom.setVisibility(View.VISIBLE);
                }
                WXAPIFactory.createWXAPI(MineFragment.this.getContext(), Ldentifier.getAndroidID(MineFragment.this.getActivity()));

                // Icons load through Glide from PIC_ADDRESS plus the column's icon path, cropped
                // to a circle.
                Glide.with(MineFragment.this.getContext()).load(Constants.PIC_ADDRESS + model.getColumnIcon())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(binding.ivIcon);

                binding.columnRv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.currentTimeMillis();
                        String userCode = (String) SPUtils.get(MineFragment.this.getContext(), "userCode", "");
                        if (IsFastClick.isFastDoubleClick()) {


                            // Only "app" columns go through this switch. The certificate path
                            // opens the liveness screen (request code 0) or the permission flow
                            // when the stored isVerify is "0"; otherwise it shows a toast. The
                            // help path opens a web view for the current account.
                            if (model.getColumnType().equals("app")) {
                                switch (model.getColumnUrlDetails().getPath()) {
                                    case "certificate":
                                        if (SPUtils.get(MineFragment.this.getActivity(), "isVerify", "").toString().equals("0")) {
                                            if (kaoqingWhite)
                                                ARouter.getInstance().build("/silent/SilentLivenessActivity").withString("KEY_CERTIFICATION_STATUS", "onlyVerify").navigation(MineFragment.this.getActivity(), 0);
                                            else
                                                initCard();
                                        } else {
                                            ToastUtil.show(MineFragment.this.getContext(), "已实名认证");
                                        }
                                        break;
                                    case "help":

                                        ARouter.getInstance().build("/webview/X5WebViewActivity")
                                                .withString("webUrl", "http://help.example/app/#/my/center?account=" + account)
                                                .withString("webUrlTitle", "帮助")
                                                .navigation();

                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Runs after the switch for every column type and path, including
                            // certificate and help, using the column's type, app id, path, name
                            // and user name.
                            TZUtil.tz(MineFragment.this.getActivity(), model.getColumnType(),
                                    model.getColumnUrlDetails().getAppId(),
                                    model.getColumnUrlDetails().getPath(),
                                    model.getColumnName(), model.getColumnUrlDetails().getUserName());


                        }
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_column;
            }
        };
        // Vertical, non-reversed list; the adapter is attached only after the list and adapter
        // exist.
        binding.columnRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.columnRv.setAdapter(columnAdapter);
    }

    private void initColumnList() {
        columnList = new ArrayList<>();
    }

    private void scan() {
        ScanRequest scanRequest = new ScanRequest();
        scanRequest.setScanType(ScanRequest.ScanType.QRCODE);
        MPScan.startMPaasScanActivity(getActivity(), scanRequest, new ScanCallback() {
            @Override
            public void onScanResult(boolean success, Intent result) {
                if (!success) {
                    return;
                }
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getData() != null) {
                            MriverDebug.setWssHost("wss://cn-hangzhou-mproxy.cloud.alipay.com/host/");

                            result.getData().toString();
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing and reports an analytics error when account is null or empty. Otherwise each
     * non-null model overwrites kaoqingWhite, and a null model leaves the last value in place.
     */
    public void getKaoqingWay() {
        if (TextUtils.isEmpty(account)) {
            MobclickAgent.reportError(getContext(), "个人信息页面-getPerformanceRadarChart-account为空，禁止请求接口");
            return;
        }

        viewModel.getKaoqingWay(account).observe(this, model -> {
            if (model != null) {
                kaoqingWhite = model.isWhite();
            }

        });
    }


    private void getPerformanceRadarChart(HomeFloorRequest request) {
        viewModel.getPerformanceRadarChart(request).observe(this, new Observer<RadarChartModel>() {
            @Override
            public void onChanged(RadarChartModel radarChartModels) {
                // The chart section shows only when the response has at least one entry; a null
                // response, a null list or an empty list hides it.
                if (radarChartModels != null && radarChartModels.getPerformanceRadarCharts() != null && radarChartModels.getPerformanceRadarCharts().size() != 0) {

                    binding.llRadarView.setVisibility(View.VISIBLE);
                    for (RadarChartModel.PerformanceRadarCharts radarChartModels1 : radarChartModels.getPerformanceRadarCharts()
                    ) {
                        // Sets the axis maximum by column name: the first name gets 900, the
                        // second 10, and the remaining three 120. Names not listed keep their own
                        // maximum from the response.
                        if ("在管范围".equals(radarChartModels1.getColumnName())) {
                            radarChartModels1.setMaxValue(900f);
                        }
                        if ("接单响应".equals(radarChartModels1.getColumnName())) {
                            radarChartModels1.setMaxValue(10f);
                        }
                        if ("工单".equals(radarChartModels1.getColumnName())) {
                            radarChartModels1.setMaxValue(120f);
                        }
                        if ("物业费".equals(radarChartModels1.getColumnName())) {
                            radarChartModels1.setMaxValue(120f);
                        }
                        if ("活跃度".equals(radarChartModels1.getColumnName())) {
                            radarChartModels1.setMaxValue(120f);
                        }

                    }

                    // The adjusted entries go to the radar view, and the response's overall column
                    // value is shown as text.
                    binding.radarView.setDataList(radarChartModels.getPerformanceRadarCharts());
                    binding.tvZh.setText(String.valueOf(radarChartModels.getColumnValue()));

                } else {
                    binding.llRadarView.setVisibility(View.GONE);
                }
            }
        });
    }
}
