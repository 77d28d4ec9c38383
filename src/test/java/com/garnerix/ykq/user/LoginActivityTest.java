package com.garnerix.ykq.user;

import com.garnerix.ykq.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.exam.commonbiz.greendaodb.bean.UserInfo;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.presenter.UserInfoPresenter;
import com.fenritor.app.common.ui.activity.X5WebViewActivity;
import com.fenritor.app.common.utils.IsFastClick;
import com.fenritor.app.library.core.net.FenritorHttpService;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.user.core.ui.LoginActivity;
import com.garnerix.ykq.user.core.ui.PrivaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.BackendStandIn;

/** Sign-in (staff and supplier tabs, the screen's checks, wrong password and captcha) and the account links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ActivityController<LoginActivity> screen;
    private LoginActivity activity;
    private CommonApplication app;

    @Before
    public void open() throws ReflectiveOperationException {
        BackendStandIn.installAsProxy();
        app = CommonApplication.getInstance();
        TestApp.newProcess();
        // Granted before the screen is built, so it starts with every listed permission already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // setup runs create, start and resume.
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void close() {
        screen.pause().stop().destroy();
        BackendStandIn.current().stop();
    }

    @Test
    public void staffSignInStoresTheSessionAndOpensHome() throws Exception {
        // The account is typed in mixed case; everything stored and passed on below is lower case.
        signIn("ZhangSan", "Zs@123456");

        // The home screen starts only after the server answers, so the test polls for it.
        Intent home = awaitStarted();
        assertEquals("com.garnerix.ykq.house.HomeActivity", home.getComponent().getClassName());
        assertEquals("zhangsan", home.getStringExtra("account"));
        assertEquals("张三", home.getStringExtra("name"));
        assertEquals("示例花园物业服务中心", home.getStringExtra("orgName"));
        assertEquals("项目经理", home.getStringExtra("positionName"));
        assertTrue(home.getBooleanExtra("isF", false));
        assertTrue(activity.isFinishing());

        // The token must match in three places: both preference stores and the HTTP client.
        String token = (String) SharedPreferencesUtils.getParam(app, "sp_token", "");
        assertFalse(token.isEmpty());
        assertEquals(token, SPUtils.get(app, "token", ""));
        assertEquals(token, handedToken());
        assertEquals("zhangsan", app.getAccountNo());
        assertEquals("0", SPUtils.get(app, "loginType", ""));
        assertEquals("zhangsan", SPUtils.get(app, "name", ""));
        assertEquals("张三", SPUtils.get(app, "username", ""));
        assertEquals(true, SPUtils.get(app, "isF", false));
        // The local user row keeps the password as typed and login type 0 for the staff tab.
        UserInfo row = UserInfoPresenter.getUserInfo();
        assertEquals("zhangsan", row.accountNo);
        assertEquals("Zs@123456", row.password);
        assertEquals("0", row.loginType);
    }

    @Test
    public void supplierTabSignsInAtTheSupplierHost() {
        View register = activity.findViewById(R.id.tv_supply_account_register);
        // On the staff tab the register link is hidden but keeps its space; it shows on the
        // supplier tab.
        assertEquals(View.INVISIBLE, register.getVisibility());
        tap(activity.findViewById(R.id.ll_tab_new));
        assertEquals(View.VISIBLE, register.getVisibility());

        signIn("gys001", "Gys@123456");

        Intent home = awaitStarted();
        assertEquals("gys001", home.getStringExtra("account"));
        assertEquals("示例机电工程有限公司", home.getStringExtra("name"));
        // The default is true, so false proves the extra was set to false.
        assertFalse(home.getBooleanExtra("isF", true));
        assertEquals("1", SPUtils.get(app, "loginType", ""));
        assertEquals("1", UserInfoPresenter.getUserInfo().loginType);
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndACaptchaThatReloadsOnTap() throws Exception {
        View captchaRow = activity.findViewById(R.id.rl_auth_code);
        ImageView captcha = activity.findViewById(R.id.iv_auth_code);
        // The captcha row stays out of the layout until a sign-in is refused.
        assertEquals(View.GONE, captchaRow.getVisibility());

        signIn("zhangsan", "wrong-password");

        Await.until("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        // The image and the uuid arrive with a later request, so both are polled.
        Await.until("the captcha image", () -> captcha.getDrawable() != null && !uuid().isEmpty());
        assertNotNull(BackendStandIn.current().captchaCode(uuid()));
        // peek leaves the queue unchanged; a refused sign-in starts nothing.
        assertNull(shadowOf(app).peekNextStartedActivity());

        String first = uuid();
        // Tapping the image fetches a new one under a new uuid.
        captcha.performClick();
        Await.until("a new captcha", () -> !first.equals(uuid()));
        assertNotEquals(first, uuid());
    }

    @Test
    public void emptyAccountOrPasswordKeepsTheButtonOff() {
        View button = activity.findViewById(R.id.btn_login);
        EditText account = activity.findViewById(R.id.et_login_name);
        EditText password = activity.findViewById(R.id.et_login_pwd);

        account.setText("zhangsan");
        // The button is enabled only while both fields are non-empty.
        assertFalse(button.isEnabled());
        password.setText("Zs@123456");
        assertTrue(button.isEnabled());
        account.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void privacyNotTickedIsRefused() {
        // Both fields are filled, but the policy box is left unticked.
        type("zhangsan", "Zs@123456");
        tap(activity.findViewById(R.id.btn_login));

        assertEquals("请先同意用户隐私协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void noNetworkIsRefused() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        signIn("zhangsan", "Zs@123456");

        assertEquals("网络连接已中断", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eyeShowsThePasswordAndTheClearIconEmptiesTheAccount() {
        EditText password = activity.findViewById(R.id.et_login_pwd);
        // Each tap toggles the password field between visible text and masked password input.
        tap(activity.findViewById(R.id.iv_option));
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(activity.findViewById(R.id.iv_option));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        EditText account = activity.findViewById(R.id.et_login_name);
        // The account field drops the space and the Chinese character as they are entered, keeping
        // only the Latin letters.
        account.setText("zhang san张");
        assertEquals("zhangsan", account.getText().toString());
        View clear = activity.findViewById(R.id.iv_clear_name);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The tap goes to the icon's parent view.
        tap((View) clear.getParent());
        assertEquals("", account.getText().toString());
    }

    @Test
    public void accountLinksOpenTheirPages() {
        // Staff tab links come first; the supplier tab switches both links to the supplier portal
        // and adds the register link.
        assertLink(R.id.reset_password, "https://auth.account-service.example/MobileResetPassword.aspx", "忘记密码");
        assertLink(R.id.change_password, "https://auth.account-service.example/MobileChangePassword.aspx", "修改密码");
        tap(activity.findViewById(R.id.ll_tab_new));
        String supplier = "http://crm.vendor-portal.example/vaccount/#/pages/supplier/";
        assertLink(R.id.reset_password, supplier + "resetPassword/resetPassword", "忘记密码");
        assertLink(R.id.change_password, supplier + "changePassword/changePassword", "修改密码");
        assertLink(R.id.tv_supply_account_register, supplier + "index/index", "账号申请");

        tap(activity.findViewById(R.id.tv_ys));
        assertEquals(PrivaryActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(activity.findViewById(R.id.tv_qx_check));
        // The permission link opens the system app-details settings for this package; the intent
        // is read from the activity's own queue.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    private void assertLink(int id, String url, String title) {
        tap(activity.findViewById(id));
        Intent page = nextStarted();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("webUrl"));
        assertEquals(title, page.getStringExtra("webUrlTitle"));
    }

    private void type(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_login_name)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
    }

    /**
     * Ticks the privacy box, which the login button requires, then taps the button.
     */
    private void signIn(String account, String password) {
        type(account, password);
        ((CheckBox) activity.findViewById(R.id.check_policy)).setChecked(true);
        tap(activity.findViewById(R.id.btn_login));
    }

    /** A user's taps are more than the app's 1 s fast-click gap apart. */
    private static void tap(View view) {
        // Only the timestamp is reset; no looper time passes, unlike the house tests' tap.
        IsFastClick.lastClickTime = 0;
        view.performClick();
    }

    private Intent nextStarted() {
        // Idling first runs work the tap posted, so any start it posts is queued before the read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent awaitStarted() {
        // peek polls without consuming, and the intent is taken once it is there.
        Await.until("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private String uuid() {
        try {
            Field field = LoginActivity.class.getDeclaredField("uuid");
            field.setAccessible(true);
            Object value = field.get(activity);
            // A missing uuid reads as an empty string, so the waits can compare it without a null
            // check.
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
    }

    private static String handedToken() throws ReflectiveOperationException {
        // The client is a singleton reached through its Kotlin companion; its private token field
        // holds the token it was given at sign-in.
        Field field = FenritorHttpService.class.getDeclaredField("token");
        field.setAccessible(true);
        return (String) field.get(FenritorHttpService.Companion.getInstance());
    }
}
