/*
 * Static access to the running mini program apps, obtained through the AppManager that RVProxy
 * supplies.
 */
package com.mpaas.mriver.api.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Stack;

/**
 * @Description 小程序运行管理
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class MriverApp {

    private static volatile MriverApp sInstance;

    private MriverApp() {

    }

    public static Stack getAppStack() {
        AppManager manager = RVProxy.get(AppManager.class);
        return manager.getAppStack();
    }

    /**
     * Any exception during the lookup is swallowed, so null means either that no app was found or
     * that the lookup failed.
     */
    public static App findAppByAppId(String appId) {
        try {
            AppManager manager = RVProxy.get(AppManager.class);
            App app = manager.findAppByAppId(appId);
            return app;
        }catch (Exception e) {
            return null;
        }
    }
}
