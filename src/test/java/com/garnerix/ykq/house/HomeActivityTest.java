/*
 * Builds HomeActivity from the intent sign-in would send, with the BackendStandIn server installed
 * as proxy and a fresh process state. It checks silent re-login, forced sign-out, tab switching,
 * back-to-exit, the notification prompt, the forced update and the location report. Every built
 * activity goes through track, so stop can pause, stop and destroy each one before stopping the
 * server. Started screens are read from the shadow application's queue, skipping the unrelated
 * ones. Some checks read private fields of FenritorHttpService by reflection to see the network
 * layer's token and client.
 */
package com.garnerix.ykq.house;

import com.garnerix.ykq.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.fenritor.app.common.event.UserInfoLostEvent;
import com.exam.commonbiz.greendaodb.bean.UserInfo;
import com.exam.commonbiz.utils.DateUtil;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.presenter.UserInfoPresenter;
import com.fenritor.app.common.utils.PostMapLocationUtil;
import com.fenritor.app.library.core.net.FenritorHttpService;
import com.garnerix.ykq.Await;
import com.garnerix.ykq.user.core.ui.LoginActivity;
import com.google.gson.JsonObject;
import com.mpaas.nebula.adapter.api.MPNebula;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendStandIn;

/** Silent re-login, forced logout, the home shell, the version check, the location report. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Every controller built during a test, so stop can tear each one down and no activity
     * outlives its test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private CommonApplication app;

    @Before
    public void start() throws ReflectiveOperationException {
        // The proxy goes in first, before the process state is reset and before any screen is
        // built.
        BackendStandIn.installAsProxy();
        app = CommonApplication.getInstance();
        TestApp.newProcess();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A process started from a stored session: the network layer holds no token yet.
        FenritorHttpService.Companion.getInstance().authorToken(null);
        // The notification prompt is marked as handled, so it stays away except in the test that
        // sets this back to false.
        SPUtils.put(app, HomeActivity.SP_KEY_NOTIFICATION, true);
    }

    @After
    public void stop() {
        for (ActivityController<?> screen : screens) {
            // Each tracked screen runs pause, stop and destroy in lifecycle order, and only then
            // is the server stopped.
            screen.pause().stop().destroy();
        }
        BackendStandIn.current().stop();
    }

    @Test
    public void emptyTokenOnResumeSignsInSilentlyAndReopensHome() {
        // The stored password lets the silent re-login succeed; the missing token is what triggers
        // it on resume.
        storeUser("zhangsan", "Zs@123456");
        HomeActivity home = open("zhangsan", "张三", true);

        // The re-login reopens HomeActivity with the same name, organisation and isF, and finishes
        // the old screen.
        Intent again = awaitStarted(HomeActivity.class);
        assertEquals("张三", again.getStringExtra("name"));
        assertEquals("示例花园物业服务中心", again.getStringExtra("orgName"));
        assertTrue(again.getBooleanExtra("isF", false));
        assertTrue(home.isFinishing());
        String token = app.getToken();
        assertFalse(token.isEmpty());
        // The new token must be in both the application and the network layer's private field, or
        // later calls would go out without it.
        assertEquals(token, serviceField("token"));
    }

    @Test
    public void lostUserInfoWithARefusedSignInGoesToSignIn() {
        SharedPreferencesUtils.setParam(app, "sp_token", "token-1");
        // A token exists, but the stored password no longer matches, so the sign-in that follows a
        // lost user info is refused and leads to LoginActivity.
        storeUser("zhangsan", "changed-elsewhere");
        HomeActivity home = open("zhangsan", "张三", true);

        EventBus.getDefault().post(new UserInfoLostEvent());

        awaitStarted(LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void expiredSessionSignsOutToSignInKeepingTheAccountName() {
        SharedPreferencesUtils.setParam(app, "sp_token", "token-the-server-forgot");
        // The same token sits in the preferences and in the network layer, and the server treats
        // it as an expired session.
        FenritorHttpService.Companion.getInstance().authorToken("token-the-server-forgot");
        SharedPreferencesUtils.setParam(app, "account", "zhangsan");
        SPUtils.put(app, "name", "zhangsan");
        SPUtils.put(app, "username", "张三");
        HomeActivity home = open("zhangsan", "张三", true);
        // Replies that come back before onResume registers the screen for events are lost: ask once more.
        tapTab(home, R.id.iv_mine);

        Intent login = awaitStarted(LoginActivity.class);
        assertEquals("登录失效或账号在其他设备登录", ShadowToast.getTextOfLatestToast());
        // The tab's other calls get their 401 too, but the session ends once.
        Await.until("the other replies", () -> ((OkHttpClient) serviceField("client")).dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // One toast and no second LoginActivity show the sign-out ran only once despite several
        // 401 replies.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", app.getToken());
        // The token and the display name are cleared, but the account name kept in SPUtils
        // survives for the sign-in form.
        assertEquals("", SPUtils.get(app, "username", ""));
        assertTrue(home.isFinishing());

        LoginActivity signIn = track(Robolectric.buildActivity(LoginActivity.class, login).setup()).get();
        // The sign-in screen built from the sign-out intent fills its name field with the kept
        // account.
        assertEquals("zhangsan", ((EditText) signIn.findViewById(com.garnerix.ykq.user.R.id.et_login_name)).getText().toString());
    }

    @Test
    public void tabsSwitchPagesAndAttendanceIsForIsFUsers() {
        HomeActivity home = openSignedIn(true);
        // isF users see the attendance tab, and the record-order entry stays GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_kq).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_ld).getVisibility());
        assertTrue(isShown(home, "home"));

        tapTab(home, R.id.iv_mine);
        // A page counts as shown only when it is added and not hidden, so the previous tab fails
        // the check whether it was hidden or removed.
        assertTrue(isShown(home, "mine"));
        assertFalse(isShown(home, "home"));
        tapTab(home, R.id.iv_kq);
        assertTrue(isShown(home, "kaoqing"));
        assertFalse(isShown(home, "mine"));
        tapTab(home, R.id.iv_work_bench);
        assertTrue(isShown(home, "home"));
    }

    @Test
    public void otherUsersGetTheRecordOrderEntry() {
        HomeActivity home = openSignedIn(false);
        assertEquals(View.GONE, home.findViewById(R.id.ll_kq).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_ld).getVisibility());

        // Users who are not isF get the record-order entry, which starts a mini program; MPNebula
        // keeps the last app id and params, read below.
        home.findViewById(R.id.ll_ld).performClick();

        assertEquals("YOUR_MINI_PROGRAM_APP_ID", MPNebula.lastStartedAppId);
        assertEquals("pages/newbezel/apply/apply", MPNebula.lastStartedParams.getString("page"));
    }

    @Test
    public void backTwiceWithinASecondExits() {
        HomeActivity home = openSignedIn(true);

        // The first back press only shows a toast; a second press within a second finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationPromptIsShownOnce() {
        SPUtils.put(app, HomeActivity.SP_KEY_NOTIFICATION, false);
        // The prompt needs both conditions: not yet handled, and notifications off in the system.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        openSignedIn(true);
        Dialog prompt = dialogWith("是否打开通知权限?");
        assertNotNull(prompt);
        // 取消 closes the prompt and records it as handled in the flag.
        find(prompt.getWindow().getDecorView(), "取消").performClick();
        assertFalse(prompt.isShowing());
        assertEquals(true, SPUtils.get(app, HomeActivity.SP_KEY_NOTIFICATION, false));

        openSignedIn(true);
        // Counts every dialog shown across both home screens; the prompt text appears in only one,
        // so it is not asked a second time.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> find(dialog.getWindow().getDecorView(), "是否打开通知权限?") != null).count());
    }

    @Test
    public void newerServerVersionForcesTheUpdate() {
        // With the installed versionCode at 0, the server's V1.0.0 is the newer version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;

        openSignedIn(true);

        Await.until("the update dialog", () -> dialogWith("发现新版本 V1.0.0") != null);
        Dialog update = dialogWith("发现新版本 V1.0.0");
        View content = update.getWindow().getDecorView();
        // The server's release notes appear as one text, line break included.
        assertNotNull(find(content, "1. 修复已知问题\n2. 优化抄表体验"));
        assertEquals(View.VISIBLE, find(content, "立即更新").getVisibility());
        assertNull(find(content, "以后再说"));
        // A forced update has no 以后再说 button and cannot be cancelled.
        assertFalse(shadowOf(update).isCancelable());

        find(content, "立即更新").performClick();
        // 立即更新 queues exactly one download, and the dialog stays open afterwards.
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertTrue(update.isShowing());
    }

    @Test
    public void locationFixIsReportedForIsFUsers() {
        HomeActivity home = openSignedIn(true);
        SPUtils.put(app, "account", "zhangsan");
        PostMapLocationUtil report = new PostMapLocationUtil();
        // init binds the reporter to the activity with the scene 打开app, which comes back in the
        // sent report.
        report.init(home, "打开app");
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.230416);
        fix.setLongitude(121.473701);
        fix.setErrorCode(0);

        report.onLocationChanged(fix);

        // The report is sent asynchronously, hence the wait for the server's location log.
        Await.until("the location report", () -> !BackendStandIn.current().received("location").isEmpty());
        JsonObject sent = BackendStandIn.current().received("location").get(0);
        assertEquals("打开app", sent.get("scene").getAsString());
        assertEquals("31.230416", sent.get("latitude").getAsString());
        // The coordinates travel as strings carrying all six decimals.
        assertEquals("121.473701", sent.get("longitude").getAsString());
        assertEquals("zhangsan", sent.get("account").getAsString());

        AMapLocation noFix = new AMapLocation("gps");
        noFix.setErrorCode(12);
        report.onLocationChanged(noFix);
        // After a failed fix, idle lets the toast asking to check location permission be posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败,请查看手机是否开启了定位权限", ShadowToast.getTextOfLatestToast());
    }

    /** What sign-in leaves behind: the UserInfo row the silent re-login reads. */
    private static void storeUser(String account, String password) {
        UserInfo user = new UserInfo();
        user.accountNo = account;
        user.password = password;
        user.loginType = "0";
        // Both timestamps take the current date string at the moment of insertion.
        user.createTime = DateUtil.getCurDateStr();
        user.updateTime = DateUtil.getCurDateStr();
        UserInfoPresenter.insert(user);
    }

    /**
     * Stores the token, the account and isF the way sign-in leaves them, then opens home with the
     * same isF in the intent.
     */
    private HomeActivity openSignedIn(boolean isF) {
        SharedPreferencesUtils.setParam(app, "sp_token", "token-1");
        SharedPreferencesUtils.setParam(app, "account", "zhangsan");
        SPUtils.put(app, "isF", isF);
        return open("zhangsan", "张三", isF);
    }

    /** Home as sign-in's route opens it. */
    private HomeActivity open(String account, String name, boolean isF) {
        // These are the extras sign-in passes; positionName and orgName are fixed for every test.
        Intent intent = new Intent(app, HomeActivity.class).putExtra("account", account).putExtra("name", name)
                .putExtra("positionName", "项目经理").putExtra("orgName", "示例花园物业服务中心").putExtra("isF", isF);
        return track(Robolectric.buildActivity(HomeActivity.class, intent).setup()).get();
    }

    private <T extends android.app.Activity> ActivityController<T> track(ActivityController<T> screen) {
        // Keeps the controller for stop and returns it, so a call can wrap a builder chain.
        screens.add(screen);
        return screen;
    }

    private static void tapTab(HomeActivity home, int iconId) {
        ((View) home.findViewById(iconId).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean isShown(HomeActivity home, String tag) {
        androidx.fragment.app.Fragment page = home.getSupportFragmentManager().findFragmentByTag(tag);
        return page != null && page.isAdded() && !page.isHidden();
    }

    /** Skips the other screens started meanwhile (H5 pages, settings) up to the one of the given class. */
    private Intent awaitStarted(Class<?> screen) {
        // A one-element array lets the lambda store the match between polls.
        Intent[] found = new Intent[1];
        Await.until(screen.getSimpleName(), () -> {
            // Each poll drains the queue, dropping intents with no component or of another class.
            // The loop stops at the first match, so later intents stay queued.
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, and the first match in show order wins.
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // A depth-first search for a TextView whose text equals the given string exactly;
        // contentEquals also compares against spanned text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object serviceField(String name) {
        try {
            // Reads a private field of the network singleton by reflection; a missing field fails
            // the test as an AssertionError.
            Field field = FenritorHttpService.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(FenritorHttpService.Companion.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
