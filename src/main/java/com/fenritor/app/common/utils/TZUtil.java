package com.fenritor.app.common.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mpaas.nebula.adapter.api.MPNebula;

/**
 * 跳转: opens a module, banner or column by its type, as the server sends it.
 * "h5" opens path in the web view, "mini" the mPaaS mini program appId at page path, "wechat" the
 * WeChat mini program userName; "app" entries are native pages the callers open themselves.
 */
public class TZUtil {

    private static final String TYPE_H5 = "h5";
    private static final String TYPE_MINI = "mini";
    private static final String TYPE_WECHAT = "wechat";

    public static void tz(Activity activity, String type, String appId, String path, String title, String userName) {
        if (activity == null || TextUtils.isEmpty(type)) {
            return;
        }
        switch (type.toLowerCase()) {
            case TYPE_H5:
                if (!TextUtils.isEmpty(path)) {
                    ARouter.getInstance().build("/webview/X5WebViewActivity")
                            .withString("webUrl", path)
                            .withString("webUrlTitle", title)
                            .navigation(activity);
                }
                break;
            case TYPE_MINI:
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(path)) {
                    bundle.putString("page", path);
                }
                startApp(activity, appId, bundle);
                break;
            case TYPE_WECHAT:
                WXUtil.gotoWxxcx(activity, appId, userName);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the mini program appId in the mPaaS container; bundle's "page" names the page.
     */
    public static void startApp(Activity activity, String appId, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        MPNebula.startApp(appId, bundle == null ? new Bundle() : bundle);
    }

    public static void startApp(String appId) {
        startApp(null, appId, new Bundle());
    }
}
