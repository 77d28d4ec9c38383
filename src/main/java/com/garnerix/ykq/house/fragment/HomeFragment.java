/*
 * Drives the home tab. It reads the signed-in user from the fragment arguments and shared
 * preferences, then asks HomeTabViewModel for banners, pending tasks with statistic cards, the
 * function and management menu floors, the unread message count and the attendance whitelist flag,
 * and binds them into nested RecyclerViews. Menu entries and tasks both go through jumpToPage,
 * which routes to built-in screens through ARouter or hands other module types to TZUtil. The
 * fragment is also the callback target for the six EnergyViewModel result interfaces it
 * implements, and it pushes those results into static lists consumed by EnergyDbService. setUpView
 * registers the EventBus subscriber and starts a ten-second RxJava poll that uploads pending meter
 * photos; onDestroy undoes both.
 */
package com.garnerix.ykq.house.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenritor.app.base.BaseViewModelFragment;
import com.fenritor.app.base.adapter.RVBindingAdapter;
import com.fenritor.app.base.event.ItemClickListener;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.StringUtil;
import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.ui.dialog.AlertDialog;
import com.fenritor.app.common.utils.CollectionUtils;
import com.fenritor.app.common.utils.IsFastClick;
import com.fenritor.app.common.utils.RSAEncryption;
import com.fenritor.app.common.utils.TZUtil;
import com.fenritor.app.library.uc.user.model.BannerModel;
import com.fenritor.app.library.uc.user.model.HomeFloorModel;
import com.fenritor.app.library.uc.user.model.HomeMagUrlDetailsModel;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.fenritor.app.library.uc.user.model.TasksAndCardModel;
import com.fenritor.app.library.uc.user.net.request.HomeFloorRequest;
import com.exam.commonbiz.event.CheckMeterDataChangeEvent;
import com.exam.commonbiz.event.LogoutEvent;
import com.exam.commonbiz.greendaodb.CheckMeterInfoDao;
import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.exam.commonbiz.net.NetUtils;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.exam.commonbiz.utils.ToastUtil;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.umeng.analytics.MobclickAgent;
import com.garnerix.ykq.energy.bean.UploadFileResponse;
import com.garnerix.ykq.energy.model.IEnergyTaskOverDurationModel;
import com.garnerix.ykq.energy.model.IFindOrgListModel;
import com.garnerix.ykq.energy.model.IGetWarningLimitModel;
import com.garnerix.ykq.energy.model.IMeterListCacheModel;
import com.garnerix.ykq.energy.model.IMeterTaskCacheModel;
import com.garnerix.ykq.energy.model.IUploadFileModel;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.energy.service.EnergyDbService;
import com.garnerix.ykq.energy.util.EnergyUtil;
import com.garnerix.ykq.energy.viewmodel.EnergyViewModel;
import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.HomeTabViewModel;
import com.garnerix.ykq.house.R;
import com.garnerix.ykq.house.ViewModelFactory;
import com.garnerix.ykq.house.databinding.FragmentHomeBinding;
import com.garnerix.ykq.house.databinding.ItemHomeChildBinding;
import com.garnerix.ykq.house.databinding.ItemHomeRvBinding;
import com.garnerix.ykq.house.databinding.ItemHomeTaskRvBinding;
import com.garnerix.ykq.mine.core.ui.PortraitScanActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses a two-level RecyclerView layout: each outer row is a HomeFloorModel, and each row builds
 * its own four-column grid of HomeManagements entries.
 */
public class HomeFragment extends BaseViewModelFragment<FragmentHomeBinding, HomeTabViewModel> implements View.OnClickListener , IGetWarningLimitModel, IMeterListCacheModel, IMeterTaskCacheModel, IFindOrgListModel, IEnergyTaskOverDurationModel, IUploadFileModel {

    /**
     * Adapter for the function floors. It is backed by homeFunctionList, which holds at most one
     * floor because queryFunction's single result is added as one element.
     */
    private RVBindingAdapter<ItemHomeRvBinding,HomeFloorModel> homeFunctionAdapter;
    /**
     * Adapter for the management floors. It is backed by homeManagementList, whose contents are
     * replaced wholesale on every queryService result.
     */
    private RVBindingAdapter<ItemHomeRvBinding,HomeFloorModel> homeManagementAdapter;
    /**
     * Rebuilt on each banner result. It keeps only the banners that are not moved into the
     * Constants slots.
     */
    private List<BannerModel> bannerModelList;
    boolean firstFresh = false;
    /**
     * Created in initFdata. It must exist before fresh runs, because the observers call clear() on
     * it. It is also passed to EditFunctionActivity together with homeManagementList.
     */
    List<HomeFloorModel> homeFunctionList ;
    List<HomeFloorModel> homeManagementList ;
    /**
     * Filled from the fragment arguments in getUserInfo, and stays null when there are no
     * arguments. setUpData uses this account field, while fresh and initData read the "account"
     * preference instead.
     */
    public String account,name,positionName,orgName;
    private RVBindingAdapter<ItemHomeRvBinding,HomeFloorModel> taskAdapter;

