/*
 * Records whether the Bifrost library loaded, in a lazily created singleton, and decides whether
 * it may be used. The load result has three states: it is null until setBifrostLoadSuccess is
 * called, so both isBifrostLoadSuccess and isBifrostLoadFail report false before then.
 * canUseBifrost looks at the stored result only when this device falls inside the grayscale set
 * named by a transport config value; otherwise it allows use.
 */
package com.alipay.mobile.common.transport.strategy;

import com.alipay.mobile.common.netsdkextdependapi.deviceinfo.DeviceInfoUtil;
import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.config.TransportConfigureManager;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class BifrostLibraryStrategy {

    private static String TAG = "bifrost_strategy";
    /**
     * Null means no result recorded yet; true or false is the last value passed to
     * setBifrostLoadSuccess.
     */
    private Boolean bifrostLoadResult = null;

    private static BifrostLibraryStrategy instance;

    private BifrostLibraryStrategy() {
    }

    public static BifrostLibraryStrategy getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (BifrostLibraryStrategy.class) {
            if (instance == null) {
                instance = new BifrostLibraryStrategy();
            }
        }

        return instance;
    }

    public boolean isBifrostLoadSuccess() {
        if (bifrostLoadResult == null) {
            return false;
        }
        return bifrostLoadResult;
    }

    public boolean isBifrostLoadFail() {
        if (bifrostLoadResult == null) {
            return false;
        }
        return !bifrostLoadResult;
    }

    public void setBifrostLoadSuccess(boolean result) {
        bifrostLoadResult = result;
        LogCatUtil.warn(TAG, "setBifrostLoadSuccess result= " + result);
    }

    /**
     * Example: a device in the grayscale set with a recorded false gets false, and with nothing
     * recorded gets true. A device outside the set gets true whatever was recorded.
     */
    public boolean canUseBifrost() {
        if(!isGoSystemBifrostLoadError()) {
            //未命中灰度，走原逻辑
            return true;
        }

        if (bifrostLoadResult == null) {
            //可能还未加载，默认True
            return true;
        }

        return bifrostLoadResult;
    }

    private static boolean isGoSystemBifrostLoadError(){
        try {
            String goSystemBifrostLoadError = TransportConfigureManager.getInstance()
                    .getStringValue(TransportConfigureItem.GO_SYSTEM_BIFROST_LOAD_ERROR);
            return MiscUtils.grayscaleUtdid(DeviceInfoUtil.getDeviceId(), goSystemBifrostLoadError);
        }catch (Throwable ex){
            LogCatUtil.error(TAG, "goSystemBifrostLoadError ex= " + ex.toString());
        }

        return false;
    }
}
