/*
 * Keeps process-wide static records of web-kernel state: the error codes reported through
 * onErrorEventHandler, the render and GPU process modes, and whether a render ANR happened along
 * with the URL of that page. The ANR flag and URL are set and cleared together, and
 * clearMYWebStates puts every field back to its initial value.
 */
package com.alipay.mobile.nebulax.integration.mpaas.myweb;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * MYWeb 状态/事件监听
 */
public final class MYWebStatesHandler {

    private static final String TAG = "MYWebStatesHandler";
    public static final int ANDROID_WEBVIEW_MAIN_PAK_FAILED = 0; //Android WebView 主包异常
    public static final int GPU_CREATE_FALLBACK_IMAGE = 1;
    public static final int RECORD_CONTEXT_INIT_FAILED = 2;
    public static final int RECORD_CONTEXT_LOST = 3;
    public static final int SELECT_POPUP_DIALOG_INVALID_RESOURCEID = 1001;
    /**
     * Each distinct code passed to onErrorEventHandler is kept once, because a set drops repeats;
     * clearMYWebStates empties it.
     */
    public static Set<Integer> sMYWebKernelErrorStates = new HashSet<>();
    /**
     * -1 means the mode has not been set; clearMYWebStates restores -1 for both process modes.
     */
    public static int sRenderProcessMode = -1;
    public static int sGPUProcessMode = -1;
    public static boolean sIsRenderAnr = false;//记录是否渲染anr
    public static String sLastRenderAnrUrl = ""; // 记录上一页面发生了渲染anr的url地址.
    public static boolean sIsRenderUnResponse = false;

    private MYWebStatesHandler() {
    }

    public static void onErrorEventHandler(int code, String message) {
        RVLogger.d(TAG, "onEventHandler code: " + code + ", message: " + message);
        sMYWebKernelErrorStates.add(code);
    }

    public static void setRenderAnrUrl(String url) {
        // The flag and the URL are kept in step: clearRenderAnrUrl and clearMYWebStates reset both
        // of them.
        sIsRenderAnr = true;
        sLastRenderAnrUrl = url;
    }

    public static void clearRenderAnrUrl() {
        sIsRenderAnr = false;
        sLastRenderAnrUrl = "";
    }

    public static void clearMYWebStates() {
        sMYWebKernelErrorStates.clear();
        sRenderProcessMode = -1;
        sGPUProcessMode = -1;
        sIsRenderAnr = false;
        sLastRenderAnrUrl = "";
        sIsRenderUnResponse = false;
    }

}