    /**
     * Builds the pending-task list. The adapter is given BR.task, and the onBindItem override
     * binds nothing itself.
     */
    private void initHomeTask(){


        taskDetailAdapter = new RVBindingAdapter<ItemHomeTaskRvBinding, TasksAndCardModel.TaskDetails>(getActivity(),BR.task) {
            @Override
            public void onBindItem(ItemHomeTaskRvBinding binding, TasksAndCardModel.TaskDetails model, int position) {

            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_task_rv;
            }
        };
        binding.taskRv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        binding.taskRv.setAdapter(taskDetailAdapter);
        // Converts a tapped TaskDetails into a HomeManagements so that tasks share the menu
        // routing in jumpToPage. When the task has no URL details, the details model stays empty
        // but non-null, so jumpToPage still goes ahead.
        taskDetailAdapter.setOnItemClick(new ItemClickListener<TasksAndCardModel.TaskDetails>() {
            @Override
            public void onItemClicked(View veiw, TasksAndCardModel.TaskDetails data) {
                HomeMagUrlDetailsModel homeMagUrlDetailsModel = new HomeMagUrlDetailsModel();
                if (null != data.getTaskUrlDetails()) {
                    homeMagUrlDetailsModel.setAppId(data.getTaskUrlDetails().getAppId());
                    homeMagUrlDetailsModel.setPath(data.getTaskUrlDetails().getPath());
                    homeMagUrlDetailsModel.setUserName("");
                }

                // The type, name and URL details set by this constructor are overwritten right
                // below from the task's type, name and URL details.
                HomeManagements homeManagements = new HomeManagements(1, "", "");
                homeManagements.setModuleType(data.getTaskType());
                homeManagements.setModuleName(data.getTaskName());
                homeManagements.setModuleUrlDetails(homeMagUrlDetailsModel);
                jumpToPage(homeManagements);

            }
        });
        // Adds 30 pixels of space under each task row through SpacesItemDecoration.
        binding.taskRv.addItemDecoration(new SpacesItemDecoration(30));
    }

    /**
     * All six shortcut cells and both message views are handled by this fragment's onClick, which
     * tells them apart by view id.
     */
    private void initEvent(){
        binding.kqrlRl.setOnClickListener(this);
        binding.bksqRl.setOnClickListener(this);
        binding.sjsqRl.setOnClickListener(this);
        binding.wcsqRl.setOnClickListener(this);
        binding.xjsqRl.setOnClickListener(this);
        binding.spzxRl.setOnClickListener(this);
        binding.msgNumberIv.setOnClickListener(this);
        binding.msgNumberTv.setOnClickListener(this);
    }

