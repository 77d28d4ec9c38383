/*
 * Implements the debug console hooks. Toggle button visibility is kept per host app in KV storage
 * as the strings "true" or "false". The panel height is three quarters of the effective screen
 * height. The console view is built by creating a page for a fixed panel app id at
 * "/dist/index.html" and wrapping the result in MriverConsoleView. The host start time goes to
 * that page as a launch parameter.
 */
package com.mpaas.mriver.integration.debug;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.proxy.RVScreenOrientationProxy;
import com.alibaba.ariver.console.ConsoleViewCreateCallback;
import com.alibaba.ariver.console.RVDebugConsoleProxy;
import com.alibaba.ariver.console.view.IConsoleView;
import com.alibaba.ariver.integration.CreatePageCallback;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.integration.MriverResources;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MriverDebugConsoleProxyImpl implements RVDebugConsoleProxy{
    private static final String TAG = "NebulaDebugConsoleProxyImpl";
    private static final String DEBUG_PANEL_APP_ID = "68687029";
    private static final String KEY_TOGGLE_BUTTON_VISIBLE = "toggle_button_visible";

    @Override
    public void setToggleButtonVisible(String hostAppId, boolean visible) {
        RVProxy.get(KVStorageProxy.class).putString(hostAppId, KEY_TOGGLE_BUTTON_VISIBLE, String.valueOf(visible));
    }

    @Override
    public boolean getToggleButtonVisible(String hostAppId) {
        // parseBoolean gives false for null or any text other than "true" (ignoring case), so an
        // app that never set the flag gets a hidden button.
        return Boolean.parseBoolean(RVProxy.get(KVStorageProxy.class).getString(hostAppId, KEY_TOGGLE_BUTTON_VISIBLE));
    }

    @Override
    public int getDebugConsoleViewHeight(Activity activity) {
        return getDebugPanelHeight(activity);
    }

    /**
     * Returns -1 when there is no activity, without touching any proxy.
     */
    private int getDebugPanelHeight(Activity activity) {
        if(activity == null){
            return -1;
        }
        RVScreenOrientationProxy screenOrientationProxy = RVProxy.get(RVScreenOrientationProxy.class);
        String orientaion = screenOrientationProxy.getScreenOrientation(activity);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        RVLogger.d(TAG, "getDebugPanelHeight orientation: " + orientaion);
        int realHeight = displayMetrics.heightPixels;
        int realWidth = displayMetrics.widthPixels;
        //如果当前是横屏，且界面是竖直的，使用width作为真正的height
        if ("landscape".equals(orientaion)){
            if (realHeight >= realWidth){
                realHeight = realWidth;
            }
        }
        RVLogger.d(TAG, "getDebugPanelHeight realHeight: " + realHeight);
        double percent = 0.75;
        // The cast truncates: 1081 * 0.75 = 810.75 becomes 810.
        return (int) (realHeight * percent);
    }

    @Override
    public void initConsoleView(Activity activity, long consoleHostAppStartTime, final ConsoleViewCreateCallback callback) {
        Bundle params = new Bundle();
        params.putLong("consoleHostAppStartToken", consoleHostAppStartTime);
        params.putString("url", "/dist/index.html");
        // When the created page is null the callback is never invoked, so callers get no failure
        // notice.
        RVMain.createPage(activity, DEBUG_PANEL_APP_ID, true, params, null, new CreatePageCallback() {
            @Override
            public void onPageCreate(Page page) {
                if (page != null){
                    IConsoleView consoleView = new MriverConsoleView(page);
                    if (callback != null){
                        callback.onConsoleViewCreated(consoleView);
                    }
                }
            }
        });
    }

    @Override
    public int getConsoleToggleButtonColor(Activity activity) {
        return activity.getResources().getColor(MriverResources.color.mrv_console_toggle_button_background);
    }
}
