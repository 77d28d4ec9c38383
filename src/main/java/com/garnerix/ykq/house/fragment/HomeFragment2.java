/*
 * Runs the home tab. setUpView reads the user fields from the fragment arguments, wires the
 * message, task and often-used-function controls, and asks HomeTabViewModel for user information,
 * functions, message count, an attendance flag and tab modules. Each result is applied in a
 * LiveData observer bound to this fragment, and setUpData later adds banners and pending tasks. A
 * ten-second RxJava timer looks in the local meter-reading database for photos that have no
 * uploaded URL and passes them to EnergyViewModel, whose uploadFile callback writes the returned
 * path back to the row. EventBus events rebuild the function grid, clear and restart the energy
 * download, or reset HomeActivity.loadEnergyData; the subscription starts in setUpView and ends in
 * onDestroy.
 */
package com.garnerix.ykq.house.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenritor.app.base.BaseViewModelFragment;
import com.fenritor.app.base.util.BitmapUtil;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.ScreenUtils;
import com.fenritor.app.base.util.StringUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.event.ReloadEnergyDataEvent;
import com.fenritor.app.common.ui.dialog.AlertDialog;
import com.fenritor.app.common.utils.ACacheUtil;
import com.fenritor.app.common.utils.CollectionUtils;
import com.fenritor.app.common.utils.IsFastClick;
import com.fenritor.app.common.utils.TZUtil;
import com.fenritor.app.library.uc.user.model.BannerModel;
import com.fenritor.app.library.uc.user.model.HomeFloorModel;
import com.fenritor.app.library.uc.user.model.HomeMagUrlDetailsModel;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.fenritor.app.library.uc.user.model.TasksAndCardModel;
import com.fenritor.app.library.uc.user.net.request.HomeFloorRequest;
import com.exam.commonbiz.config.ConfigSP;
import com.exam.commonbiz.event.LogoutEvent;
import com.exam.commonbiz.greendaodb.CheckMeterInfoDao;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.net.NetUtils;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.exam.commonbiz.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.garnerix.ykq.energy.adapter.TabFragmentPagerAdapter;
import com.garnerix.ykq.energy.bean.UploadFileResponse;
import com.garnerix.ykq.energy.model.IUploadFileModel;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.energy.service.DownloadEnergyManager;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.HomeActivity;
import com.garnerix.ykq.house.HomeTabViewModel;
import com.garnerix.ykq.house.OftenUseFunctionActivity;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.ViewModelFactory;
import com.garnerix.ykq.house.adapter.HomeTaskAdapter;
import com.garnerix.ykq.house.adapter.OftenUseAdapter;
import com.garnerix.ykq.house.databinding.FragmentHome2Binding;
import com.garnerix.ykq.house.event.ChangeFunctionSuccessEvent;
import com.garnerix.ykq.house.presenter.HomePresenter;
import com.garnerix.ykq.mine.core.ui.PortraitScanActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 首页tab
 */
public class HomeFragment2 extends BaseViewModelFragment<FragmentHome2Binding, HomeTabViewModel> implements OnBannerListener, IUploadFileModel {

    /**
     * Filled from the fragment arguments in initUserInfo. account keys every request built here,
     * and getOftenUseFunction and fresh skip their requests entirely when it is empty or null.
     */
    public String account;
    public String name;
    public String positionName;
    public String orgName;

    /**
     * Limits the bind-phone dialog to one showing per fragment instance, even when the information
     * observer fires again.
     */
    private boolean isFirst = true;
    private HomeTaskAdapter homeTaskAdapter;
    private OftenUseAdapter oftenUseAdapter;
    private TabFragmentPagerAdapter adapter;
    private List<Fragment> mFragmentList;
    /**
     * Built on the first information result that needs a phone binding, then reused by later
     * results.
     */
    private AlertDialog dialog;
    private String phone;
    /**
     * Holds only the banners actually shown, in the same order as the image list passed to
     * initBanner, so a click position indexes straight into it.
     */
    private List<BannerModel> bannerModelList;
    /**
     * Holds the polling subscription from initRxTimer so that onDestroy can dispose it.
     */
    private Disposable mDisposable;
    /**
     * Static, so it outlives this instance. setUpView assigns it, and onDestroy clears it only
     * while it still holds this fragment's context.
     */
    public static Context mContext;