    /**
     * Does nothing when the model or its URL details are null. The module type is compared with
     * "app" after lower-casing, so "APP" with path "energy1" opens the energy task list. An "app"
     * path outside the listed ones does nothing. Every other type is passed to TZUtil.tz with the
     * appId, path, module name and user name.
     */
    private void jumpToPage(HomeManagements homeManagements){
        if (null != homeManagements && null != homeManagements.getModuleUrlDetails()){
            if (TextUtils.equals("app", homeManagements.getModuleType().toLowerCase())){
                String path = homeManagements.getModuleUrlDetails().getPath();
                if (TextUtils.equals("energy", path)) {
                    ARouter.getInstance()
                            .build("/app/energy/menu")
                            .navigation();
                } else if (TextUtils.equals("energy1", path)) {
                    ARouter.getInstance()
                            .build("/app/energy/task/list")
                            .navigation();
                } else if (TextUtils.equals("help", path)) {
                    // The help page receives the account field as a query parameter in its web
                    // URL.
                    ARouter.getInstance()
                            .build("/webview/X5WebViewActivity")
                            .withString("webUrl","http://help.example/bywapp/#/my/center?account="+account)
                            .withString("webUrlTitle","帮助")
                            .navigation();
                } else if (TextUtils.equals("certificate", path)) {
                    // When the "isVerify" preference equals "0", a verification flow starts; any
                    // other value shows a toast saying the user is already verified. Whitelisted
                    // users go to the silent liveness screen with request code 0, and all others
                    // go through initCard and the camera-permission path. kaoqingWhite stays false
                    // until the getKaoqingWay result from fresh arrives.
                    if (SPUtils.get(getActivity(),"isVerify","").toString().equals("0")){
                        if (kaoqingWhite){
                            ARouter.getInstance()
                                    .build("/silent/SilentLivenessActivity")
                                    .withString("KEY_CERTIFICATION_STATUS", "onlyVerify")
                                    .navigation(getActivity(), 0);
                        }else{
                            initCard();
                        }
                    }else {
                        ToastUtil.showToast("已实名认证");
                    }
                } else if (TextUtils.equals("faceContrast", path)) {
                    // This path only shows a toast asking the user to upgrade; nothing is opened.
                    ToastUtil.showToast("您的版本过低，请升级至最新版本！");

                }
            }else{
                HomeMagUrlDetailsModel homeMagUrlDetailsModel = homeManagements.getModuleUrlDetails();
                TZUtil.tz(getActivity(),
                        homeManagements.getModuleType(),
                        homeMagUrlDetailsModel.getAppId(),
                        homeMagUrlDetailsModel.getPath(),
                        homeManagements.getModuleName(),
                        homeMagUrlDetailsModel.getUserName());
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Created directly rather than through ViewModelProvider, so it lives exactly as long as this
     * fragment instance. Its callbacks are wired in setUpView before any energy request can be
     * made.
     */
    private EnergyViewModel mEnergyViewModel;

    /**
     * The order matters. Callbacks are registered before loadEnergyData can fire. initFdata
     * creates the lists before the adapters and fresh use them. The adapters exist before fresh's
     * observers deliver data. getUserInfo fills the header and account fields.
     */
    @Override
    protected void setUpView() {
        mEnergyViewModel = new EnergyViewModel();
        mEnergyViewModel.setGetWarningLimitModel(this);
        mEnergyViewModel.setMeterListCacheModel(this);
        mEnergyViewModel.setMeterTaskCacheModel(this);
        mEnergyViewModel.setFindOrgListModel(this);
        mEnergyViewModel.setUploadFileModel(this);
        mEnergyViewModel.setEnergyTaskOverDurationModel(this);
        // Paired with the isRegistered-guarded unregister in onDestroy, so the two @Subscribe
        // methods below receive events only while the fragment is alive.
        EventBus.getDefault().register(this);

        initEvent();
        getUserInfo();
        initFdata();
        initHomeFunctionRv();
        initHomeManagementRv();
        initHomeTask();


        fresh();
        initRxTimer();

        downloadEnergyTaskList();
    }

    @Override
    protected void setUpData() {
        // The information request starts first, followed by the banner and task requests. The
        // banner and task requests use the account field taken from the arguments.
        initData();
        ((HomeTabViewModel)viewModel).getBanner(new HomeFloorRequest(account)).observe(this,data -> {
            bannerModelList = new ArrayList<>();
            ArrayList bannerListPath = new ArrayList<>();
             for (BannerModel bannerModel : data){
                 // Banners with the three named positions go into static Constants slots for other
                 // screens and are left out of the carousel. For example, data [poster-position
                 // banner, A, B] sets Constants.neitui_banner and leaves A and B in the carousel.
                 // Each check needs hasText first.
                 if (StringUtil.hasText(bannerModel.getBannerPosition()) && "考勤页海报".equals(bannerModel.getBannerPosition())){
                     Constants.neitui_banner = bannerModel;
                     continue;
                 }
                 if (StringUtil.hasText(bannerModel.getBannerPosition()) && "云学院".equals(bannerModel.getBannerPosition())){
                     Constants.yun_banner = bannerModel;
                     continue;
                 }
                 if (StringUtil.hasText(bannerModel.getBannerPosition()) && "问题与反馈".equals(bannerModel.getBannerPosition())){
                     Constants.wenti_banner = bannerModel;
                     continue;
                 }
                bannerListPath.add(bannerModel.getBannerImageUrl());
                bannerModelList.add(bannerModel);
            }
             // With no carousel banners left, the card is hidden, but initBanner still receives a
             // one-element list containing an empty string.
             if (bannerListPath.size() > 0){
                 binding.cvBanner.setVisibility(View.VISIBLE);
                 initBanner(bannerListPath);
             }else {
                 binding.cvBanner.setVisibility(View.GONE);
                 bannerListPath.add("");
                 initBanner(bannerListPath);
             }
        });

        getWaitHandleTaskData();

    }

    /**
     * Called from setUpData and again for a type-1 CheckMeterDataChangeEvent. Each call observes a
     * fresh LiveData returned by getTasksAndCard.
     */
    private void getWaitHandleTaskData(){
        ((HomeTabViewModel)viewModel).getTasksAndCard(new HomeFloorRequest(account)).observe(this,data -> {
            if (null == data){
                return;
            }
            // A null or empty task list shows the llZanwu placeholder in place of the list.
            if (data.getTaskDetails() != null && data.getTaskDetails().size() > 0){
                binding.taskRv.setVisibility(View.VISIBLE);
                binding.llZanwu.setVisibility(View.GONE);
                taskDetailAdapter.setDataList(data.getTaskDetails());
            }else {
                binding.taskRv.setVisibility(View.GONE);
                binding.llZanwu.setVisibility(View.VISIBLE);
            }
            // Cards are matched by column name to three fixed slots, cv1 to cv3. A card with any
            // other name is ignored, and a slot with no matching card keeps the visibility set in
            // the layout.
            if (data.getCardDetails() != null && data.getCardDetails().size() > 0){
                binding.llCardDetail.setVisibility(View.VISIBLE);

                for (TasksAndCardModel.CardDetails cardDetails : data.getCardDetails()){
                    if ("当前收缴率".equals(cardDetails.getColumnName())){
                        //防止空指针异常
                        try {
                            binding.cv1.setVisibility(View.VISIBLE);
                            binding.name1.setText(cardDetails.getColumnName());
                            // The value is shown to two decimals followed by the unit; for
                            // example, 87.456 with unit "%" gives "87.46%".
                            binding.value1.setText(String.format("%.2f", cardDetails.getColumnValue())+cardDetails.getUnit());
                            // Double.equals matches only a residue of exactly 0.0, which shows the
                            // done label. A residue of 12.5 shows "还差12.50%".
                            if (Double.valueOf(0).equals(cardDetails.getResidue())){
                                binding.desc1.setText("已完成");
                            }else {
                                binding.desc1.setText("还差"+String.format("%.2f",cardDetails.getResidue())+"%");
                            }
                            // The progress bar takes the value as a percentage and truncates it,
                            // so 87.9 becomes 87. The third card works the same way.
                            binding.pb1.setProgress(cardDetails.getColumnValue().intValue());
                        }catch (Exception e){
                            // Any exception while filling the slot makes it INVISIBLE, so it keeps
                            // its space in the layout.
                            binding.cv1.setVisibility(View.INVISIBLE);
                        }
                    }

                    if ("往欠收缴额".equals(cardDetails.getColumnName())){
                        try {
                            binding.cv2.setVisibility(View.VISIBLE);
                            binding.name2.setText(cardDetails.getColumnName());
                            binding.value2.setText(String.format("%.2f", cardDetails.getColumnValue())+cardDetails.getUnit());
                            if (Double.valueOf(0).equals(cardDetails.getResidue())){
                                binding.desc2.setText("已完成");
                            }else {
                                // Unlike the other two cards, the remaining amount here uses the
                                // card's unit instead of a percent sign.
                                binding.desc2.setText("还差"+String.format("%.2f",cardDetails.getResidue())+cardDetails.getUnit());
                            }
                            // Progress is collected divided by the total of collected plus
                            // remaining. For example, value 300 and residue 100 give 300/400*100 =
                            // 75. If both are 0 the result is NaN, and intValue() gives 0.
                            Double num = cardDetails.getResidue()+cardDetails.getColumnValue();
                            Double progress = cardDetails.getColumnValue()/num*100;
                            binding.pb2.setProgress(progress.intValue());
                        }catch (Exception e){
                            binding.cv2.setVisibility(View.INVISIBLE);
                        }


                    }
                    if ("好评率".equals(cardDetails.getColumnName())){
                        try {
                            binding.cv3.setVisibility(View.VISIBLE);
                            binding.name3.setText(cardDetails.getColumnName());
                            binding.value3.setText(String.format("%.2f",cardDetails.getColumnValue())+cardDetails.getUnit());
                            if (Double.valueOf(0).equals(cardDetails.getResidue())){
                                binding.desc3.setText("已完成");
                            }else {
                                binding.desc3.setText("还差"+String.format("%.2f",cardDetails.getResidue())+"%");
                            }

                            binding.pb3.setProgress(cardDetails.getColumnValue().intValue());
                        }catch (Exception e){
                            binding.cv3.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }else {
                binding.llCardDetail.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Built in initHomeTask and filled in getWaitHandleTaskData.
     */
    private RVBindingAdapter<ItemHomeTaskRvBinding,TasksAndCardModel.TaskDetails> taskDetailAdapter;
    @Override
    protected HomeTabViewModel initViewModel() {
        // Scoped to this fragment through ViewModelFactory, so repeated calls for the same owner
        // return the same HomeTabViewModel.
        return new ViewModelProvider(this,new ViewModelFactory()).get(HomeTabViewModel.class);

    }
    /**
     * Arguments are optional. Without a bundle, all four user fields stay null and the header
     * keeps its layout text.
     */
    private void getUserInfo(){
        Bundle bundle = getArguments();
        if (bundle == null) return;
        account = bundle.getString("account");
        name = bundle.getString("name");
        positionName = bundle.getString("positionName");
        orgName = bundle.getString("orgName");
        if (!StringUtil.isEmpty(name)){
            // The greeting is "您好，" followed by the name, and is shown only when a name is
            // present.
            binding.homeUserNameTv.setText("您好，"+name);
        }
        if (!StringUtil.isEmpty(orgName)){
            binding.homeOrgTv.setText(orgName);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Runs from setUpView and again whenever the fragment is shown after being hidden. It reads
     * the account from preferences; when that is empty, it reports an analytics error and skips
     * all four requests.
     */
    private void fresh(){
        String account = SPUtils.get(Objects.requireNonNull(getContext()), "account", "").toString();
        if (TextUtils.isEmpty(account)){
            MobclickAgent.reportError(getContext(),"首页页面-fresh-account为空，禁止请求接口");
            return;
        }
        HomeFloorRequest homeFloorRequest = new HomeFloorRequest(account);
        ((HomeTabViewModel)viewModel).queryService(homeFloorRequest).observe(this,data -> {
            // The management floors are replaced. The nested loop then searches every floor's
            // child modules for the name "能耗管理" and stops at the first match. The energy data is
            // loaded only when the match is found.
            homeManagementList.clear();
            homeManagementList.addAll(data);
            homeManagementAdapter.setDataList(homeManagementList);
            if (!CollectionUtils.isEmpty(homeManagementList)) {
                int len = homeManagementList.size();
                boolean findFlag = false;
                for (int i = 0; i < len; i++) {
                    HomeFloorModel homeFloorModel = homeManagementList.get(i);
                    if (!CollectionUtils.isEmpty(homeFloorModel.getModuleManagementApp())) {
                        int childLen = homeFloorModel.getModuleManagementApp().size();
                        for (int j = 0; j < childLen; j++) {
                            HomeManagements homeManagements = homeFloorModel.getModuleManagementApp().get(j);
                            if (TextUtils.equals("能耗管理", homeManagements.getModuleName())) {
                                findFlag = true;
                                break;
                            }
                        }
                        if (findFlag) {
                            break;
                        }
                    }
                }

                if (findFlag){
                    loadEnergyData();
                }
            }
        });
        ((HomeTabViewModel)viewModel).queryFunction(homeFloorRequest).observe(this,data -> {
            // The function list always ends up holding just the single floor delivered here.
            homeFunctionList.clear();
            homeFunctionList.add(data);
            homeFunctionAdapter.setDataList(homeFunctionList);
        });

        ((HomeTabViewModel)viewModel).getMessageNumber(new HomeFloorRequest(account)).observe(this,data -> {
            // A null or zero count hides the badge. A count above 99 shows "99+" (120 → "99+");
            // otherwise the number itself is shown (7 → "7").
            if (data != null && data != 0){
                binding.msgNumberTv.setVisibility(View.VISIBLE);
                if (data > 99){
                    binding.msgNumberTv.setText("99+");
                }else {
                    binding.msgNumberTv.setText(String.valueOf(data));
                }
            }else {
                binding.msgNumberTv.setVisibility(View.GONE);
            }

        });
        ((HomeTabViewModel)viewModel).getKaoqingWay(account).observe(this,data->{
            // Stores the whitelist flag that the certificate branch of jumpToPage reads; a null
            // result leaves the previous value in place.
            if (null != data)
                kaoqingWhite = data.isWhite();
        });
    }
    /**
     * Limits the energy requests to one round per fragment instance. onLogoutEvent resets it, so
     * the next fresh that finds the energy module loads the data again.
     */
    private boolean haveLoadEnergyData=false;
    private void loadEnergyData(){
        if(!haveLoadEnergyData){
            haveLoadEnergyData =true;
            // Each of these requests reports back through the interface methods this fragment
            // implements: returnEnergyTaskOverDuration, getWarningLimit, meterListCache,
            // meterTaskCache and findOrgList.
            mEnergyViewModel.getOverDuration();
            mEnergyViewModel.getWarningLimit();
            mEnergyViewModel.meterListCache();
            mEnergyViewModel.meterTaskCache(false);
            mEnergyViewModel.findOrgList();
        }
    }
    private boolean kaoqingWhite = false;

    @Override
    public void onClick(View But) {
        int id = But.getId();
        // The current time is appended as the t parameter of every web URL, so each tap loads a
        // distinct URL. The userCode preference is sent as emplid for the calendar and vacation
        // pages.
        long timestamp = System.currentTimeMillis();
        String userCode = (String) SPUtils.get(getContext(),"userCode","");
        // The body runs only when IsFastClick.isFastDoubleClick() returns true.
        if (IsFastClick.isFastDoubleClick()) {
            if (id == R.id.kqrl_rl) {
                //考勤日历
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl", "http://ehr.example:1888/index.html#/attendanceCalendar?emplid="+userCode+"&t="+timestamp)
                        .withString("webUrlTitle", "考勤日历")
                        .navigation();
            } else if (id == R.id.bksq_rl) {
                //补卡申请
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl", "http://ehr.example:1888/index.html#/supplementaryCard?&t="+timestamp)
                        .withString("webUrlTitle", "补卡申请")
                        .navigation();
            } else if (id == R.id.sjsq_rl) {
                //休假申请
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl", "http://ehr.example:1888/index.html#/vacation?emplid="+userCode+"&t="+timestamp)
                        .withString("webUrlTitle", "休假申请")
                        .navigation();
            } else if (id == R.id.wcsq_rl) {
                //外出申请
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl", "http://ehr.example:1888/index.html#/goOut?t="+timestamp)
                        .withString("webUrlTitle", "外出申请")
                        .navigation();

            } else if (id == R.id.xjsq_rl) {
                //销假申请
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl", "http://ehr.example:1888/index.html#/vacation?type=salesLeave&t="+timestamp)
                        .withString("webUrlTitle", "销假申请")
                        .navigation();

            } else if (id == R.id.spzx_rl) {
                //审批中心
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl", "https://approval.example/?t="+timestamp)
                        .withString("webUrlTitle", "审批中心")
                        .navigation();

            } else if (id == R.id.msg_number_iv || id == R.id.msg_number_tv){
        //消息图标
                Bundle bundle = new Bundle();
                // Both the message icon and the badge text open the same mini-program page, routed
                // through the login page with the message module URL.
                bundle.putString("page","pages/alipyLogin/alipyLogin?moduleUrl=/workbench/pages/message/index/index");
                MPNebula.startApp("YOUR_MPAAS_APP_ID", bundle);
            }
        }
    }

    /**
     * Reads the account preference the same way fresh does, but without the empty check.
     */
    public void initData(){
        String account = SPUtils.get(Objects.requireNonNull(getContext()), "account", "").toString();
        HomeFloorRequest homeFloorRequest = new HomeFloorRequest(account);
        getInformation(homeFloorRequest);
    }
    /**
     * Built once, on the first prompt, and reused afterwards.
     */
    AlertDialog dialog;
    String phone ="";

    /**
     * Ensures the bind-phone prompt is shown at most once per fragment instance, even if
     * getInformation emits again.
     */
    boolean isFirst=true;
    private void getInformation(HomeFloorRequest homeFloorRequest){
        ((HomeTabViewModel)viewModel).getInformation(homeFloorRequest).observe(this,data -> {
            // When a mobile number is present, it is saved app-wide under the "phone" preference.
            // Only when it is absent and isBindingPhone() returns true is the prompt considered.
            if (StringUtil.hasText(data.getWxAuthMobile())){
                phone = data.getWxAuthMobile();
                //相当于获取了个手机号
                SPUtils.put(CommonApplication.getInstance(),"phone",phone);
            }else if (data.isBindingPhone()){
                if (dialog == null){
                    dialog = new AlertDialog(getActivity()).builder()
                            .setTitle(getResources().getString(com.garnerix.ykq.mine.R.string.tip))
                            .setMsg("是否绑定手机号")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Bundle bundle = new Bundle();
                                    // Confirm opens the bind-phone mini-program page. The cancel
                                    // listener has an empty body.
                                    bundle.putString("page","pages/alipyLogin/alipyLogin?moduleUrl=/workbench/pages/bindPhone/index/index");
                                    MPNebula.startApp("YOUR_MPAAS_APP_ID", bundle);
                                }
                            });
                }
                if (!dialog.isShowing() && isFirst){
                    isFirst = false;
                    dialog.show();
                }
            }
        });
    }

    /**
     * Function rows show the edit button instead of the collapse toggle. Every bind creates a new
     * child adapter and a new four-column GridLayoutManager for that row.
     */
    private void initHomeFunctionRv(){

        homeFunctionAdapter = new RVBindingAdapter<ItemHomeRvBinding,HomeFloorModel>(getContext(),BR.floor) {

            @Override
            public void onBindItem(ItemHomeRvBinding binding, HomeFloorModel model, int position) {
                binding.setFloor(model);
                binding.editTv.setVisibility(View.VISIBLE);
                binding.rvState.setVisibility(View.GONE);
                binding.editTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (IsFastClick.isFastDoubleClick()) {
                            // The editor opens only when at least one management floor has loaded.
                            // It receives both lists and is started with request code 101.
                            if (homeManagementList != null && homeManagementList.size()>0){
                                ARouter.getInstance().build("/home/EditFunctionActivity")
                                        .withObject("KEY_EDIT_FUNCTION",homeFunctionList)
                                        .withObject("KEY_EDIT_MANAGEMENT",homeManagementList)
                                        .navigation(getActivity(), 101);
                            }else
                                ToastUtil.showToast("暂无数据");

                        }
                    }
                });

                // A floor with no child modules hides its grid.
                if (model.getModuleManagementApp()!=null && model.getModuleManagementApp().size()!=0){
                    binding.itemRv.setVisibility(View.VISIBLE);

                    RVBindingAdapter childAdapter = new RVBindingAdapter<ItemHomeChildBinding,HomeManagements>(getContext(),BR.managements) {

                        @Override
                        public void onBindItem(ItemHomeChildBinding binding, HomeManagements model, int position) {
                            binding.setManagements(model);
                            //设置圆形图标
                            if (StringUtil.hasText(model.getModuleIcon())){
                                // The icon URL is Constants.PIC_ADDRESS followed by the module's
                                // icon path, and the image is cropped to a circle. With no icon
                                // path, the image view is left untouched.
                                Glide.with(getContext())
                                        .load(Constants.PIC_ADDRESS+model.getModuleIcon())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(binding.iv);
                            }

                            if (StringUtil.hasText(model.getModuleNum())){
                                binding.tvCounts.setVisibility(View.VISIBLE);
                                // The module count must be numeric text, because Integer.valueOf
                                // throws otherwise. For example, "150" shows "99+" and "8" shows
                                // "8".
                                binding.tvCounts.setText(Integer.valueOf(model.getModuleNum())>99?"99+":model.getModuleNum());
                            }else {
                                binding.tvCounts.setVisibility(View.GONE);
                            }

                            binding.homeChildRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (IsFastClick.isFastDoubleClick()) {
                                        // The same fast-click gate as in onClick applies, then the
                                        // tapped module is routed through jumpToPage.
                                        jumpToPage(model);
                                    }
                                }
                            });

                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_home_child;
                        }
                    };
                    // The grid is created with the application context instead of the fragment's
                    // context.
                    binding.itemRv.setLayoutManager(new GridLayoutManager(CommonApplication.getInstance(),4, GridLayoutManager.VERTICAL,false));//设置布局管理器
                    binding.itemRv.setAdapter(childAdapter);//设置适配器
                    childAdapter.setDataList(model.getModuleManagementApp());
                }else {
                    binding.itemRv.setVisibility(View.GONE);
                }
            }



            @Override
            public int getLayoutId() {
                return R.layout.item_home_rv;
            }

        };
        binding.homeFunctionRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));//设置布局管理器
        binding.homeFunctionRv.setAdapter(homeFunctionAdapter);//设置适配器
    }

    /**
     * Management rows hide the edit button and show a collapse toggle instead. Like the function
     * rows, each bind builds a new child grid.
     */
    private void initHomeManagementRv(){

        homeManagementAdapter = new RVBindingAdapter<ItemHomeRvBinding,HomeFloorModel>(getContext(),BR.floor) {
            @Override
            public void onBindItem(ItemHomeRvBinding binding, HomeFloorModel model, int position) {

                binding.setFloor(model);
                binding.editTv.setVisibility(View.GONE);
                binding.rvState.setVisibility(View.VISIBLE);
                binding.rvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Flips the grid's visibility. A hidden grid shows "展开" with the up arrow;
                        // a visible grid shows "收起" with the down arrow.
                        if (binding.itemRv.getVisibility() == View.VISIBLE){
                            binding.itemRv.setVisibility(View.GONE);
                            binding.rvStateTv.setText("展开");
                            binding.rvStateIv.setImageResource(R.mipmap.icon_up_arrow);
                        }else{
                            binding.itemRv.setVisibility(View.VISIBLE);
                            binding.rvStateTv.setText("收起");
                            binding.rvStateIv.setImageResource(R.mipmap.icon_down_arrow);

                        }
                    }
                });

                // Only floors with child modules get a grid adapter; otherwise itemRv's visibility
                // is left as it was.
                if (model.getModuleManagementApp()!=null && model.getModuleManagementApp().size()!=0){

                    RVBindingAdapter childAdapter = new RVBindingAdapter<ItemHomeChildBinding,HomeManagements>(getContext(),BR.managements) {
                        @Override
                        public void onBindItem(ItemHomeChildBinding binding, HomeManagements model, int position) {
                            binding.setManagements(model);
                            //设置圆形图标
                            if (StringUtil.hasText(model.getModuleIcon())){
                                Glide.with(getContext())
                                        .load(Constants.PIC_ADDRESS+model.getModuleIcon())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(binding.iv);
                            }

                            if (StringUtil.hasText(model.getModuleNum())){
                                binding.tvCounts.setVisibility(View.VISIBLE);
                                binding.tvCounts.setText(Integer.valueOf(model.getModuleNum())>99?"99+":model.getModuleNum());
                            }else {
                                binding.tvCounts.setVisibility(View.GONE);
                            }
                            binding.homeChildRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (IsFastClick.isFastDoubleClick()) {
                                        jumpToPage(model);
                                    }
                                }
                            });

                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_home_child;
                        }
                    };
                    binding.itemRv.setLayoutManager(new GridLayoutManager(CommonApplication.getInstance(),4, GridLayoutManager.VERTICAL,false));//设置布局管理器
                    binding.itemRv.setAdapter(childAdapter);//设置适配器
                    childAdapter.setDataList(model.getModuleManagementApp());
                }
            }



            @Override
            public int getLayoutId() {
                return R.layout.item_home_rv;
            }

        };
        binding.homeManagementRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));//设置布局管理器
        binding.homeManagementRv.setAdapter(homeManagementAdapter);//设置适配器
    }

    /**
     * Adds the same bottom offset, in pixels, under every item, including the last one.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

    /**
     * Called when a fragment transaction shows or hides this fragment. Becoming visible triggers
     * fresh, which issues all four home requests again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            fresh();
        }
    }
    /**
     * Must run before the adapters and fresh, because those keep references to these lists and
     * clear or fill them.
     */
    private void initFdata() {
        homeFunctionList = new ArrayList<>();
        homeManagementList = new ArrayList<>();

    }
    private void initBanner(ArrayList list){
    }

    /**
     * Starts the front-side identity-card scan, behind the permission check.
     */
    private void initCard() {
        checkPermissionToDetect(SCAN_TYPE_SINGLE_FRONT);
    }

    /**
     * Request code for the scanner activity result.
     */
    private static final int REQUEST_CODE_SCAN = 0x02;
    /**
     * Serves as both the scan mode and the permission request code, which lets
     * onRequestPermissionsResult recognise this request.
     */
    private static final int SCAN_TYPE_SINGLE_FRONT = 0;

    // Android 6.0 及以上需先申请相机和存储权限
    private void checkPermissionToDetect(int scanMode) {
        // Only the permissions still missing are requested. When nothing is missing, or the
        // platform is below Android 6.0, the scanner starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = null;
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList = new ArrayList<String>();
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (permissionList == null) {
                    permissionList = new ArrayList<String>();
                }
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionList != null) {
                String[] p = new String[permissionList.size()];
                permissionList.toArray(p);
                requestPermissions(p, scanMode);
            } else {
                startDetectActivity(scanMode);
            }
        } else {
            startDetectActivity(scanMode);
        }
    }

    /**
     * In front mode, both the scan side and scan mode extras are set to 1. Other modes start the
     * scanner without those extras. The result comes back under REQUEST_CODE_SCAN.
     */
    private void startDetectActivity(int requestCode) {
        Intent i = new Intent(getActivity(), PortraitScanActivity.class);
        if (requestCode == SCAN_TYPE_SINGLE_FRONT) {
            i.putExtra(EXTRA_SCAN_SIDE, 1);
            i.putExtra(EXTRA_SCAN_MODE, 1);
        }
        startActivityForResult(i, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request with code SCAN_TYPE_SINGLE_FRONT is handled here; the superclass is
        // still called for every request code.
        if (requestCode == SCAN_TYPE_SINGLE_FRONT) {
            dealPermissionsResult(requestCode, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Any denied permission shows a long toast and stops the flow. When all are granted, the
     * scanner starts. An empty result array passes the loop, so the scanner also starts in that
     * case.
     */
    private void dealPermissionsResult(int requestCode, int[] grantResults) {
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "相机或读写SD卡授权失败，请在设置中打开相机和读写SD卡权限", Toast.LENGTH_LONG).show();
                return;
            }
        }
        startDetectActivity(requestCode);
    }

    private static final int REQUEST_CODE_RESULT = 1;
    /**
     * Keys of the scan-side and scan-mode extras put on the scanner Intent in startDetectActivity.
     */
    public static final String EXTRA_SCAN_SIDE = "extra_scan_side";
    public static final String EXTRA_SCAN_MODE = "extra_scan_mode";

    //==============能耗==================

    private void downloadEnergyTaskList(){

        // Builds a JSON body holding the app's account number and encrypts it with the embedded
        // RSA public key. The result is sent as the form field appParams, with the stored sp_token
        // preference as the token header.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adAccount", CommonApplication.getInstance().getAccountNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = RSAEncryption.rsaEncrypt(jsonObject.toString(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB");
        String url = "https://crm.example/api/deco/app/energy/meterTaskCache";
        OkHttpClient okhttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("appParams", params)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SharedPreferencesUtils.getParam(getContext(), "sp_token","").toString())
                .post(formBody)
                .build();

        // The request runs asynchronously. Its callbacks run on OkHttp's background threads, and
        // the response is only written to the log.
        Call call = okhttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("zddddz", "请求失败："+e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.d("zddddz", result);
            }
        });
    }

    /**
     * Holds the polling subscription started by initRxTimer.
     */
    private Disposable mDisposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check makes the unregister safe to run whether or not registration
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != mDisposable) {
            mDisposable.dispose();
            Log.d("RxJava", "----------RxJava 停止轮询任务----------");
        }
    }


    private void initRxTimer(){
        // The first tick fires immediately, then one every 10 seconds. The interval runs on the io
        // scheduler, but each tick is delivered to the main thread, so the network check and the
        // database query in uploadCheckMeterPic run there.
        mDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aLong) throws Exception {
                        Log.d("RxJava", "----------RxJava 定时轮询任务----------");
                        // Ticks are skipped while the network is unusable; the poll continues and
                        // tries again on the next tick.
                        if (!NetUtils.isNetSystemUsable(getContext())) {
                            Log.d("RxJava", "----------RxJava 当前网络不可用----------");
                            return;
                        }
                        uploadCheckMeterPic();
                    }
                });
    }

    /**
     * Selects the current account's meter records whose state is stored as the string "3", that
     * have a local photo path, and that have no remote photo URL yet. Each matching record is sent
     * to EnergyViewModel.uploadFile by its id.
     */
    private void uploadCheckMeterPic() {
        String accountNo = CommonApplication.getInstance().getAccountNo();
        QueryBuilder qb = CommonApplication.getInstance().getDaoSession().getCheckMeterInfoDao().queryBuilder();
        qb = qb.where(CheckMeterInfoDao.Properties.AccountNo.eq(accountNo));
        qb = qb.where(CheckMeterInfoDao.Properties.State.eq(String.valueOf(3)));
        qb = qb.where(CheckMeterInfoDao.Properties.PhotoPath.isNotNull());
        qb = qb.where(CheckMeterInfoDao.Properties.PhotoUrl.isNull());
        List<CheckMeterInfo> checkMeterInfoList = qb.list();

        // With no pending photos, the tick only logs and returns.
        if (CollectionUtils.isEmpty(checkMeterInfoList)){
            Log.d("RxJava", "----------RxJava 当前没有图片需要上传----------");
            return;
        }

        for (int i = 0, length = checkMeterInfoList.size(); i < length; i++){
            CheckMeterInfo checkMeterInfo = checkMeterInfoList.get(i);
            Log.d("RxJava", "----------RxJava 图片上传中----------" + "id:" + checkMeterInfo.getId());
            // The record id travels with the upload, and the uploadFile callback below uses the id
            // returned in the response to find and update the record.
            mEnergyViewModel.uploadFile(checkMeterInfo.getId(), 0, 0, checkMeterInfo.getPhotoPath(), "");
        }
    }

    @Override
    public void returnEnergyTaskOverDuration(Integer days) {
        // A null value leaves the stored duration unchanged.
        if (days == null){
            return;
        }
        // Stores the day count under sp_task_over_duration in shared preferences.
        SharedPreferencesUtils.setParam(getContext(), "sp_task_over_duration", days);
    }

    @Override
    public void getWarningLimit(String warningLimit) {
        // A null or empty limit is ignored, so the previously stored value remains.
        if (TextUtils.isEmpty(warningLimit)) {
            return;
        }
        // The percent sign is removed before storing, so "80%" is saved as "80".
        SharedPreferencesUtils.setParam(getContext(), "sp_warning_limit",  warningLimit.replace("%", ""));
    }

    @Override
    public void meterListCache(List<ElectricityWaterMeterInfo> list) {
        // A null or empty result is turned into an empty list, so the static list is still cleared
        // and the service still starts.
        if (CollectionUtils.isEmpty(list)){
            list = new ArrayList<>();
        }
        EnergyDbService.electricityWaterMeterInfoList.clear();

        Intent intent = new Intent(getActivity(), EnergyDbService.class);
        // The static list is filled before the service start is requested. opt_data 1 selects this
        // operation in EnergyDbService.
        EnergyDbService.electricityWaterMeterInfoList.addAll(list);
        intent.putExtra("opt_data", 1);
        getActivity().startService(intent);
    }

    @Override
    public void meterTaskCache(List<CheckMeterInfo> list, boolean flag) {
        // A null or empty result becomes an empty list, so the shared EnergyUtil list is still
        // cleared before the service starts.
        if (CollectionUtils.isEmpty(list)){
            list = new ArrayList<>();
        }
        EnergyUtil.checkMeterInfoList.clear();

        Intent intent = new Intent(getActivity(), EnergyDbService.class);
        intent.putExtra("opt_data", 2);
        // The flag is passed as 1 or 0. loadEnergyData always passes false, which becomes 0.
        intent.putExtra("opt_data2", flag ? 1 : 0);
        EnergyUtil.checkMeterInfoList.addAll(list);
        getActivity().startService(intent);
    }

    @Override
    public void findOrgList(List<OrgProjectInfo> list) {
        if (CollectionUtils.isEmpty(list)){
            list = new ArrayList<>();
        }
        EnergyUtil.orgProjectInfoList.clear();

        Intent intent = new Intent(getActivity(), EnergyDbService.class);
        // opt_data 3 goes with the organisation list placed in EnergyUtil.orgProjectInfoList.
        intent.putExtra("opt_data", 3);
        EnergyUtil.orgProjectInfoList.addAll(list);
        getActivity().startService(intent);
    }

    @Override
    public void uploadFile(int type, int size, UploadFileResponse uploadFileResponse) {
        // A missing response or an empty remote path leaves the record unchanged, so the next poll
        // tick selects it again.
        if (uploadFileResponse == null || TextUtils.isEmpty(uploadFileResponse.path)){
            return;
        }

        Log.d("RxJava", "----------RxJava 图片上传成功----------" + "id:" + uploadFileResponse.id);
        // The record is stamped with the current time and the remote path, then saved. Once
        // PhotoUrl is set, it no longer matches the isNull filter in uploadCheckMeterPic.
        CheckMeterInfo checkMeterInfo = CheckMeterPresenter.getById(uploadFileResponse.id);
        checkMeterInfo.setUpdateTime(DateUtil.getCurDateStr());
        checkMeterInfo.setPhotoUrl(uploadFileResponse.path);
        CheckMeterPresenter.updateData(checkMeterInfo);
    }


    /**
     * Runs on the main thread. It does nothing while offline, and only a type-1 event reloads the
     * pending tasks and cards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckMeterDataChangeEvent(CheckMeterDataChangeEvent checkMeterDataChangeEvent) {
        Log.d("CheckMeterDataChangeEvent", "抄表任务数量发生变化，重新拉取数据");

        if (!NetUtils.isNetSystemUsable(getActivity().getApplicationContext())){
            Log.d("CheckMeterDataChangeEvent", "当前没有网络");
            return;
        }

        if (1 == checkMeterDataChangeEvent.type) {
            getWaitHandleTaskData();
        }

    }
    /**
     * Resets the energy-load guard so that the next session loads the energy data again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent){
        haveLoadEnergyData = false;
    }

}
