package com.mpaas.mriver.api.cube;

import android.content.Context;
import android.os.Bundle;

import com.alipay.k.K;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description Mriver 提供CK相关能力
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MriverCube {

    /**
     * 启动CK小程序
     * @param context:上下文
     * @param appId:小程序的appId
     * @param mpBundle:启动参数
     * @param mcBundle:配置参数
     */
    public static void startCubeApp(Context context, String appId, Bundle mpBundle, Bundle mcBundle) {
        // Forwards the arguments unchanged and checks none of them here.
        K.startApp(context, appId, mpBundle, mcBundle);
    }

    /**
     * 创建一个CKFragment
     * @param context:上下文
     * @param appId:小程序的appId
     * @param mpBundle:启动参数
     * @param mcBundle:配置参数
     * @param callback:创建完成的回调
     */
    public static void createCubeAppFragment(Context context, String appId, Bundle mpBundle, Bundle mcBundle, K.FragmentCallback callback) {
        // Forwards everything to K unchanged. The callback is handed over as is, and its result
        // arrives through K.
        K.createAppFragment(context, appId, mpBundle, mcBundle, callback);
    }
}
