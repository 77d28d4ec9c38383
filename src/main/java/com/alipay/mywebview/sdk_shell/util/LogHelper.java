/*
 * Reports three kinds of webview incidents (ANR, thread reset, and a webview created before init)
 * as exception records, each under its own seed id. Each public method forwards to logException.
 * That method writes the process flag into param1, mainInfo into param3 and otherInfo into param4,
 * then hands the record to H5LogUtil. Any failure while building or sending the record is caught
 * and logged, so callers never see it.
 */
package com.alipay.mywebview.sdk_shell.util;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mywebview.adapter.H5LogData;
import com.alipay.mywebview.adapter.H5LogUtil;
import com.alipay.mywebview.adapter.H5Utils;

import java.util.Map;

public class LogHelper {

    private static final String TAG = "MYWeb:LogHelper";
    private static final String SEED_MYWEB_THREAD_RESET = "MYWEBVIEW_THREAD_RESET";
    private static final String SEED_MYWEB_THREAD_ANR = "MYWEBVIEW_THREAD_ANR";
    private static final String SEED_MYWEB_THREAD_DUMP = "MYWEBVIEW_THREAD_DUMP";
    private static final String SEED_MYWEB_CREATE_EARLY = "MYWEBVIEW_CREATE_EARLY";

    public static void logANR(Map<String, Object> mainInfo, Map<String, Object> otherInfo) {
        logException(SEED_MYWEB_THREAD_ANR, mainInfo, otherInfo);
    }

    public static void logReset(Map<String, Object> mainInfo, Map<String, Object> otherInfo) {
        logException(SEED_MYWEB_THREAD_RESET, mainInfo, otherInfo);
    }

    public static void logCreateWebViewBeforeInit(Map<String, Object> mainInfo, Map<String, Object> otherInfo) {
        logException(SEED_MYWEB_CREATE_EARLY, mainInfo, otherInfo);
    }

    private static void logException(String seedId, Map<String, Object> mainInfo, Map<String, Object> otherInfo) {
        // Guard for the seed id; the public methods here always pass non-empty constants.
        if (TextUtils.isEmpty(seedId)) {
            return;
        }
        try {
            // A "monitor" key is always added with a null value next to the main-process flag.
            H5LogData logData = H5LogData.seedId(seedId)
                    .param1()
                    .add("isMainProcess", String.valueOf(H5Utils.isMainProcess()))
                    .add("monitor", null);
            // A null map leaves out its whole section instead of adding an empty one.
            if (mainInfo != null) {
                logData.param3()
                        .addMapParam(mainInfo);
            }
            if (otherInfo != null) {
                logData.param4()
                        .addMapParam(otherInfo);
            }
            H5LogUtil.logH5Exception(logData);
        } catch (Throwable e) {
            RVLogger.e(TAG, "log exception error: " + e.getMessage());
        }
    }

}
