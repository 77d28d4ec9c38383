/*
 * Main tabbed screen shown after login, hosting three fragments in R.id.vp_tab that showFragment
 * switches by hiding all of them and then showing or lazily adding the chosen one. The static
 * currentFragment records the last tab, and onResume shows it again on each return. initData
 * checks usage-access permission, starts the version check through the permissions dispatcher, may
 * prompt for notifications and opens the tab from the launch extra. When the stored token is empty
 * on resume, or a UserInfoLostEvent arrives, login() rebuilds an encrypted login request from the
 * saved UserInfo and posts it with OkHttp. On success it saves the session to preferences and the
 * database and relaunches this activity; on failure it routes to the login screen. EventBus
 * subscribers handle forced logout, environment switch and app exit.
 */
package com.garnerix.ykq.house;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.app.base.util.ActivityUtil;
import com.fenritor.app.base.util.DeviceUtil;
import com.fenritor.app.base.util.PackageUtil;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.constant.AppManager;
import com.fenritor.app.common.event.ExitAppEvent;
import com.fenritor.app.common.event.UserInfoLostEvent;
import com.fenritor.app.common.presenter.UserInfoPresenter;
import com.fenritor.app.common.ui.activity.BaseSkinViewModelActivity;
import com.fenritor.app.common.ui.dialog.AlertDialog;
import com.fenritor.app.common.ui.dialog.AlertDialogPermission;
import com.fenritor.app.common.utils.AESUtils;
import com.fenritor.app.common.utils.EncryptionUtils;
import com.fenritor.app.common.utils.Ldentifier;
import com.fenritor.app.common.utils.PostMapLocationUtil;
import com.fenritor.app.common.utils.RSAEncryption;
import com.fenritor.app.common.utils.TZUtil;
import com.fenritor.app.common.utils.UpdateManager;
import com.fenritor.app.library.core.net.FenritorHttpService;
import com.fenritor.app.library.uc.user.model.PhoneLoginModel;
import com.fenritor.app.library.uc.user.model.UpdateAppModel;
import com.fenritor.app.library.uc.user.net.request.DeviceBasicInfoDTO;
import com.fenritor.app.library.uc.user.net.request.PhoneLoginRequest;
import com.exam.commonbiz.event.ChangeHostEvent;
import com.exam.commonbiz.event.IdentityExpiredEvent;
import com.exam.commonbiz.greendaodb.bean.UserInfo;
import com.exam.commonbiz.utils.BeanUtil;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.EventBusManager;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.mpaas.nebula.adapter.api.MpaasNebulaUpdateCallback;
import com.garnerix.ykq.energy.presenter.CheckMeterPresenter;
import com.garnerix.ykq.energy.presenter.ElectricityWaterMeterPresenter;
import com.garnerix.ykq.house.databinding.ActivityHomeBinding;
import com.garnerix.ykq.house.fragment.HomeFragment2;
import com.garnerix.ykq.house.fragment.MapFragment;
import com.garnerix.ykq.house.fragment.MineFragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/home/HomeActivity")
public class HomeActivity extends BaseSkinViewModelActivity<ActivityHomeBinding, HomeTabViewModel> {


    /**
     * Filled from the launch extra of the same name; initViews and onWorkBenchPage forward these
     * four strings to the home fragment as arguments.
     */
    @Autowired
    String account;
    @Autowired
    String name;
    @Autowired
    String positionName;
    @Autowired
    String orgName;
    /**
     * Chooses which bottom item is visible: true shows llKq and hides llLd, false does the
     * reverse.
     */
    @Autowired
    boolean isF;
    private final String TAG = "HomeActivity";
    /**
     * 切换底部tab事件
     */
    @Autowired(name = "home_tab_index")
    int homeTabIndex;
    public static int loadEnergyData=0;

    /**
     * Preferences key set to true once the user taps cancel on the notification prompt, so
     * showNotificationView stops asking.
     */
    public static final String SP_KEY_NOTIFICATION = "KEY_NOTIFICATION";

    HomeFragment2 homeFragment;

