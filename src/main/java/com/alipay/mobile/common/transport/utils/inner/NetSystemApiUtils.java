/*
 * Wraps broadcast receiver registration so the not-exported flag is passed on API 33 and above,
 * and carries a local table of Android SDK level numbers. registerReceiver picks the
 * three-argument Context.registerReceiver overload on API 33 or later, getting the flag value
 * through reflection, and the two-argument overload otherwise.
 */
package com.alipay.mobile.common.transport.utils.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Field;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class NetSystemApiUtils {

    /**
     * 注册网络状态的广播接收器，API33及以上不支持接受外部系统的广播
     *
     * @param context
     * @return
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Example: with SDK_INT 33 the flag overload is used; with 32 the older call is made with
        // no flags.
        if (Build.VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, getReceiverNotExportedFlag());
        }
        return context.registerReceiver(receiver, filter);
    }

    private static int getReceiverNotExportedFlag() {
        int result = 0;
        try {
            // The constant is read reflectively rather than referenced directly. If the lookup
            // throws, the error is logged and 0 is passed, which registers with no flags.
            Class<?> contextClass = Class.forName("android.content.Context");
            Field receiverNotExportedFlag = contextClass.getDeclaredField("RECEIVER_NOT_EXPORTED");
            result = (Integer) receiverNotExportedFlag.get(null);
        } catch (Throwable e) {
            LogCatUtil.error("NetSystemApiUtils", "ex:" + e);
        }
        return result;
    }

    /**
     * Integer copies of SDK level numbers, so checks such as the TIRAMISU comparison use these
     * values rather than the compile SDK's constants.
     */
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
    public interface VERSION_CODES {
        int ICE_CREAM_SANDWICH = 14;
        int JELLY_BEAN_MR2 = 18;
        int KITKAT = 19;
        int KITKAT_WATCH = 20;
        int LOLLIPOP = 21;
        int LOLLIPOP_MR1 = 22;
        int M = 23;
        int N = 24;
        int N_MR1 = 25;
        int O = 26;
        int P = 28;
        int Q = 29;
        int R = 30;
        int S = 31;
        int S_V2 = 32;
        int TIRAMISU = 33;
        int CUR_DEVELOPMENT = 10000;
    }
}
