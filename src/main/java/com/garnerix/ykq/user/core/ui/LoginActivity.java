/*
 * Runs a two-tab login screen, with tab "0" for employee accounts and tab "1" for supplier
 * accounts, and leads from typed credentials to a saved session. The login button reads the fields
 * and calls login(), which builds and encrypts the request and picks the URL by tab; loginHttp
 * then posts it with OkHttp. Failed logins become what=1 handler messages, which show the error,
 * reveal the captcha row, flag the current tab and call getCaptcha; its reply draws the image via
 * what=2 and stores the UUID header that the next login sends. mCurrentTabIndex and the two
 * error-code flags are shared by changeTabState, the handler and the login path. On success the
 * result is written to SPUtils, the token goes to the HTTP service, the stored user record is
 * replaced, and the activity opens home and finishes.
 */
package com.garnerix.ykq.user.core.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fenritor.app.base.util.ActivityUtil;
import com.fenritor.app.base.util.DeviceUtil;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.StringUtil;
import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.constant.AppManager;
import com.fenritor.app.common.presenter.UserInfoPresenter;
import com.fenritor.app.common.ui.activity.BaseSkinViewModelActivity;
import com.fenritor.app.common.utils.AESUtils;
import com.fenritor.app.common.utils.EncryptionUtils;
import com.fenritor.app.common.utils.IsFastClick;
import com.fenritor.app.common.utils.Ldentifier;
import com.fenritor.app.common.utils.NetWorkUtils;
import com.fenritor.app.common.utils.RSAEncryption;
import com.fenritor.app.library.core.net.FenritorHttpService;
import com.fenritor.app.library.uc.user.model.PhoneLoginModel;
import com.fenritor.app.library.uc.user.net.request.DeviceBasicInfoDTO;
import com.fenritor.app.library.uc.user.net.request.PhoneLoginRequest;
import com.exam.commonbiz.dialog.CommonDialog;
import com.exam.commonbiz.greendaodb.bean.UserInfo;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.JsonUtil;
import com.exam.commonbiz.utils.OnFastClickListener;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.garnerix.ykq.user.R;
import com.garnerix.ykq.user.core.respository.LoginViewModelFactory;
import com.garnerix.ykq.user.core.viewmodel.LoginViewModel;
import com.garnerix.ykq.user.databinding.ActivityLoginBinding;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
@Route(path = "/user/LoginActivity")
public class LoginActivity extends BaseSkinViewModelActivity<ActivityLoginBinding, LoginViewModel> {


