package com.alipay.mobile.nebula.appcenter.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * @Description: App Manager 配置
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public class AppManagerConfigApi {

    /**
     * 是否支持降级已安装的版本
     */
    public static boolean sSupportDowngradeInstalledVersion = false;
}
