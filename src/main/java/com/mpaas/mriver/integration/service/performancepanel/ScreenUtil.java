/*
 * Reads status-bar height and screen size from the application context, caches them in static
 * fields, and converts between dp and px. Sentinel values mark a field as not yet known, and each
 * getter re-reads it until a usable value is stored.
 */
package com.mpaas.mriver.integration.service.performancepanel;

import android.content.Context;
import android.view.WindowManager;

import com.alibaba.ariver.app.api.ui.StatusBarUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 用来获取屏幕显示相关参数
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class ScreenUtil {
    private static int sStatusBarHeight;
    private static int sScreenWidth;
    private static int sScreenHeight;

    static {
        initStatusBarHeight();
        initScreenWidthAndHeight();

        // These sentinels overwrite whatever the two calls above stored, so each getter recomputes
        // its value on its first call.
        sStatusBarHeight = Integer.MAX_VALUE;
        sScreenWidth = -1;
        sScreenHeight = -1;
    }

    public static int getStatusBarHeight(int defaultHeight) {
        // Integer.MAX_VALUE means no usable height has been cached yet, so every call retries
        // until one is found.
        if (sStatusBarHeight == Integer.MAX_VALUE) {
            initStatusBarHeight();
        }
        if (sStatusBarHeight == Integer.MAX_VALUE) {
            return defaultHeight;
        } else {
            return sStatusBarHeight;
        }
    }

    private static int initStatusBarHeight() {
        int statusBarHeight1 = StatusBarUtils.getStatusBarHeight(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
        // A reading below 3 px is not cached. The 55 returned here is ignored by
        // getStatusBarHeight, which therefore falls back to defaultHeight and retries on its next
        // call.
        if (statusBarHeight1 < 3) {
            return 55;
        }
        sStatusBarHeight = statusBarHeight1;
        return sStatusBarHeight;
    }

    public static int getScreenWidth() {
        // A value of -1 means not read yet. Width and height are read together, so either getter
        // fills both fields.
        if (sScreenWidth == -1) {
            initScreenWidthAndHeight();
        }
        return sScreenWidth;
    }

    public static int getScreenHeight() {
        if (sScreenHeight == -1) {
            initScreenWidthAndHeight();
        }
        return sScreenHeight;
    }

    private static void initScreenWidthAndHeight() {
        WindowManager wm = (WindowManager) RVProxy.get(RVEnvironmentService.class).getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        sScreenWidth = wm.getDefaultDisplay().getWidth();
        sScreenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * dip转为PX
     */
    public static int dp2px(int dipValue) {
        final float scale = RVProxy.get(RVEnvironmentService.class).getApplicationContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
        // example, 16 dp at density 3.0 gives 48.5, which becomes 48.
        return (int) (dipValue * scale + 0.5);
    }

    /**
     * pix转为dp
     */
    public static int px2dp(int pxValue) {
        final float scale = RVProxy.get(RVEnvironmentService.class).getApplicationContext().getResources()
                .getDisplayMetrics().density;
        // Rounds the same way; for example, 100 px at density 2.75 gives 36.36 plus 0.5, which is
        // 36.86, truncated to 36.
        return (int) (pxValue / scale + 0.5);
    }
}