    private static final int MY_PERMISSIONS_REQUEST_PACKAGE_USAGE_STATS = 1101;
    /**
     * Login account: prefilled from SPUtils in onCreate, replaced by the trimmed, lowercased field
     * text on each login press, and saved back after a successful login.
     */
    private String name;
    /**
     * Trimmed password as typed; it goes into the AES payload and, after success, into SPUtils and
     * the UserInfo record.
     */
    private String pwd;
    private String authCode;
    /**
     * Captcha id taken from the "UUID" header of the last captcha reply, or "" when that header is
     * absent; login() sends it only while the captcha row is visible.
     */
    private String uuid;
    /**
     * True while the password is shown in clear; showEye flips it on each call.
     */
    boolean showPwd;
    private static final String TAG = "LoginActivity";
    /**
     * Checked with TextUtils.equals("0", ...) in changeTabState, the handler, login and loginHttp,
     * so any other value takes the supplier branch there; the reset and change password links
     * instead test for "1".
     */
    private String mCurrentTabIndex ="0"; //切换新老登录
    /**
     * Set to 1 by the handler's what=1 case while the employee tab is current; changeTabState
     * reads it to keep the captcha row when that tab is shown again.
     */
    private int xinchengErrorCode = 0;  //0表示登录的时候不需要填验证码，1表示登录的时候需要填验证码
    /**
     * Same rule as the employee flag, set while the supplier tab is current.
     */
    private int supplyErrorCode = 0;  //0表示登录的时候不需要填验证码，1表示登录的时候需要填验证码

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Static entry point that opens this screen with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    void showRecordDenied() {
        ToastUtil.show(this, "拒绝文件权限将无法正常使用APP");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results on to LoginActivityPermissionsDispatcher, the counterpart of
        // updateWithPermissionCheck in initViews.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoActionBarAppTheme);
        // Registers this class as the login screen, then adds this instance to the AppManager
        // stack before that stack is adjusted on the next line.
        ActivityUtil.setLoginClass(LoginActivity.class);
        AppManager.getAppManager().addActivity(this);
        AppManager.getAppManager().finishActivityStackByPosition();

        // Opens the system settings page for this app in a new task, so the user can grant
        // permissions there.
        binding.tvQxCheck.setOnClickListener(v -> {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The two conditions cover every SDK level, so exactly one branch fills in the intent
            // before startActivity.
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
            startActivity(localIntent);
        });

        // 上次保存的登录账号
        name = (String) SPUtils.get(this, "name", "");
        // SPUtils returns "" when nothing is saved, so the field stays empty on a first launch.
        if (!name.equals("")) {
            binding.etLoginName.setText(name);
        }
        //切换老账号登录
        binding.llTabOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               changeTabState("0");
                // changeTabState never hides the register link, so the employee tab hides it here;
                // the supplier tab's listener and changeTabState both show it.
                binding.tvSupplyAccountRegister.setVisibility(View.INVISIBLE);
            }
        });
        //切换供方账号登录
        binding.llTabNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabState("1");
                binding.tvSupplyAccountRegister.setVisibility(View.VISIBLE);
            }
        });
        //供方新用户注册
        binding.tvSupplyAccountRegister.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onFastClick(View v) {
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl","http://crm.vendor-portal.example/vaccount/#/pages/supplier/index/index")
                        .withString("webUrlTitle","账号申请")
                        .navigation();
            }
        });

        // Seeds "loginType" with "0" on first launch; the empty check below also covers a stored
        // empty string, so the screen always opens on a known tab.
        if (!SPUtils.contains(this,"loginType"))SPUtils.put(this, "loginType","0");
        mCurrentTabIndex = (String)SPUtils.get(this, "loginType", "0");
        if (TextUtils.isEmpty(mCurrentTabIndex))mCurrentTabIndex ="0";



       // Restores the tab used at the last successful login, since loginHttp saves
       // mCurrentTabIndex under "loginType".
       changeTabState(mCurrentTabIndex);

    }


    /**
     * 切换登录Tab事件
     * @param loginTag：0=员工账号，1=供方供应商账号
     */
    private void changeTabState(String loginTag){
        // The string concatenation turns a null argument into "null", which then takes the
        // supplier branch below.
        mCurrentTabIndex =""+ loginTag;
        // Both tabs are reset to the unselected look first, so only the chosen tab ends up
        // highlighted.
        binding.tvTabTitleOld.setTextColor(getResources().getColor(R.color.color_333333));
        binding.tvTabTitleNew.setTextColor(getResources().getColor(R.color.color_333333));
        binding.viewTabLineOld.setVisibility(View.INVISIBLE);
        binding.viewTabLineNew.setVisibility(View.INVISIBLE);
        if (TextUtils.equals("0", loginTag)){
            binding.viewTabLineOld.setVisibility(View.VISIBLE);
            binding.tvTabTitleOld.setTextColor(getResources().getColor(R.color.color_orange));
            // The captcha row reappears only if this tab had a failed login. Otherwise the code
            // field is cleared as well as hidden, because the login button reads etAuthCode
            // whether or not the row is visible.
            if(xinchengErrorCode == 1){
                binding.rlAuthCode.setVisibility(View.VISIBLE);
            }else{
                binding.etAuthCode.setText("");
                binding.rlAuthCode.setVisibility(View.GONE);
            }

        }else {
            binding.viewTabLineNew.setVisibility(View.VISIBLE);
            binding.tvTabTitleNew.setTextColor(getResources().getColor(R.color.color_orange));
            binding.tvSupplyAccountRegister.setVisibility(View.VISIBLE);
            if(supplyErrorCode == 1){
                binding.rlAuthCode.setVisibility(View.VISIBLE);
            }else{
                binding.etAuthCode.setText("");
                binding.rlAuthCode.setVisibility(View.GONE);
            }
        }

    }

    private boolean hasPermission() {
        // Checks the usage-stats app op for this uid. On KITKAT and older, mode keeps its initial
        // 0, which equals MODE_ALLOWED, so the method returns true there.
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Runs update() through the permissions dispatcher once the needed permissions are
        // checked.
        LoginActivityPermissionsDispatcher.updateWithPermissionCheck(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // Gives the layout's data binding this activity as its callback variable.
        binding.setCallBack(this);
        initEvent();
    }


    @NonNull
    @Override
    protected LoginViewModel initViewModel() {
        // Builds the view model through LoginViewModelFactory, stores it in the base class's
        // viewModel field and returns that same instance.
        viewModel = new ViewModelProvider(this, new LoginViewModelFactory()).get(LoginViewModel.class);
        return viewModel;
    }

    @Override
    protected void initListener() {
        super.initListener();
        binding.btnLogin.setOnClickListener(v -> {
            // The click is handled only when IsFastClick.isFastDoubleClick() returns true. After
            // that come the network check and then the privacy checkbox, both before any field is
            // read.
            if (IsFastClick.isFastDoubleClick()) {
                if (!NetWorkUtils.isNetworkConnected(CommonApplication.getInstance())) {
                    ToastUtil.show(CommonApplication.getInstance(), "网络连接已中断");
                    return;
                }
                if (!binding.checkPolicy.isChecked()) {
                    com.exam.commonbiz.utils.ToastUtil.showToast("请先同意用户隐私协议");
                    return;
                }

                // The account is trimmed and lowercased, so " Abc " becomes "abc"; that value is
                // hashed in login() and saved after success.
                name = binding.etLoginName.getText().toString().trim().toLowerCase();
                pwd = binding.etLoginPwd.getText().toString().trim();
                authCode  = binding.etAuthCode.getText().toString().trim();
                login();
            }
        });

        // Opens the supplier reset page when the tab is "1" and the employee page for any other
        // value, behind the same fast-click check.
        binding.resetPassword.setOnClickListener(v -> {
            if (IsFastClick.isFastDoubleClick()) {
                //供方账号
                if (TextUtils.equals("1", mCurrentTabIndex)){
                    ARouter.getInstance().build("/webview/X5WebViewActivity")
                            .withString("webUrl","http://crm.vendor-portal.example/vaccount/#/pages/supplier/resetPassword/resetPassword")
                            .withString("webUrlTitle","忘记密码")
                            .navigation();
                }else {
                    ARouter.getInstance().build("/webview/X5WebViewActivity")
                            .withString("webUrl","https://auth.account-service.example/MobileResetPassword.aspx")
                            .withString("webUrlTitle","忘记密码")
                            .navigation();
                }
            }
        });

        // Opens the privacy screen with no fast-click check.
        binding.tvYs.setOnClickListener(v -> {
            ARouter.getInstance().build("/user/PrivaryActivity")
                    .navigation();
        });


        // Same tab rule as the reset link, but opens the change-password pages.
        binding.changePassword.setOnClickListener(v -> {
            if (IsFastClick.isFastDoubleClick()) {
                //供方账号
                if (TextUtils.equals("1", mCurrentTabIndex)){
                    ARouter.getInstance().build("/webview/X5WebViewActivity")
                            .withString("webUrl","http://crm.vendor-portal.example/vaccount/#/pages/supplier/changePassword/changePassword")
                            .withString("webUrlTitle","修改密码")
                            .navigation();
                }else {
                    ARouter.getInstance().build("/webview/X5WebViewActivity")
                            .withString("webUrl","https://auth.account-service.example/MobileChangePassword.aspx")
                            .withString("webUrlTitle","修改密码")
                            .navigation();
                }

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCaptcha(){
        // A fresh client sends an async GET for the captcha; failures are only logged, so the old
        // image stays on screen.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url("http://app.login-service.example/app/captcha/get")//请求的url
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "onResponse: "+e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread. getPicFromBytes gives null when the bytes are
                // not a decodable image.
                Bitmap bitmap = getPicFromBytes(response.body().bytes());

                // The bitmap goes to the main-thread handler as what=2, because the views and
                // Glide must be used from the UI thread.
                Message message = new Message();
                message.obj = bitmap;
                message.what = 2;
                handler.sendMessage(message);


                // A missing header leaves uuid as ""; a present one is trimmed before login()
                // reads it.
                if(response.header("UUID") == null)
                {
                    uuid = "";
                }
                else
                {
                    uuid = response.header("UUID").trim();
                }


            }
        });
    }


    /**
     * Built with the no-argument constructor on the main thread, so it uses the main looper.
     * what=1 carries an error text from a failed login; what=2 carries a captcha bitmap.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Example: a wrong password on the supplier tab shows the server's message,
                // reveals the captcha row, sets supplyErrorCode to 1 and loads a new captcha with
                // its UUID.
                case 1: {
                    String result = (String) msg.obj;
                    Toast.makeText(LoginActivity.this, result + "", Toast.LENGTH_SHORT).show();
                    binding.rlAuthCode.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("0", mCurrentTabIndex)){
                        xinchengErrorCode =1;
                    }else {
                        supplyErrorCode =1;
                    }
                    getCaptcha();
                    break;
                }
                case 2: {
                    // The captcha reply can arrive after the activity is gone, so the image is
                    // loaded only while the activity is still alive.
                    if (!ActivityUtil.isDestroy(LoginActivity.this)) {
                       Bitmap  bitmap = (Bitmap) msg.obj;
                        Glide.with(LoginActivity.this)
                                .load(bitmap)
                                .into(binding.ivAuthCode);
                    }
                    break;
                }

            }
        }
    };

    /**
     * Toggles password visibility and swaps the eye icon to match the new state.
     */
    public void showEye() {
        if (showPwd) {
            binding.ivOption.setImageResource(R.mipmap.img_login_password_hide);
            binding.etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showPwd = false;
        } else {
            binding.ivOption.setImageResource(R.mipmap.img_login_password_show);
            binding.etLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            showPwd = true;
        }
    }


    /**
     * Clears the account field; this also fires its watcher, which disables the login button and
     * hides the clear icon.
     */
    public void clearName() {
        binding.etLoginName.setText("");
    }

    /**
     * 检查数据
     */
    private void checkData() {
        // The login button is enabled only while both the account and the password have text; both
        // text watchers call this on every change.
        if (!StringUtil.hasText(binding.etLoginName.getText().toString())
                || !StringUtil.hasText(binding.etLoginPwd.getText().toString())) { //用户名或者密码为空
            binding.btnLogin.setEnabled(false);
        } else {  // 输入有效
            binding.btnLogin.setEnabled(true);
        }
    }

    private void initEvent() {
        // 用户名
        binding.etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkData();
                // The clear icon is shown only while the account field has text.
                if (StringUtil.hasText(binding.etLoginName.getText().toString())) {
                    binding.ivClearName.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearName.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes characters in the CJK range 0x4E00–0x9FFF and ASCII spaces. Each delete
                // changes the Editable, which runs the watcher again on the shorter text.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char temp = s.charAt(i);
                        // 移除汉字
                        if (temp >= 0x4E00 && temp <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                        // 移除空格
                        if (temp == 0x20) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });
        // 密码
        binding.etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same filtering as the account field, applied to the password.
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char temp = s.charAt(i);
                        if (temp >= 0x4E00 && temp <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                        // 移除空格
                        if (temp == 0x20) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });

        // Tapping the captcha image loads a new image and replaces uuid with the new header value.
        binding.ivAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });
    }

    /**
     * 登录
     *
     */
    private void login() {

        //请求参数
        String data = EncryptionUtils.md5(name) + "@BYW@" + pwd;
        // The plain payload is md5(name) + "@BYW@" + pwd, so for name "abc" and pwd "p1" it is
        // md5("abc") + "@BYW@p1"; only this string is AES-encrypted with the fixed key.
        String baseKey = "AES_KEY_16_BYTES";
        String encrypt = AESUtils.encrypt(baseKey, data);
        Log.e(TAG, "login: encrypt");

        // The request carries the account in plain form, the typed captcha code and the
        // AES-encrypted password.
        PhoneLoginRequest phoneLoginRequest = new PhoneLoginRequest();
        phoneLoginRequest.setAccount(name);
        phoneLoginRequest.setCode(authCode);
        phoneLoginRequest.setPassword(encrypt);
        // The captcha UUID is sent only while the captcha row is shown; otherwise "" goes out with
        // the request.
        if(binding.rlAuthCode.getVisibility() == View.VISIBLE){
            phoneLoginRequest.setUuid(uuid);
        }else
        {
            phoneLoginRequest.setUuid("");
        }
        // Device id, brand, model, app version and OS ride inside the same request.
        DeviceBasicInfoDTO deviceBasicInfoDTO = new DeviceBasicInfoDTO();
        deviceBasicInfoDTO.setDeviceId(Ldentifier.getDeviceID(this));
        deviceBasicInfoDTO.setMobileBrand(DeviceUtil.getDeviceBrand());
        deviceBasicInfoDTO.setMobileModel(DeviceUtil.getDeviceModel());
        deviceBasicInfoDTO.setAppVersion(DeviceUtil.getVersionName(this));
        deviceBasicInfoDTO.setAppSystem(DeviceUtil.getOS());
        phoneLoginRequest.setBasicInfoDTO(deviceBasicInfoDTO);

        // Gson turns the whole request, device info included, into JSON, and RSAEncryption
        // encrypts that JSON with the key string below.
        String data1 = new Gson().toJson(phoneLoginRequest);
        String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyWV28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeEgJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB";
        //公钥加密
        String rsaEncrypt = RSAEncryption.rsaEncrypt(data1, key);
        String loginUrl = "";
        //按当前Tab选择登录地址
        if (TextUtils.equals("0", mCurrentTabIndex)){
            loginUrl = "https://app.login-service.example/app/new/byw/account/login";
        }else {
            loginUrl = "https://crm.vendor-portal.example/api/supplier/account/login";
        }
        loginHttp(loginUrl,rsaEncrypt);
    }

    private void loginHttp(String url,String rsaEncrypt){
        // The loading view is shown before the request; each callback hides it first.
        showLoading();
        //走员工账号登录
        if (TextUtils.equals("0", mCurrentTabIndex)){
            // These branches only log which account type is used and whether a captcha is
            // expected.
            Log.d(TAG, "示例账号登录");
            if (xinchengErrorCode ==1){
                Log.d(TAG, "需要验证码");
            }else {
                Log.d(TAG, "不需要验证码");
            }
        }else {
            Log.d(TAG, "供方账号登录");
            if (supplyErrorCode ==1){
                Log.d(TAG, "需要验证码");
            }else {
                Log.d(TAG, "不需要验证码");
            }
        }


        // The RSA output is sent as the single "appParams" string field of a JSON body.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)//请求的url
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"appParams\":\"" + rsaEncrypt + "\"}"))
                .build();
        Log.i(TAG, "loginHttp:postBody " +"{\"appParams\":\"" + rsaEncrypt + "\"}");
        final Call call = okHttpClient.newCall(request);
        // Both callbacks run on an OkHttp worker thread, so errors shown to the user go through
        // the handler or btnLogin.post.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is reported like a rejected login: the handler shows the
                // exception text, reveals the captcha row and loads a captcha. A null message
                // shows as "null" because the handler appends "".
                hideLoading();
                Message message = new Message();
                message.obj = e.getMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                hideLoading();

                // An empty body or invalid JSON ends the attempt with only a log entry, after the
                // loading view is hidden.
                if (response.body() == null) {
                    Log.e(TAG, "登录接口返回数据异常, response.body() == null");
                    return;
                }
                String result = response.body().string().trim();

                if (!JsonUtil.isJsonValid(result)) {

                    Log.e(TAG, "登录接口返回数据异常");
                    return;
                }
                Log.i(TAG, "onResponse: trim");

                // These defaults are what gets saved for fields a branch does not fill; the
                // supplier branch leaves userCode, cookie, orgName and deviceAuth at these values.
                String cookie = "";
                String username = "";
                String account = "";
                String userCode = "";
                String orgName = "";
                String positionName = "";
                // 是否是设备权限
                boolean deviceAuth = false;
                String token = "";
                boolean isF = false;    //默认值为 false
                int clockInType=0;    //默认0
                int isVerification=0; //默认0
                //走员工账号登录
                if (TextUtils.equals("0", mCurrentTabIndex)){

                    // The employee path needs HTTP 200; any other status sends response.message()
                    // through the handler's what=1 path.
                    if (response.code() == 200) {

                        try {
                            //gson 解析数据
                            PhoneLoginModel phoneLoginModel = new Gson().fromJson(result, PhoneLoginModel.class);

                            // Success is the string code "1"; any other code sends the server's
                            // message through what=1 and stops.
                            if (phoneLoginModel != null && phoneLoginModel.getCode().equals("1")){
                                account = phoneLoginModel.getData().getAdAccount().toLowerCase();
                                userCode = phoneLoginModel.getData().getCode();
                                // The cookie list is kept as one JSON string so it can be stored
                                // under a single SPUtils key.
                                cookie = new Gson().toJson(phoneLoginModel.getData().getAppCookieList());
                                username = phoneLoginModel.getData().getName();
                                deviceAuth = phoneLoginModel.getData().getDeviceAuth();
                                token = phoneLoginModel.getData().getToken();
                                isF = phoneLoginModel.getData().isF();
                                orgName = phoneLoginModel.getData().getOrgName();
                                positionName = phoneLoginModel.getData().getPositionName();
                                clockInType = phoneLoginModel.getData().getClockInType();
                                isVerification = phoneLoginModel.getData().isVerification();
                            }else {
                                Message message = new Message();
                                message.obj = phoneLoginModel.getMessage();
                                message.what = 1;
                                handler.sendMessage(message);
                                return;
                            }

                        } catch (Exception e) {
                            ((ActivityLoginBinding)binding).btnLogin.post(new Runnable() {
                                @Override
                                public void run() {
                                    CommonDialog commonDialog = new CommonDialog();
                                    commonDialog.show(LoginActivity.this, "登录失败", e.getMessage() + result);
                                }
                            });
                            return;
                        }
                    } else {
                        Message message = new Message();
                        message.obj = response.message();
                        message.what = 1;
                        handler.sendMessage(message);
                        return;
                    }

                }else {//走供方供应商账号登录
                    // The supplier path does not check the HTTP status. optInt returns 0 for a
                    // missing or non-numeric "code", so only a numeric 1 counts as success.
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result);
                        if (object.optInt("code") == 1) {
                            JSONObject jsonObject = object.optJSONObject("data");
                            username = jsonObject.optString("name");
                            token = jsonObject.optString("token");
                            account = jsonObject.optString("account").toLowerCase();
                            positionName = jsonObject.optString("positionName");
                            isF = false; //默认值为 false
                            clockInType=0;    //默认0
                            isVerification=0; //默认0
                        }else {
                            // A failed supplier login uses the body's "message" with the same
                            // what=1 flow as the employee path.
                            String messageStr = object.optString("message");
                            Message message = new Message();
                            message.obj = messageStr;
                            message.what = 1;
                            handler.sendMessage(message);
                            return;
                        }
                    } catch (JSONException e) {
                        // A malformed supplier reply is only logged, with no message on screen.
                        e.printStackTrace();
                        return;
                    }
                }



                // Storing loginType makes the next onCreate open the same tab, and "name" prefills
                // the account field. isVerification is stored both as an int and as a string under
                // "isVerify".
                SPUtils.put(LoginActivity.this, "loginType", mCurrentTabIndex);
                SPUtils.put(LoginActivity.this, "name", name);
                SPUtils.put(LoginActivity.this, "pwd", pwd);
                SPUtils.put(LoginActivity.this, "account", account);
                SPUtils.put(LoginActivity.this, "userCode", userCode);
                SPUtils.put(LoginActivity.this, "cookie", cookie);
                SPUtils.put(LoginActivity.this, "username", username);
                SPUtils.put(LoginActivity.this, "deviceAuth", deviceAuth);
                SPUtils.put(LoginActivity.this, "token", token);
                SPUtils.put(LoginActivity.this, "isF", isF);
                SPUtils.put(LoginActivity.this, "orgName", orgName);
                SPUtils.put(LoginActivity.this, "positionName", positionName);
                SPUtils.put(LoginActivity.this, "clockInType", clockInType);
                SPUtils.put(LoginActivity.this, "isVerification", isVerification);
                SPUtils.put(LoginActivity.this, "isVerify", String.valueOf(isVerification));



                //保存Token 到einyunHttpService中
                FenritorHttpService.Companion.getInstance().authorToken(token);
                //保存Token到SharedPreferencesUtils中
                SharedPreferencesUtils.setParam(LoginActivity.this.getApplicationContext(), "sp_token", token);
                SharedPreferencesUtils.setParam(LoginActivity.this.getApplicationContext(), "account", account);

                // Saves the user record with the account from the server reply, not the typed
                // name.
                saveUserInfoToDB(account,pwd,mCurrentTabIndex);

                ARouter.getInstance().build("/home/HomeActivity")
                        .withString("account", account)
                        .withString("name", username)
                        .withString("positionName", positionName)
                        .withString("orgName", orgName)
                        .withBoolean("isF", isF)
                        .navigation();

                // Finishing after opening home takes this screen off the back stack.
                finish();
            }
        });

    }

    /**
     * Returns null for null input; BitmapFactory also returns null when the bytes cannot be
     * decoded.
     */
    public static Bitmap getPicFromBytes(byte[] bytes) {
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * Called through the permissions dispatcher from initViews; its body does nothing.
     */
    public void update() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        // Drops queued handler messages, so a pending error or captcha message cannot reach views
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * deleteAll runs before insert, so only one UserInfo row is kept: the latest successful login,
     * with both timestamps set to now.
     */
    private void saveUserInfoToDB(String accountNo, String password, String loginType){
        UserInfo userInfo = new UserInfo();
        userInfo.accountNo = accountNo;
        userInfo.password = password;
        userInfo.loginType = loginType;
        userInfo.createTime = DateUtil.getCurDateStr();
        userInfo.updateTime = DateUtil.getCurDateStr();

        UserInfoPresenter.deleteAll();
        UserInfoPresenter.insert(userInfo);
    }

    @Override
    protected boolean fullWindowFlag() {
        return  true;
    }

    @Override
    protected int getColorPrimary() {
        return 0;
    }


}
