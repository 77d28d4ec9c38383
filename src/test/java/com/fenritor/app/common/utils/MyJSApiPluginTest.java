/*
 * Drives the JS-API plugins through both bridges. h5Call starts an app in the mPaaS H5 container
 * and sends an event through the top page's bridge; miniCall sends one through Mriver on a bare
 * Activity. Before each test, the signed-in user is written to SPUtils and the token to
 * SharedPreferencesUtils. Tests check the returned JSON, the recorded Intent, the latest toast, or
 * the message WWAPIFactory kept.
 */
package com.fenritor.app.common.utils;

import com.garnerix.ykq.TestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.service.H5Service;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.garnerix.ykq.user.core.ui.LoginActivity;
import com.mpaas.framework.adapter.api.MPFramework;
import com.mpaas.mriver.api.integration.Mriver;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The JS-APIs that pages in the H5 container (MyJSApiPlugin) and mini programs (MyJSApiPlugin2) call. */
@RunWith(RobolectricTestRunner.class)
public class MyJSApiPluginTest {

    private CommonApplication app;

    @Before
    public void signedIn() throws Exception {
        app = CommonApplication.getInstance();
        TestApp.newProcess();
        // These keys are the ones postUserInfo returns and exitLogin either clears or keeps.
        SPUtils.put(app, "account", "staff01");
        SPUtils.put(app, "name", "staff01");
        SPUtils.put(app, "username", "张三");
        SPUtils.put(app, "orgName", "一公司");
        SPUtils.put(app, "positionName", "管家");
        SPUtils.put(app, "isVerification", 1);
        SharedPreferencesUtils.setParam(app, "sp_token", "token-1");
    }

    /** A page of an app opened in the H5 container calls a JS-API. */
    private JSONObject h5Call(String action, JSONObject params) {
        // Starting the app gives the H5 service a top page whose bridge receives the event.
        MPNebula.startApp("YOUR_MINI_APP_ID", null);
        H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
        return h5Service.getTopH5Page().getBridge().sendToNative(new H5Event(action, params));
    }

    /** A page of a mini program calls a JS-API. */
    private static JSONObject miniCall(String action, JSONObject params) {
        // Each call gets a new, unattached Activity as its context.
        return Mriver.callBridge(Robolectric.buildActivity(Activity.class).get(), action, params);
    }

    private static JSONObject params(String... keysAndValues) {
        JSONObject params = new JSONObject();
        // Arguments alternate key and value, so params("a", "1", "b", "2") gives {a: 1, b: 2}; an
        // odd count ends in ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        return params;
    }

    @Test
    public void postUserInfoHandsTheStoredUserToH5AndMiniProgram() {
        JSONObject h5 = h5Call("postUserInfo", null);
        assertEquals("staff01", h5.getString("adAccount"));
        assertEquals("张三", h5.getString("name"));
        assertEquals("管家", h5.getString("positionName"));
        assertEquals(1, h5.getIntValue("isVerification"));

        // The mini-program call passes an empty object where the H5 call passes null, yet both
        // must give equal answers.
        JSONObject mini = miniCall("postUserInfo", new JSONObject());
        assertEquals(h5, mini);
    }

    @Test
    public void callFaceClockOpensLivenessForFaceContrastAndAnswers() {
        assertEquals(true, h5Call("xy.callFaceClock", null).getBoolean("success"));
        assertEquals(true, miniCall("xy.callFaceClock", new JSONObject()).getBoolean("success"));

        // Only the earliest recorded start is checked; it must open the liveness screen in
        // face-contrast mode.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.sensetime.liveness.silent.SilentLivenessActivity", started.getComponent().getClassName());
        assertEquals("faceContrast", started.getStringExtra("KEY_CERTIFICATION_STATUS"));
    }

    @Test
    public void exitLoginEndsTheSessionAndOpensSignIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Starts recorded while the sign-in screen was being built are dropped, so the next one
        // comes from exitLogin.
        shadowOf(login).clearNextStartedActivities();

        h5Call("xy.exitLogin", null);

        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Sign-out empties the token and username but keeps name.
        assertEquals("", SharedPreferencesUtils.getParam(app, "sp_token", ""));
        assertEquals("", SPUtils.get(app, "username", ""));
        assertEquals("staff01", SPUtils.get(app, "name", ""));
    }

    @Test
    public void wxWorkSharePicSendsTheImageToWeCom() {
        PackageInfo weCom = new PackageInfo();
        weCom.packageName = "com.tencent.wework";
        // Registering a package record makes WeCom count as installed for this test.
        shadowOf(app.getPackageManager()).installPackage(weCom);

        h5Call("xy.wxWorkSharePic", params("fileName", "巡检.jpg", "filePath", "/sdcard/巡检.jpg"));

        // WWAPIFactory keeps the last sent message in a static field, read here to check the file
        // fields.
        WWMediaImage image = (WWMediaImage) WWAPIFactory.lastSentMessage;
        assertEquals("巡检.jpg", image.fileName);
        assertEquals("/sdcard/巡检.jpg", image.filePath);
    }

    @Test
    public void shareWithoutWeComAsksToInstallIt() {
        // The static field is cleared first because it outlives earlier tests. With no WeCom
        // package installed in this test, the share is refused.
        WWAPIFactory.lastSentMessage = null;
        h5Call("xy.wxWorkShareMini", params("username", "gh_1", "path", "pages/index"));

        assertEquals("请先安装企业微信", ShadowToast.getTextOfLatestToast());
        assertNull(WWAPIFactory.lastSentMessage);
    }

    @Test
    public void shareRequiresItsFields() {
        // Each missing field gets its own text under the answer's message key, and the
        // mini-program bridge checks the same way.
        assertEquals("文件名不能为空", h5Call("xy.wxWorkSharePic", params("filePath", "/sdcard/a.jpg")).getString("message"));
        assertEquals("文件地址不能为空", h5Call("xy.wxWorkSharePic", params("fileName", "a.jpg")).getString("message"));
        assertEquals("小程序原始ID不能为空", h5Call("xy.wxWorkShareMini", params("path", "pages/index")).getString("message"));
        assertEquals("小程序路径不能为空",
                miniCall("xy.wxWorkShareMini", params("username", "gh_1")).getString("message"));
    }

    @Test
    public void tinyToNativeEchoesItsParameters() {
        JSONObject answer = miniCall("tinyToNative", params("param1", "a", "param2", "b"));

        assertEquals(true, answer.getBoolean("success"));
        // The message echoes both parameters and the app's package name.
        assertEquals("客户端接收到参数：a, b\n返回 Demo 当前包名：" + app.getPackageName(), answer.getString("message"));
    }
}
