/*
 * Boots MainActivity through Robolectric and reads the first activity it starts, checking the
 * launcher's choice between sign-in and home from what the preferences hold. A third test routes
 * an ARouter path and checks the activity and extra it starts.
 */
package com.garnerix.ykq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.ui.activity.X5WebViewActivity;
import com.garnerix.ykq.user.core.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Application from the manifest, the launcher's routing, and an ARouter path reaching its screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private Intent launch() {
        // setup takes the launcher through create, start and resume; the shadow records the Intent
        // it started without running that activity.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void freshStartOpensSignIn() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedSessionOpensHomeWithTheSavedUser() {
        // The session spans two stores: the token and account go through SharedPreferencesUtils,
        // and the name, organisation and isF flag go through SPUtils.
        CommonApplication app = CommonApplication.getInstance();
        SharedPreferencesUtils.setParam(app, "sp_token", "token-1");
        SharedPreferencesUtils.setParam(app, "account", "staff01");
        SPUtils.put(app, "username", "张三");
        SPUtils.put(app, "orgName", "一公司");
        SPUtils.put(app, "isF", true);

        Intent next = launch();

        assertEquals("com.garnerix.ykq.house.HomeActivity", next.getComponent().getClassName());
        assertEquals("张三", next.getStringExtra("name"));
        assertEquals("一公司", next.getStringExtra("orgName"));
        // With the default false, this passes only when the launcher put isF into the Intent as
        // true.
        assertEquals(true, next.getBooleanExtra("isF", false));
    }

    @Test
    public void routePathReachesItsActivity() {
        ARouter.getInstance().build("/webview/X5WebViewActivity").withString("webUrl", "http://help.example/")
                .navigation(CommonApplication.getInstance());

        // Navigation was given the Application, so the started Intent is recorded on the
        // Application's shadow, not on an activity's.
        Intent started = shadowOf(CommonApplication.getInstance()).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://help.example/", started.getStringExtra("webUrl"));
    }
}
