package com.garnerix.ykq.house.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.exam.commonbiz.utils.ToastUtil;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.ACacheUtil;
import com.fenritor.app.common.utils.IsFastClick;
import com.fenritor.app.common.utils.TZUtil;
import com.fenritor.app.library.uc.user.model.HomeMagUrlDetailsModel;
import com.fenritor.app.library.uc.user.model.HomeManagements;
import com.garnerix.ykq.house.fragment.HomeFragment2;
import com.garnerix.ykq.mine.core.ui.PortraitScanActivity;

/**
 * Opens a function, task or column of the work bench: the one dispatcher behind the home grid,
 * its task cards and the "更多" screens.
 */
public class HomePresenter {

    /**
     * The last getKaoqingWay answer of the work-bench tab. Whitelisted users certify through
     * silent liveness only, everyone else scans the ID card first.
     */
    public static boolean kaoqingWhite = false;

    private static final int REQUEST_CODE_SCAN = 2;

    /**
     * For screens without an ID-card scan of their own: the signed-in account, and the scan
     * started from activity.
     */
    public static void jumpToPage(Activity activity, HomeManagements homeManagements) {
        jumpToPage(activity, homeManagements, CommonApplication.getInstance().getAccountNo(), () -> startPortraitScan(activity));
    }

    /**
     * account goes into the help page address; scanIdCard starts the ID-card scan of the
     * certificate branch.
     */
    public static void jumpToPage(Activity activity, HomeManagements homeManagements, String account, Runnable scanIdCard) {
        // The tap goes ahead only when IsFastClick.isFastDoubleClick() returns true; false drops
        // it.
        if (!IsFastClick.isFastDoubleClick()) {
            return;
        }
        if (homeManagements == null || homeManagements.getModuleUrlDetails() == null) {
            return;
        }

        // The module is recorded as recently used before dispatch, even when its path matches none
        // of the branches below.
        ACacheUtil.addCurrentUseFunctions(homeManagements);
        // getModuleType() must be non-null here. The comparison ignores case, so "APP" and "App"
        // also take the native routes. Every other type goes through TZUtil.tz.
        if (TextUtils.equals("app", homeManagements.getModuleType().toLowerCase())) {
            String aPPType = homeManagements.getModuleUrlDetails().getPath();

            if (TextUtils.equals("energy", aPPType)) {
                // 能耗相关
                ARouter.getInstance().build("/app/energy/menu").navigation();
            } else if (TextUtils.equals("energy1", aPPType)) {

                ARouter.getInstance().build("/app/energy/menu").navigation();
            } else if (TextUtils.equals("help", aPPType)) {
                ARouter.getInstance().build("/webview/X5WebViewActivity")
                        .withString("webUrl", "http://help.example/app/#/my/center?account=" + account)
                        .withString("webUrlTitle", "帮助")
                        .navigation();
            } else if (TextUtils.equals("certificate", aPPType)) {
                // 认证
                if (SPUtils.get(activity, "isVerify", "").toString().equals("0")) {
                    if (kaoqingWhite) {
                        ARouter.getInstance().build("/silent/SilentLivenessActivity")
                                .withString("KEY_CERTIFICATION_STATUS", "onlyVerify")
                                .navigation(activity, 0);
                    } else {
                        scanIdCard.run();
                    }
                } else {
                    ToastUtil.showToast("已实名认证");
                }
            } else if (TextUtils.equals("faceContrast", aPPType)) {
                ToastUtil.showToast("您的版本过低，请升级至最新版本！");
            }
        } else {
            HomeMagUrlDetailsModel magUrlDetailsModel = homeManagements.getModuleUrlDetails();

            TZUtil.tz(activity, homeManagements.getModuleType(), magUrlDetailsModel.getAppId(), magUrlDetailsModel.getPath(), homeManagements.getModuleName(), magUrlDetailsModel.getUserName());
        }
    }

    /**
     * Asks for camera and storage first when either is missing; the user taps again once they are
     * granted.
     */
    private static void startPortraitScan(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 0);
                return;
            }
        }
        Intent intent = new Intent(activity, PortraitScanActivity.class);
        intent.putExtra(HomeFragment2.EXTRA_SCAN_SIDE, 1);
        intent.putExtra(HomeFragment2.EXTRA_SCAN_MODE, 1);
        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
}