    /**
     * Created in setUpView with this fragment as its upload callback, so each upload result comes
     * back through uploadFile.
     */
    private EnergyViewModel mEnergyViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_2;
    }

    @Override
    protected void setUpView() {
        initUserInfo();
        mContext = getContext();

        mEnergyViewModel = new EnergyViewModel();
        mEnergyViewModel.setUploadFileModel(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.rlMessage.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                Bundle bundle = new Bundle();
                String path = "pages/alipyLogin/alipyLogin"; // 支付宝跳转
                path = path + "?moduleUrl=/workbench/pages/message/index/index"; //内部小程序页路由
                bundle.putString("page", path);
                // Opens the message page inside the mini program through TZUtil. The page route
                // goes in the bundle under the key "page", built the same way as the bind-phone
                // route in getInformation.
                TZUtil.startApp(getActivity(), "YOUR_MINI_PROGRAM_APP_ID", bundle);
            }
        });

        binding.llTaskOne.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                // oneTaskDetails is set only when the task list has exactly one entry, so a tap
                // before that result arrives does nothing.
                if (oneTaskDetails == null) {
                    return;
                }
                checkTaskClick(oneTaskDetails);
            }
        });
        // Tasks in the list and the single-task row go through the same checkTaskClick routing.
        homeTaskAdapter = new HomeTaskAdapter();
        homeTaskAdapter.setOnItemClickListener(new HomeTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TasksAndCardModel.TaskDetails item) {
                checkTaskClick(item);
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerViewTask.setLayoutManager(manager1);
        binding.recyclerViewTask.setAdapter(homeTaskAdapter);
        binding.recyclerViewTask.setNestedScrollingEnabled(false);

        oftenUseAdapter = new OftenUseAdapter();
        oftenUseAdapter.setOnItemClickListener(new OftenUseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeManagements item) {
                // The last grid item, which getOftenUseFunction appends with the module name 更多,
                // opens the full function list. Every other item is routed through jumpToPage.
                if (TextUtils.equals("更多", item.getModuleName())) {
                    OftenUseFunctionActivity.start(getContext());
                } else {
                    jumpToPage(item);
                }
            }
        });
        // Four columns per row. As with the task list, nested scrolling is off, so the list does
        // not take part in nested-scroll dispatch.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        binding.recyclerViewOftenUse.setLayoutManager(manager);
        binding.recyclerViewOftenUse.setAdapter(oftenUseAdapter);
        binding.recyclerViewOftenUse.setNestedScrollingEnabled(false);

        // Each of these requests updates only its own views when its LiveData emits, so none of
        // them depends on another having finished.
        HomeFloorRequest request = new HomeFloorRequest();
        request.setAccount(account);
        getInformation(request);
        getOftenUseFunction();
        fresh();

        // Polling starts with no initial delay, so the first upload check runs as soon as the
        // timer is subscribed.
        initRxTimer();
    }

    @Override
    protected void setUpData() {
        ((HomeTabViewModel) viewModel).getBanner(new HomeFloorRequest(account)).observe(this, bannerModels -> {
            bannerModelList = new ArrayList<>();
            final ArrayList imags = new ArrayList<String>();

            for (BannerModel bannerModel : bannerModels) {
                String type = bannerModel.getBannerPosition();
                if (StringUtil.hasText(type) && "考勤页海报".equals(bannerModel.getBannerPosition())) {
                    Constants.neitui_banner = bannerModel;
                    continue;
                }
                if (StringUtil.hasText(type) && "云学院".equals(bannerModel.getBannerPosition())) {
                    Constants.yun_banner = bannerModel;
                    continue;
                }
                if (StringUtil.hasText(type) && "问题与反馈".equals(bannerModel.getBannerPosition())) {
                    Constants.wenti_banner = bannerModel;
                    continue;
                }
                if (StringUtil.hasText(type) && "小橙助手".equals(bannerModel.getBannerPosition())) {
                    Constants.xiaochengzhushou_banner = bannerModel;
                    continue;
                }

                imags.add(bannerModel.getBannerImageUrl());
                bannerModelList.add(bannerModel);
            }

            // With no carousel banners the view is hidden but is still bound to one empty entry,
            // which onBindView draws as the bundled placeholder image.
            if (imags.size() > 0) {
                binding.homeBanner.setVisibility(View.VISIBLE);
                initBanner(imags);
            } else {
                binding.homeBanner.setVisibility(View.GONE);
                imags.add("");
                initBanner(imags);
            }
        });

        // 设置任务待办
        getWaitHandleTaskData();
    }

    @Override
    protected HomeTabViewModel initViewModel() {
        // Assigns the field as well as returning it, so viewModel is set whether or not the caller
        // stores the return value.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(HomeTabViewModel.class);
        return viewModel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFunctionSuccessEvent(ChangeFunctionSuccessEvent event) {
        // A null event is ignored. Any other event reloads the function grid from the server.
        if (event == null) {
            return;
        }
        // 常用功能VIEW修改后会使用event.
        getOftenUseFunction();
    }

    /**
     * setUpView is the only caller shown. A result with neither a usable mobile nor a binding
     * requirement changes nothing. The dialog's cancel button does nothing beyond closing, and its
     * confirm button opens the bind-phone page of the mini program.
     */
    private void getInformation(HomeFloorRequest request) {
        ((HomeTabViewModel) viewModel).getInformation(request).observe(this, informationModel -> {
            // A mobile that passes hasText is stored under "phone". Otherwise, when the account
            // needs binding, the user is asked to bind one in the mini program.
            if (StringUtil.hasText(informationModel.getWxAuthMobile())) {
                phone = informationModel.getWxAuthMobile();
                SPUtils.put(CommonApplication.getInstance(), "phone", phone);
            } else if (informationModel.isBindingPhone()) {
                if (dialog == null) {
                    dialog = new AlertDialog(getActivity()).builder().setTitle(getResources().getString(com.garnerix.ykq.mine.R.string.tip)).setMsg("是否绑定手机号").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String appId = "YOUR_MINI_PROGRAM_APP_ID";
                            Bundle bundle = new Bundle();
                            String path = "pages/alipyLogin/alipyLogin"; // 支付宝跳转
                            path = path + "?moduleUrl=/workbench/pages/bindPhone/index/index"; //内部小程序页路由
                            bundle.putString("page", path);
                            TZUtil.startApp(getActivity(), appId, bundle);
                        }
                    });
                }
                // The dialog shows only when it is not already open and no earlier result has
                // shown it. isFirst flips before show, so later emissions never reopen it.
                if (!dialog.isShowing() && isFirst) {
                    isFirst = false;
                    dialog.show();
                }
            }
        });
    }

    /**
     * Holds the only task when the list has exactly one entry. A later result with several tasks
     * does not clear it, but its row is hidden then.
     */
    private TasksAndCardModel.TaskDetails oneTaskDetails;

    /**
     * Without arguments every user field stays null, the greeting views keep their layout text,
     * and the requests that check account are skipped.
     */
    private void initUserInfo() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }
        account = bundle.getString("account");
        name = bundle.getString("name");
        positionName = bundle.getString("positionName");
        orgName = bundle.getString("orgName");
        // The name and organisation views change only when StringUtil.isEmpty reports the value as
        // non-empty.
        if (!StringUtil.isEmpty(name))
            binding.tvName.setText("您好，" + name);

        if (!StringUtil.isEmpty(orgName))
            binding.tvOrgName.setText(orgName);
    }

    /**
     * Turns a task into a HomeManagements so that tasks reuse the module routing in HomePresenter.
     * Task type becomes module type, task name becomes module name, and the task's app id and path
     * are copied with an empty user name. A task without URL details still gets an empty details
     * object rather than null.
     */
    private void checkTaskClick(TasksAndCardModel.TaskDetails item) {
        if (item == null) {
            return;
        }
        HomeMagUrlDetailsModel urlDetailsModel = new HomeMagUrlDetailsModel();
        if (item.getTaskUrlDetails() != null) {
            urlDetailsModel.setAppId(item.getTaskUrlDetails().getAppId());
            urlDetailsModel.setPath(item.getTaskUrlDetails().getPath());
            urlDetailsModel.setUserName("");
        }

        HomeManagements homeManagements = new HomeManagements(1, "", "");
        homeManagements.setModuleType(item.getTaskType());
        homeManagements.setModuleName(item.getTaskName());
        homeManagements.setModuleUrlDetails(urlDetailsModel);

        jumpToPage(homeManagements);
    }

    /**
     * All four task containers are hidden first, so each result shows exactly one state. An empty
     * list shows the empty view, one task shows the single row, and more tasks show the list. The
     * see-all link is added at four or more. For example, 3 tasks show the list without the link,
     * and 4 tasks show both.
     */
    private void getWaitHandleTaskData() {
        ((HomeTabViewModel) viewModel).getTasksAndCard(new HomeFloorRequest(account)).observe(this, taskList1 -> {
            if (taskList1 == null) {
                return;
            }

            binding.llTaskAll.setVisibility(View.GONE);
            binding.llTaskEmpty.setVisibility(View.GONE);
            binding.llTaskOne.setVisibility(View.GONE);
            binding.llTaskMore.setVisibility(View.GONE);
            if (CollectionUtils.isEmpty(taskList1.getTaskDetails())) {
                binding.llTaskEmpty.setVisibility(View.VISIBLE);
                return;
            }
            int size = taskList1.getTaskDetails().size();
            if (size == 1) {
                oneTaskDetails = taskList1.getTaskDetails().get(0);
                binding.llTaskOne.setVisibility(View.VISIBLE);
                binding.tvTaskOneName.setText(oneTaskDetails.getTaskName());
                // The concatenation hands setText a CharSequence. A bare int argument would select
                // the resource-id overload instead.
                binding.tvTaskOneCount.setText(oneTaskDetails.getTaskNumber() + "");
            } else {
                binding.llTaskMore.setVisibility(View.VISIBLE);
                homeTaskAdapter.setNewData(taskList1.getTaskDetails());
                if (size >= 4) {
                    binding.llTaskAll.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Appends a "更多" item with id 1001 to the server list, and creates that list when the server
     * sends none. The grid therefore always ends with the entry that opens
     * OftenUseFunctionActivity. The method is called from setUpView and after
     * ChangeFunctionSuccessEvent, and each result replaces the adapter data.
     */
    private void getOftenUseFunction() {
        if (TextUtils.isEmpty(account)) {
            // Reports the empty account to MobclickAgent and returns without building a request.
            MobclickAgent.reportError(getContext(), "首页页面-fresh-account为空，禁止请求接口");
            return;
        }
        HomeFloorRequest request = new HomeFloorRequest(account);
        ((HomeTabViewModel) viewModel).queryFunction(request).observe(this, data -> {
            if (data == null) {
                return;
            }
            if (CollectionUtils.isEmpty(data.getModuleManagementApp())) {
                data.setModuleManagementApp(new ArrayList<>());
            }
            HomeManagements item = new HomeManagements(1001, "更多", "");
            data.getModuleManagementApp().add(item);
            oftenUseAdapter.setNewData(data.getModuleManagementApp());
        });
    }

    /**
     * Issues three requests keyed by account: the message count, the attendance whitelist flag,
     * and the service floors that feed the tab strip and pager.
     */
    private void fresh() {
        if (TextUtils.isEmpty(account)) {
            MobclickAgent.reportError(getContext(), "首页页面-fresh-account为空，禁止请求接口");
            return;
        }
        // 获取消息数量
        ((HomeTabViewModel) viewModel).getMessageNumber(new HomeFloorRequest(account)).observe(this, integer -> {
            // A null or zero count hides the number text. Above 99 the text is "99+". From 10 to
            // 99 the text shrinks to 10sp. From 1 to 9 it keeps the default size. For example, 42
            // shows "42" at 10sp and 150 shows "99+".
            if (integer == null || integer == 0) {
                // 隐藏
                binding.tvMsgNumber.setVisibility(View.GONE);
            } else {
                binding.ivMsgNumber.setVisibility(View.VISIBLE);
                if (integer > 99) {
                    binding.tvMsgNumber.setText("99+");
                } else if (integer > 9) {
                    binding.tvMsgNumber.setText(String.valueOf(integer));
                    binding.tvMsgNumber.setTextSize(10);
                } else {
                    binding.tvMsgNumber.setText(String.valueOf(integer));
                }
            }
        });

        // 获取考勤方式白名单
        ((HomeTabViewModel) viewModel).getKaoqingWay(account).observe(this, kaoqingWayModel -> {
            if (kaoqingWayModel != null) {
                // Stored in a static field of HomePresenter, where its routing can read it. A null
                // result leaves the previous value in place.
                HomePresenter.kaoqingWhite = kaoqingWayModel.isWhite();
            }
        });

        HomeFloorRequest request = new HomeFloorRequest(account);
        // 取楼层Id为30的模块作为tab数据
        ((HomeTabViewModel) viewModel).queryService(request).observe(this, datas1 -> {
            // A null or empty floor list leaves the tabs and pager as they are.
            if (CollectionUtils.isEmpty(datas1)) {
                return;
            }
            List<HomeManagements> tables = new ArrayList<>();
            List<String> tableNames = new ArrayList<>();
            // Only the first floor with id 30 and a non-empty module list is used; the break stops
            // the scan after it. A module whose name has already been seen is dropped, so tables
            // and tableNames stay the same length with unique names. For example, the names A, B,
            // A give tabs A and B.
            for (int i = 0, size = datas1.size(); i < size; i++) {
                HomeFloorModel item = datas1.get(i);
                if (CollectionUtils.isEmpty(item.getModuleManagementApp()) || item.getFloorId() != 30) {
                    continue;
                }
                for (int j = 0, jsize = item.getModuleManagementApp().size(); j < jsize; j++) {
                    HomeManagements child = item.getModuleManagementApp().get(j);
                    if (!tableNames.contains(child.getModuleName())) {
                        tableNames.add(child.getModuleName());
                        tables.add(child);
                    }
                }
                break;
            }

            // Tabs and pages are built from the same list, so tab i and page i always refer to the
            // same module.
            if (!CollectionUtils.isEmpty(tables)) {
                initTabLayout(tables);
                initViewPager(tables);
            }
        });
    }

    private void jumpToPage(HomeManagements homeManagements) {
        // Routing lives in HomePresenter. initCard is handed over as the callback that, when
        // invoked, starts the camera permission check and the portrait scan.
        HomePresenter.jumpToPage(getActivity(), homeManagements, account, this::initCard);
    }

    private void initTabLayout(List<HomeManagements> tables) {
        // Widths below 720, as measured by ScreenUtils, get scrollable tabs. Wider screens fit all
        // tabs across the strip.
        if (ScreenUtils.getScreenWidth(getContext()) < 720) {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        binding.tabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.color_333333), ContextCompat.getColor(getContext(), R.color.color_orange));
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.color_orange));
        for (int i = 0, size = tables.size(); i < size; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tables.get(i).getModuleName()));
        }

        // Selecting a tab moves the pager to the same index and also calls the pager's resetHeight
        // for that index.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                binding.viewPager.resetHeight(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewPager(List<HomeManagements> tables) {
        // Feeds page scrolling back into the tab strip, which pairs with the tab listener that
        // drives the pager from tab clicks.
        binding.viewPager.setOnPageChangeListener(new TabLayoutOnPageChangeListener(binding.tabLayout));

        mFragmentList = new ArrayList<>();
        for (int i = 0, size = tables.size(); i < size; i++) {
            HomeManagements item = tables.get(i);
            // Module id 132 gets a KnowledgeLibraryFragment and every other module gets a
            // XinChengNewsFragment. Each page receives the pager, its own index and the module
            // name.
            if (item.getModuleId() == 132) {
                mFragmentList.add(KnowledgeLibraryFragment.newInstance(binding.viewPager, i, item.getModuleName()));
            } else {
                mFragmentList.add(XinChengNewsFragment.newInstance(binding.viewPager, i, item.getModuleName()));
            }
        }
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mFragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // The offscreen limit equals the page count, so once pages are created none of them is
        // detached when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(mFragmentList.size());
        // The Handler uses the looper of the calling thread. After 500 ms it selects page 0 again
        // and resets the pager height for that page.
        new Handler().postDelayed(() -> {
            binding.viewPager.setCurrentItem(0);
            binding.viewPager.resetHeight(0);
        }, 500);
    }

    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Clears the static energy-load marker on HomeActivity when a logout event arrives.
        HomeActivity.loadEnergyData = 0;
    }

    /**
     * 拍照
     */
    private static final int SCAN_TYPE_SINGLE_FRONT = 0;
    /**
     * Intent extra keys for the portrait scan. startDetectActivity sets both to 1 for the front
     * single scan.
     */
    public static final String EXTRA_SCAN_MODE = "extra_scan_mode";
    public static final String EXTRA_SCAN_SIDE = "extra_scan_side";

    private void initCard() {
        // Always asks for the single front scan, so the permission request code and the scan
        // action are both 0.
        checkPermissionToDetect(SCAN_TYPE_SINGLE_FRONT);
    }

    /**
     * From API 23 onward this collects only the camera and external-storage write permissions that
     * are not yet granted and requests them, using the action as the request code. When nothing is
     * missing, or on older versions where permissions are granted at install, the scan starts
     * right away.
     */
    private void checkPermissionToDetect(int action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionDeniedList = null;
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionDeniedList = new ArrayList<>();
                permissionDeniedList.add(Manifest.permission.CAMERA);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (permissionDeniedList == null) {
                    permissionDeniedList = new ArrayList<>();
                }
                permissionDeniedList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionDeniedList != null) {
                String[] deniedPermissions = new String[permissionDeniedList.size()];
                permissionDeniedList.toArray(deniedPermissions);
                // The request code is the action value, which onRequestPermissionsResult matches
                // against SCAN_TYPE_SINGLE_FRONT to resume the scan.
                requestPermissions(deniedPermissions, action);
            } else {
                startDetectActivity(action);
            }
        } else {
            startDetectActivity(action);
        }
    }

    private static final int REQUEST_CODE_RESULT = 1;

    private static final int REQUEST_CODE_SCAN = 2;

    /**
     * Only the front single action sets the side and mode extras. Any other action would start the
     * scan activity without them.
     */
    private void startDetectActivity(int action) {
        Intent intent = new Intent(getActivity(), PortraitScanActivity.class);
        if (action == SCAN_TYPE_SINGLE_FRONT) {
            intent.putExtra(EXTRA_SCAN_SIDE, 1);
            intent.putExtra(EXTRA_SCAN_MODE, 1);
        }
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the scan request code is handled here. The superclass is still called for every
        // code.
        switch (requestCode) {
            case SCAN_TYPE_SINGLE_FRONT:
                dealPermissionsResult(requestCode, grantResults);
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Any denied entry stops with a long toast. When all entries are granted, the scan starts with
     * the request code as its action. An empty result array counts as all granted, so the scan
     * starts.
     */
    private void dealPermissionsResult(int requestCode, int[] grantResults) {
        for (int i = 0, len = grantResults.length; i < len; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "相机或读写SD卡授权失败，请在设置中打开相机和读写SD卡权限", Toast.LENGTH_LONG).show();
                return;
            }
        }
        startDetectActivity(requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mContext == getContext()) {
            mContext = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            Log.d("RxJava", "----------RxJava 停止轮询任务----------");
        }
    }

    /**
     * RxJava定时轮询启动
     */
    private void initRxTimer() {
        // Emits every 10 seconds starting at once, and the tick value itself is unused. Because of
        // observeOn, the network check, the database query and the watermarking in
        // uploadCheckMeterPic all run on the main thread.
        mDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                //切换到后台线程执行
                .subscribeOn(Schedulers.io())
                //回到主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                //根据定时器轮询执行
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("RxJava", "----------RxJava 定时轮询任务----------");
                        //无网络时跳过
                        if (!NetUtils.isNetSystemUsable(getContext())) {
                            Log.d("RxJava", "----------RxJava 当前网络不可用----------");
                            return;
                        }
                        //查询数据库并上传图片
                        uploadCheckMeterPic();
                    }
                });
    }

    /**
     * 上传抄表拍照
     */
    private void uploadCheckMeterPic() {
        //查询条件 是当前登录用户会操作的数据
        String accountNo = CommonApplication.getInstance().getAccountNo();
        // The four where clauses are combined with AND: rows for the current account, a state of
        // "3", a local photo path present, and no uploaded URL yet. A row leaves this set only
        // after uploadFile stores its URL, so rows still waiting are picked up again on later
        // ticks.
        QueryBuilder<CheckMeterInfo> queryBuilder = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();
        //查询当前登录用户
        queryBuilder.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        //查询完成状态的抄表记录
        queryBuilder.where(CheckMeterInfoDao.Properties.State.eq(String.valueOf(3)));
        //查询记录中拍照图片路径不为空的
        queryBuilder.where(CheckMeterInfoDao.Properties.PhotoPath.isNotNull());
        //上传后的图片地址为空
        queryBuilder.where(CheckMeterInfoDao.Properties.PhotoUrl.isNull());
        List<CheckMeterInfo> list = queryBuilder.list(); //查询

        if (CollectionUtils.isEmpty(list)) {
            Log.d("RxJava", "----------RxJava 当前没有图片需要上传----------");
            return;
        }
        for (int i = 0, len = list.size(); i < len; i++) {
            //当前抄表对象
            CheckMeterInfo item = list.get(i);
            Log.d("RxJava", "----------RxJava 图片上传中----------" + "id:" + item.getId());
            //加时间水印
            File file = BitmapUtil.AddTimeWatermark(new File(item.getPhotoPath()));
            if (file != null && file.exists()) {
                // The row id is passed along with the file path, and uploadFile finds the row by
                // the id carried in the response.
                mEnergyViewModel.uploadFile(item.getId(), 0, 0, file.getAbsolutePath(), "");
            }
        }
    }

    @Override
    public void uploadFile(int id, int photoCount, UploadFileResponse data) {
        // A null response or one with an empty path leaves the row untouched, so it will be
        // queried again. Otherwise the row is reloaded by id, stamped with the current time and
        // given the returned URL, which removes it from later queries.
        if (data != null && !TextUtils.isEmpty(data.path)) {
            //查询当前数据库是否有当前记录
            Log.d("RxJava", "----------RxJava 图片上传成功----------" + "id:" + data.id);
            CheckMeterInfo checkMeterInfo = CheckMeterPresenter.getById(data.id);
            if (checkMeterInfo == null) {
                return;
            }
            checkMeterInfo.setUpdateTime(DateUtil.getCurDateStr());
            checkMeterInfo.setPhotoUrl(data.path);
            //更新本地数据库
            CheckMeterPresenter.updateData(checkMeterInfo);
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        //点击事件-- 跳转到对应界面

        if (!IsFastClick.isFastDoubleClick()) {
            return;
        }
        // When only the placeholder image is bound, bannerModelList is empty and the click is
        // ignored. Otherwise the position lines up with the list because both were filled in the
        // same loop.
        if (bannerModelList == null || bannerModelList.size() == 0) {
            return;
        }
        BannerModel bannerModel = bannerModelList.get(position);
        TZUtil.tz(getActivity(), bannerModel.getBannerType(), bannerModel.getBannerUrlDetails().getAppId(), bannerModel.getBannerUrlDetails().getPath(), bannerModel.getBannerTitle(), bannerModel.getBannerUrlDetails().getUserName());
    }

    /**
     * A non-empty entry is loaded from Constants.PIC_ADDRESS followed by the relative path, with
     * 30-pixel rounded corners. An empty entry shows the bundled banner_bg image. The lifecycle
     * observer ties the carousel to this fragment's lifecycle.
     */
    private void initBanner(ArrayList imags) {
        binding.homeBanner.setAdapter(new BannerImageAdapter<String>(imags) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (StringUtil.hasText(data)) {
                    Glide.with(holder.itemView)
                            .load(Constants.PIC_ADDRESS + data)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                } else {
                    Glide.with(HomeFragment2.this.getContext()).load(R.mipmap.banner_bg).into(holder.imageView);
                }
            }
        }).addBannerLifecycleObserver(this).setIndicator(new RectangleIndicator(getContext())).setOnBannerListener(this).setIndicatorGravity(2);
    }

    /**
     * Keeps the current and previous pager scroll states to decide whether the tab text and
     * indicator follow page movement. The TabLayout is held through a WeakReference, so this
     * listener alone does not keep the view reachable.
     */
    public class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<TabLayout> mTabLayoutRef;
        private int mPreviousScrollState;
        private int mScrollState;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.mTabLayoutRef = new WeakReference<TabLayout>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = (TabLayout) this.mTabLayoutRef.get();
            if (tabLayout != null) {
                int updateText = this.mScrollState;
                // The states are ViewPager's 0 idle, 1 dragging and 2 settling. Text updates
                // unless the pager is settling after something other than a drag. The indicator
                // moves unless the pager is settling straight from idle.
                tabLayout.setScrollPosition(position, positionOffset, updateText != 2 || this.mPreviousScrollState == 1, updateText != 2 || this.mPreviousScrollState != 0);
            }

        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = (TabLayout) this.mTabLayoutRef.get();
            // Acts only when the tab differs from the current one and exists. The indicator
            // updates when idle, or when settling straight from idle as happens after a
            // setCurrentItem call.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                int updateIndicator = this.mScrollState;
                boolean updateIndicator1 = updateIndicator == 0 || updateIndicator == 2 && this.mPreviousScrollState == 0;
                tabLayout.selectTab(tabLayout.getTabAt(position), Boolean.valueOf(updateIndicator1));
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The previous state must be saved before it is overwritten, since both scroll
            // callbacks compare the pair.
            this.mPreviousScrollState = this.mScrollState;
            this.mScrollState = state;
        }

        void reset() {
            // Puts both states back to idle, 0.
            this.mPreviousScrollState = this.mScrollState = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadEnergyDataEvent(ReloadEnergyDataEvent event) {
        SharedPreferencesUtils.setParam(getContext(), ConfigSP.getSpMaxUpdateTimeKey(), "-1");
        SharedPreferencesUtils.setParam(getContext(), ConfigSP.getSpMaxUpdateTimeTaskIdKey(), "");
        SharedPreferencesUtils.setParam(getContext(), ConfigSP.getSpMaxInsertTimeKey(), "-1");
        SharedPreferencesUtils.setParam(getContext(), ConfigSP.getSpMaxInsertTimeMeterIdKey(), "");
        // 删除本地记录
        CheckMeterPresenter.deleteAll();
        ElectricityWaterMeterPresenter.deleteAll();

        ToastUtil.showToast("清除成功，重新下载中");
        DownloadEnergyManager manager = DownloadEnergyManager.getInstance();
        manager.resetDownload();
        manager.reStartDownload();
    }
}