    MineFragment mineFragment;
    MapFragment kaoqingFragment;
    /**
     * Static, so it is shared by every HomeActivity instance in the process; showFragment writes
     * it and onResume shows that tab again.
     */
    private static int currentFragment;
    private FragmentManager fragmentManager;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always counts as more than 1000 ms later.
     */
    private long mExitTime;
    private AlertDialogPermission permisssionDialog;
    private BroadcastReceiver customReceiver;

    /**
     * Request code that onActivityResult compares against to re-prompt when usage access is still
     * off.
     */
    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;

    @Override
    protected HomeTabViewModel initViewModel() {
        // Stores the instance in the inherited viewModel field as well as returning it; update()
        // casts that field back to HomeTabViewModel.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(HomeTabViewModel.class);
        return viewModel;
    }

    @Override
    protected boolean fullWindowFlag() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        super.initData();
        // Gives the data-bound layout this activity as its callback object, which the public click
        // methods below serve.
        binding.setCallBack(HomeActivity.this);

        // Marks the workbench item as selected without switching fragments; if ivWorkBench is
        // already disabled it does nothing.
        onWorkBenchPage(false);
        // Usage-access check; when granted, a location post is started with a fixed label.
        if (!hasPermission()) {
            showPermissionTip();
        } else {
            new PostMapLocationUtil().init(this, "打开app");
        }

        // 请求权限后检查版本更新
        HomeActivityPermissionsDispatcher.updateWithPermissionCheck(this);

        showNotificationView();
        Log.d("user-info","accountNo:" + CommonApplication.getInstance().getAccountNo());
        Log.d("user-info","token empty:" + TextUtils.isEmpty(CommonApplication.getInstance().getToken()));

        // Asks the H5 app container to update all of its apps; the callback only logs whether
        // installation succeeded.
        MPNebula.updateAllApp(new MpaasNebulaUpdateCallback() {
            @Override
            public void onResult(boolean success, boolean restart, String msg) {
                Log.d("H5UpdateAppCallback","install result " + success);
            }
        });

        // Opens the tab named by the home_tab_index extra, passing no arguments, so a fragment
        // created here gets no account data.
        showFragment(homeTabIndex,null);

