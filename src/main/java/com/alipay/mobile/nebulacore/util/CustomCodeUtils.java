/*
 * Reads a named config value through the process-level config cache. It returns true only when the
 * value is "yes", ignoring case. A null or any other value gives false.
 */
package com.alipay.mobile.nebulacore.util;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebulacore.env.H5Environment;

@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public class CustomCodeUtils {
    public static boolean isQiangguoCustomCode() {
        return "yes".equalsIgnoreCase(H5Environment.getConfigWithProcessCache("mp_h5_qiangguo_custom_code"));
    }
}