        // Listens for local broadcasts with action CUSTOM_ACTION and shows a toast for each;
        // onDestroy unregisters it.
        customReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 这里的action 为自定义
                ToastUtil.show(getApplicationContext(), "123");
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(customReceiver, new IntentFilter("CUSTOM_ACTION"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from the usage-access screen, prompts again if the permission is still not
        // granted.
        if (requestCode == MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS && !hasPermission()) {
            showPermissionTip();
        }
        // Request code 101 reloads the home fragment; homeFragment must already exist, which
        // showFragment(0, ...) in initViews provides.
        if (requestCode == 101) {
            homeFragment.initData();
            //刷新
        }
    }


    private void showNotificationView() {
        // Prompts only when the user has not cancelled before and notifications are off.
        // Cancelling stores true under SP_KEY_NOTIFICATION; confirming opens settings but stores
        // nothing, so the prompt comes back next launch if notifications are still off.
        boolean has = (boolean) SPUtils.get(HomeActivity.this, SP_KEY_NOTIFICATION, false);
        boolean hasNot = NotificationManagerCompat.from(HomeActivity.this).areNotificationsEnabled();

        if (!has && !hasNot) {

            new AlertDialog(this).builder().setTitle(getResources().getString(R.string.tip)).setMsg("是否打开通知权限?")
                    .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtils.put(CommonApplication.getInstance(), SP_KEY_NOTIFICATION, true);
                        }
                    }).setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setNotify(HomeActivity.this);
                }
            }).show();
        }
    }

    public void setNotify(Context context) {
        try {
            // Opens this app's notification settings, filling both the standard Settings extras
            // and the app_package and app_uid extras.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            // If that settings screen cannot be started, falls back to the app details screen for
            // this package.
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }


    /**
     * 检测 使用记录 权限（是否开启）
     *
     * @return true 已开启  false 未开启
     */
    private boolean hasPermission() {
        // mode starts at 0, which equals AppOpsManager.MODE_ALLOWED, so on KitKat and below the
        // method returns true without asking; above KitKat it asks AppOps for the usage-stats op
        // for this uid and package.
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow("android:get_usage_stats",
                    android.os.Process.myUid(), getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }


    /**
     * Requests version info with a JSON body naming the Android platform, and when the LiveData
     * emits, shows a forced update dialog only if the server's minimum version code is above the
     * installed one.
     */
    public void update(){
        ((HomeTabViewModel) viewModel).getVersion("{\"platform\":\"Android\"}").observe(this, versionModel -> {
            Log.i("VersionInfo", "  " + new Gson().toJson(versionModel));

            // A null emission means no version data, so nothing is shown.
            if (null == versionModel) {
                return;
            }
            UpdateManager.UpdateListener updateListener = new UpdateManager.UpdateListener() {
                @Override
                public void back() {


                }

            };
            UpdateManager manager = new UpdateManager(this, updateListener);

            UpdateAppModel model = new UpdateAppModel();

            // Example: miniVersion "35" with installed version code 34 gives 35 > 34, so the
            // forced dialog appears; with 35 installed nothing is shown. A null or non-numeric
            // value makes parseInt throw NumberFormatException.
            int forceMiniVersion = Integer.parseInt(versionModel.getMiniVersion());


            if (forceMiniVersion > PackageUtil.getAppVersionCode(this)) {
                //有更新
                model.setContent(versionModel.getRenewContent());
                model.setForce(true);
                model.setHasNewVersion(true);
                model.setUrl(versionModel.getUrl());
                model.setVersion(versionModel.getVersionName());
                model.setVersionName(versionModel.getVersionName());

                manager.showVersionDialog2(model);
            }
        });
    }

    /********************* 权限 ***********************/

    void showRecordDenied() {
        ToastUtil.show(HomeActivity.this, "拒绝文件权限将无法打开APP");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the generated dispatcher so a granted request can continue into
        // update().
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Adds this activity to AppManager's list; onDestroy removes it, and onExitAppEvent
        // finishes every listed activity.
        AppManager.getAppManager().addActivity(this);
        setTheme(R.style.NoActionBarAppTheme);
        ActivityUtil.setDefaultClass(this.getClass());

        fragmentManager = getSupportFragmentManager();

        // The four launch strings become the home fragment's arguments; they take effect only if
        // tab 0's fragment is created by this call.
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("name", name);
        bundle.putString("positionName", positionName);
        bundle.putString("orgName", orgName);

        showFragment(0, bundle);
        // isF switches between the two bottom items llLd and llKq.
        if (isF) {
            binding.llLd.setVisibility(View.GONE);
            binding.llKq.setVisibility(View.VISIBLE);
        } else {
            binding.llLd.setVisibility(View.VISIBLE);
            binding.llKq.setVisibility(View.GONE);
        }
    }


    /**
     * Switches tabs in one transaction: records i, hides every existing fragment, then shows the
     * fragment for i, or creates it, sets bundle as its arguments and adds it under R.id.vp_tab
     * with a tag. A bundle passed while the fragment already exists is ignored. Example: the first
     * showFragment(2, null) hides home and map and adds a new MineFragment tagged "mine".
     */
    public void showFragment(int i, Bundle bundle) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        currentFragment = i;
        // Starting from all hidden leaves the fragment shown in the chosen case as the only
        // visible one.
        hideFragments(fragmentTransaction);

        switch (i) {
            case 0:
                if (null != kaoqingFragment) {
                    fragmentTransaction.hide(kaoqingFragment);
                }
                if (null != mineFragment) {
                    fragmentTransaction.hide(mineFragment);
                }

                if (null != homeFragment) {
                    fragmentTransaction.show(homeFragment);
                } else {

                    homeFragment = new HomeFragment2();
                    if (null != bundle) {
                        homeFragment.setArguments(bundle);
                    }
                    fragmentTransaction.add(R.id.vp_tab, homeFragment, "home");
                }

                // Called directly each time tab 0 is chosen, before the transaction below commits;
                // tabs 1 and 2 get no such call.
                homeFragment.onResume();

                break;
            case 1:
                if (null != homeFragment) {
                    fragmentTransaction.hide(homeFragment);
                }
                if (null != mineFragment) {
                    fragmentTransaction.hide(mineFragment);
                }
                if (null != kaoqingFragment) {
                    fragmentTransaction.show(kaoqingFragment);
                } else {

                    kaoqingFragment = new MapFragment();
                    if (null != bundle) {
                        kaoqingFragment.setArguments(bundle);
                    }
                    fragmentTransaction.add(R.id.vp_tab, kaoqingFragment, "kaoqing");
                }
                break;
            case 2:
                if (null != homeFragment) {
                    fragmentTransaction.hide(homeFragment);
                }
                if (null != kaoqingFragment) {
                    fragmentTransaction.hide(kaoqingFragment);
                }
                if (null != mineFragment) {
                    fragmentTransaction.show(mineFragment);
                } else {
                    mineFragment = new MineFragment();
                    if (null != bundle) {
                        mineFragment.setArguments(bundle);
                    }
                    fragmentTransaction.add(R.id.vp_tab, mineFragment, "mine");
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss does not throw when called after the activity state is saved,
        // but changes made then can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {

        if (null != homeFragment) {
            fragmentTransaction.hide(homeFragment);
        }
        if (null != kaoqingFragment) {
            fragmentTransaction.hide(kaoqingFragment);
        }
        if (null != mineFragment) {
            fragmentTransaction.hide(mineFragment);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies the stored tab on every return, so tab 0 also gets the home fragment's
        // onResume call again.
        showFragment(currentFragment, null);

        // An empty token triggers automatic login; login() returns at once if no UserInfo was
        // saved.
        if (TextUtils.isEmpty(CommonApplication.getInstance().getToken())) {
            Log.e("zdddz","token为空，需要重新登录，自动登录中。。。");
            login();
        }

        // The check keeps repeated onResume calls from registering this subscriber twice;
        // onDestroy unregisters it.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    public void onMineItemClick() {
        onMinePage(true);
    }

    public void onWorkBenchItemClick() {
        onWorkBenchPage(true);
    }

    public void onKaoqingItemClick() {
        onKaoqinghPage(true);
    }


    /**
     * Opens a mini program at a fixed page path through TZUtil.startApp.
     */
    public void onRecordOrderItemClick() {
        //打开小程序

        Bundle bundle = new Bundle();
        bundle.putString("page", "pages/newbezel/apply/apply");
        TZUtil.startApp(this, "YOUR_MINI_PROGRAM_APP_ID", bundle);
    }

    /**
     * The tab icons use enabled == false to mean selected, so acting only while ivWorkBench is
     * enabled makes a second tap on the current tab a no-op. It re-enables the other two icons,
     * resets their label colour, colours this label orange and, if showPage, shows tab 0.
     */
    private void onWorkBenchPage(boolean showPage) {
        if (binding.ivWorkBench.isEnabled()) {
            binding.ivMine.setEnabled(true);
            binding.tvMine.setTextColor(getResources().getColor(R.color.normal_main_text_icon_color));
            binding.ivKq.setEnabled(true);
            binding.tvKq.setTextColor(getResources().getColor(R.color.normal_main_text_icon_color));
            binding.ivWorkBench.setEnabled(false);
            binding.tvWorkBench.setTextColor(getResources().getColor(R.color.color_orange));

            if (showPage) {
                // These arguments are used only if the home fragment has not been created yet.
                Bundle bundle = new Bundle();
                bundle.putString("account", account);
                bundle.putString("name", name);
                bundle.putString("positionName", positionName);
                bundle.putString("orgName", orgName);

                showFragment(0, bundle);
            }

        }
    }

    /**
     * Same pattern as onWorkBenchPage for the ivKq item, showing tab 1 without arguments.
     */
    private void onKaoqinghPage(boolean showPage) {
        if (binding.ivKq.isEnabled()) {
            binding.ivMine.setEnabled(true);
            binding.tvMine.setTextColor(getResources().getColor(R.color.normal_main_text_icon_color));
            binding.ivWorkBench.setEnabled(true);
            binding.tvWorkBench.setTextColor(getResources().getColor(R.color.normal_main_text_icon_color));
            binding.ivKq.setEnabled(false);
            binding.tvKq.setTextColor(getResources().getColor(R.color.color_orange));

            if (showPage) {
                showFragment(1, null);

            }
        }
    }


    /**
     * Same pattern as onWorkBenchPage for the ivMine item, showing tab 2 without arguments.
     */
    public void onMinePage(boolean showPage) {
        if (binding.ivMine.isEnabled()) {
            binding.ivWorkBench.setEnabled(true);
            binding.tvWorkBench.setTextColor(getResources().getColor(R.color.normal_main_text_icon_color));
            binding.ivKq.setEnabled(true);
            binding.tvKq.setTextColor(getResources().getColor(R.color.normal_main_text_icon_color));
            binding.ivMine.setEnabled(false);
            binding.tvMine.setTextColor(getResources().getColor(R.color.color_orange));

            if (showPage) {
                showFragment(2, null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 1000 ms after the last warning shows the toast and restarts the
            // window; a press within 1000 ms finishes. Example: presses at 5000 and 5600 ms finish
            // the activity; at 5000 and 6200 the second only shows the toast again. Returning true
            // consumes the key either way.
            if ((System.currentTimeMillis() - mExitTime) > 1000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // ====================================================================
    // 事件部分接收
    // ====================================================================

    /**
     * Name: 强制退出
     * Description: 重复登录 或者 第三方登录异常
     *
     * @param identityExpiredEvent 强制退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdentityExpiredEvent(IdentityExpiredEvent identityExpiredEvent) {
        // Forced logout: clears the stored token, finishes every activity known to the other
        // AppManager, wipes SPUtils preferences except the remembered name and login type, opens
        // the login screen and finishes this activity.
        com.exam.commonbiz.utils.ToastUtil.showCenterToast("登录失效或账号在其他设备登录");
        //清理TOKEN
        SharedPreferencesUtils.setParam(this.getApplicationContext(), "sp_token", "");
        com.exam.commonbiz.utils.AppManager.getAppManager().finishAllActivity();
        // Read before SPUtils.clear() so they can be written back afterwards, which keeps the last
        // account name and login type for the login screen.
        String lastName = (String) SPUtils.get(ActivityUtil.getLastActivty(), "name", "");
        String lastLoginType = (String) SPUtils.get(ActivityUtil.getLastActivty(), "loginType", "0");

        SPUtils.clear();
        SPUtils.put(ActivityUtil.getLastActivty(), "name", lastName);
        SPUtils.put(ActivityUtil.getLastActivty(), "loginType", lastLoginType);
        ARouter.getInstance().build("/user/LoginActivity").navigation();
        finish();
    }

    /**
     * Name: H5切换环境事件
     * Description: H5切换环境后需要重启APP，保证正常使用
     *
     * @param changeHostEvent 切换环境事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeHostEvent(ChangeHostEvent changeHostEvent) {
        // Removes the locally stored meter records from both presenters before the process is
        // ended, so no data from the previous environment remains.
        CheckMeterPresenter.deleteAll();
        ElectricityWaterMeterPresenter.deleteAll();

        ToastUtil.show(getApplicationContext(), "切换成功，请手动启动APP");
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    /**
     * 环境切换成功，修改环境后退出App事件
     *
     * @param exitAppEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitAppEvent(ExitAppEvent exitAppEvent) {
        com.exam.commonbiz.utils.ToastUtil.showToast("设置成功，请手动启动APP");
        // Only finishes the activities listed in AppManager; the user restarts the app by hand.
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 用户信息丢失
     *
     * @param userInfoLostEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoLostEvent(UserInfoLostEvent userInfoLostEvent) {
        // Retries login with the saved credentials.
        login();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and the local receiver; setting customReceiver to null makes a
        // second call skip the receiver step.
        AppManager.getAppManager().removeActivity(this);

        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
        if (customReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(customReceiver);
            customReceiver = null;
        }
    }

    /**
     * Holds the login type as text: "0" selects the phone-login endpoint and Gson parsing, any
     * other value the supplier endpoint and JSONObject parsing. login() sets it, and the response
     * handler and saveUserInfoToDB read it.
     */
    private String mCurrentTabIndex = "0";

    /**
     * Builds a login request from the saved UserInfo: stores its type, account and password in
     * preferences, AES-encrypts the password data, adds device details, serialises the whole
     * request with Gson and RSA-encrypts it with the constant key, then posts it to the endpoint
     * chosen by login type.
     */
    private void login() {
        UserInfo userInfo = UserInfoPresenter.getUserInfo();
        if (userInfo == null) {
            // Without a saved user nothing is sent and the current screen stays as it is.
            return;
        }

        SPUtils.put(this, "loginType", userInfo.loginType);
        SPUtils.put(this, "name", userInfo.accountNo);
        SPUtils.put(this, "pwd", userInfo.password);
        String accountNo = userInfo.accountNo;
        String password = userInfo.password;
        String code = EncryptionUtils.md5(accountNo);
        // Example: account "a1" and password "p" give md5("a1") + "@BYW@" + "p" as the text that
        // AES encrypts into the password field.
        String data = code + "@BYW@" + password;
        String key = "YOUR_AES_KEY_16B";
        String encrypt = AESUtils.encrypt(key, data);
        Log.e(TAG, "login: encrypt empty   " + TextUtils.isEmpty(encrypt));

        PhoneLoginRequest loginRequest = new PhoneLoginRequest();
        loginRequest.setAccount(accountNo);
        loginRequest.setPassword(encrypt);

        DeviceBasicInfoDTO basicInfoDTO = new DeviceBasicInfoDTO();
        basicInfoDTO.setDeviceId(Ldentifier.getDeviceID(this));
        basicInfoDTO.setMobileBrand(DeviceUtil.getDeviceBrand());
        basicInfoDTO.setMobileModel(DeviceUtil.getDeviceModel());
        basicInfoDTO.setAppVersion(DeviceUtil.getVersionName(this));
        basicInfoDTO.setAppSystem(DeviceUtil.getOS());
        loginRequest.setBasicInfoDTO(basicInfoDTO);
        Gson gson = new Gson();

        String rsaEncrypt = RSAEncryption.rsaEncrypt(gson.toJson(loginRequest), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB");

        // Reads back the type just stored; "0" picks the phone-login URL, any other value the
        // supplier URL.
        Object loginType = SPUtils.get(this, "loginType", "0");
        mCurrentTabIndex = loginType.toString();
        if (TextUtils.equals("0", mCurrentTabIndex)) {
            String loginUrl = "https://account.example/app/new/byw/account/login";
            loginHttp(loginUrl, rsaEncrypt, password);
        } else {
            //供应商账号登录
            String loginUrl = "https://supplier.example/api/supplier/account/login";
            loginHttp(loginUrl, rsaEncrypt, password);
        }
    }

    /**
     * Posts the encrypted payload with a new OkHttpClient and parses the reply asynchronously;
     * both callbacks run on an OkHttp worker thread.
     */
    private void loginHttp(String loginUrl, String rsaEncrypt, String password) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder()
                .url(loginUrl);

        // The JSON is built by concatenation, so rsaEncrypt must contain no quote or backslash for
        // the body to stay valid JSON.
        String params = "{\"appParams\":\"" + rsaEncrypt + "\"}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        builder.post(requestBody);
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any network failure sends the user to the login screen.
                goToLogin();
                Log.i(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                Log.d(TAG, "onResponse: trim  " + BeanUtil.beanToJson(response));
                if (response.code() == 200) {
                    // body().string() reads the whole body and closes it, so it can be read only
                    // once.
                    String body = response.body().string().trim();

                    Log.i(TAG, "onResponse: trim  " + body.length());
                    // The supplier branch sets only name, token, account and positionName; the
                    // other values keep these defaults and are saved as they are.
                    String account = "";
                    String userCode = "";
                    String username = "";
                    boolean deviceAuth = false;
                    String token = "";
                    String cookie = "";
                    boolean isf = false;
                    String orgName = "";
                    String positionName = "";
                    int clockInType = 0;
                    int isVerification = 0;

                    if (TextUtils.equals("0", mCurrentTabIndex)) {  //手机号登录
                        PhoneLoginModel loginModel = new Gson().fromJson(body, PhoneLoginModel.class);
                        // The phone endpoint signals success with the string code "1"; anything
                        // else goes to the login screen.
                        if (!loginModel.getCode().equals("1")) {
                            goToLogin();
                            return;
                        }
                        // The account is lowercased before it is stored and passed on.
                        account = loginModel.getData().getAdAccount().toLowerCase();
                        userCode = loginModel.getData().getCode();
                        cookie = new Gson().toJson(loginModel.getData().getAppCookieList());
                        username = loginModel.getData().getName();
                        deviceAuth = loginModel.getData().getDeviceAuth();
                        token = loginModel.getData().getToken();
                        isf = loginModel.getData().isF();
                        orgName = loginModel.getData().getOrgName();
                        positionName = loginModel.getData().getPositionName();
                        clockInType = loginModel.getData().getClockInType();
                        isVerification = loginModel.getData().isVerification();
                    } else {    //供应商账号登录
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // optInt returns 0 when code is missing, so a reply without a code
                            // counts as a failure.
                            if (jsonObject.optInt("code") != 1) {
                                goToLogin();
                                return;
                            }
                            JSONObject data = jsonObject.optJSONObject("data");
                            username = data.optString("name");
                            token = data.optString("token");
                            account = data.optString("account").toLowerCase();
                            positionName = data.optString("positionName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            goToLogin();
                            return;
                        }
                    }
                    //保存员工信息
                    SPUtils.put(HomeActivity.this, "loginType", mCurrentTabIndex);
                    SPUtils.put(HomeActivity.this, "name", account);
                    SPUtils.put(HomeActivity.this, "pwd", password);
                    SPUtils.put(HomeActivity.this, "account", account);
                    SPUtils.put(HomeActivity.this, "userCode", userCode);
                    SPUtils.put(HomeActivity.this, "cookie", cookie);
                    SPUtils.put(HomeActivity.this, "username", username);
                    SPUtils.put(HomeActivity.this, "deviceAuth", deviceAuth);
                    SPUtils.put(HomeActivity.this, "token", token);
                    SPUtils.put(HomeActivity.this, "isF", isf);
                    SPUtils.put(HomeActivity.this, "orgName", orgName);
                    SPUtils.put(HomeActivity.this, "positionName", positionName);
                    SPUtils.put(HomeActivity.this, "clockInType", clockInType);
                    SPUtils.put(HomeActivity.this, "isVerification", isVerification);
                    SPUtils.put(HomeActivity.this, "isVerify", String.valueOf(isVerification));

                    // The new token is set on the shared HTTP service and saved as sp_token, the
                    // key onIdentityExpiredEvent clears.
                    FenritorHttpService.Companion.getInstance().authorToken(token);
                    SharedPreferencesUtils.setParam(HomeActivity.this.getApplicationContext(), "sp_token", token);
                    SharedPreferencesUtils.setParam(HomeActivity.this.getApplicationContext(), "account", account);
                    // Replaces the stored user so the next automatic login uses these credentials
                    // and this login type.
                    saveUserInfoToDB(account, password, mCurrentTabIndex);

                    // Relaunches this screen with fresh extras and finishes the current instance;
                    // home_tab_index is not passed, so the new instance keeps its default tab
                    // value.
                    ARouter.getInstance().build("/home/HomeActivity")
                            .withString("account", account)
                            .withString("name", username)
                            .withString("positionName", positionName)
                            .withString("orgName", orgName)
                            .withBoolean("isF", isf)
                            .navigation();
                    HomeActivity.this.finish();
                } else {
                    // Any non-200 status closes the response and sends the user to the login
                    // screen.
                    response.close();
                    goToLogin();
                }
            }

        });
    }

    private void goToLogin() {
        // Posted to the UI thread because it is called from the OkHttp callbacks.
        runOnUiThread(() -> {
            ARouter.getInstance().build("/user/LoginActivity").navigation();
            finish();
        });
    }

    /**
     * Deletes every saved user before inserting this one, so at most one row remains for
     * UserInfoPresenter.getUserInfo to return; both timestamps are set to the current date.
     */
    private void saveUserInfoToDB(String account, String password, String mCurrentTabIndex) {
        UserInfo userInfo = new UserInfo();
        userInfo.accountNo = account;
        userInfo.password = password;
        userInfo.loginType = mCurrentTabIndex;
        userInfo.createTime = DateUtil.getCurDateStr();
        userInfo.updateTime = DateUtil.getCurDateStr();
        //删除数据库保存的账号信息
        UserInfoPresenter.deleteAll();
        //保存账号到数据库
        UserInfoPresenter.insert(userInfo);
    }

    private void showPermissionTip() {
    }
}
